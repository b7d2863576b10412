package com.alneren.microcopter;

/**
 * Integer 2D vector. Most methods use 10 fractional bits, so 1.0 is 1024.
 */
public final class Point {
    /**
     * Shared mutable instance: in-place methods on it change it for every user.
     */
    public static final Point ZERO;
    public int horizontal;
    public int vertical;

    public Point() {
        this.vertical = 0;
        this.horizontal = 0;
    }

    public Point(final int horizontal, final int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public Point(final Point point) {
        this.horizontal = point.horizontal;
        this.vertical = point.vertical;
    }

    public final Point perpendicular() {
        return new Point(-this.vertical, this.horizontal);
    }

    /**
     * Mutates and returns this; (0,-12) becomes (0,-12288). Calling it twice shifts twice.
     */
    public final Point toFixed() {
        this.horizontal <<= 10;
        this.vertical <<= 10;
        return this;
    }

    /**
     * Arithmetic shift rounds toward minus infinity; -1500 becomes -2.
     */
    public final Point fromFixed() {
        this.horizontal >>= 10;
        this.vertical >>= 10;
        return this;
    }

    /**
     * Used for values with 20 fractional bits, such as the product of two fixed values.
     */
    public final Point fromFixed20() {
        this.horizontal >>= 20;
        this.vertical >>= 20;
        return this;
    }

    public final void addInPlace(final Point point) {
        this.horizontal += point.horizontal;
        this.vertical += point.vertical;
    }

    public final void addXY(final int horizontal, final int vertical) {
        this.horizontal += horizontal;
        this.vertical += vertical;
    }

    public final void subtractInPlace(final Point point) {
        this.horizontal -= point.horizontal;
        this.vertical -= point.vertical;
    }

    /**
     * Multiplies by 102/1024, about 0.1.
     */
    public final void scaleDown() {
        this.horizontal = (int) (this.horizontal * 102L >> 10);
        this.vertical = (int) (this.vertical * 102L >> 10);
    }

    public final void multiplyInPlace(final int n) {
        // Here n has 30 fractional bits.
        this.horizontal = (int) (this.horizontal * (long) n >> 30);
        this.vertical = (int) (this.vertical * (long) n >> 30);
    }

    public final void transformInPlace(final Matrix2D matrix2D) {
        // Both results use the old values and are assigned only afterward, so the second row does
        // not see the new horizontal.
        final int horizontal = (int) ((this.horizontal * (long) matrix2D.matrix[0][0] + this.vertical * (long) matrix2D.matrix[0][1]) >> 10);
        final int vertical = (int) ((this.horizontal * (long) matrix2D.matrix[1][0] + this.vertical * (long) matrix2D.matrix[1][1]) >> 10);
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    /**
     * n == 0 throws ArithmeticException. The result is fixed point: 3 / 2 gives 1536.
     */
    public final void divideInPlace(final int n) {
        this.horizontal = (int) (((long) this.horizontal << 10) / n);
        this.vertical = (int) (((long) this.vertical << 10) / n);
    }

    public final Point plus(final Point point) {
        return new Point(this.horizontal + point.horizontal, this.vertical + point.vertical);
    }

    public final Point minus(final Point point) {
        return new Point(this.horizontal - point.horizontal, this.vertical - point.vertical);
    }

    public final Point scaled(final int n) {
        return new Point((int) (this.horizontal * (long) n >> 10), (int) (this.vertical * (long) n >> 10));
    }

    /**
     * Shifts by n2 × 10 bits: n2 = 1 matches scaled, n2 = 2 suits a factor with 20 fractional
     * bits.
     */
    public final Point scaledShift(final int n, final int n2) {
        return new Point((int) (this.horizontal * (long) n >> n2 * 10), (int) (this.vertical * (long) n >> n2 * 10));
    }

    /**
     * No widening and no shift: fixed inputs give 20 fractional bits, and int overflow is
     * possible.
     */
    public final Point transformed(final Matrix2D matrix2D) {
        return new Point(this.horizontal * matrix2D.matrix[0][0] + this.vertical * matrix2D.matrix[0][1], this.horizontal * matrix2D.matrix[1][0] + this.vertical * matrix2D.matrix[1][1]);
    }

    public final Point transformedFixed(final Matrix2D matrix2D) {
        return new Point((int) ((this.horizontal * (long) matrix2D.matrix[0][0] + this.vertical * (long) matrix2D.matrix[0][1]) >> 10), (int) ((this.horizontal * (long) matrix2D.matrix[1][0] + this.vertical * (long) matrix2D.matrix[1][1]) >> 10));
    }

    /**
     * Multiplies by the transpose, which undoes a rotation matrix.
     */
    public final Point transformedTransposed(final Matrix2D matrix2D) {
        return new Point((int) ((this.horizontal * (long) matrix2D.matrix[0][0] + this.vertical * (long) matrix2D.matrix[1][0]) >> 10), (int) ((this.horizontal * (long) matrix2D.matrix[0][1] + this.vertical * (long) matrix2D.matrix[1][1]) >> 10));
    }

    public final int dot(final Point point) {
        return (int) ((this.horizontal * (long) point.horizontal + this.vertical * (long) point.vertical) >> 10);
    }

    public final int cross(final Point point) {
        return (int) ((this.horizontal * (long) point.vertical - this.vertical * (long) point.horizontal) >> 10);
    }

    public final void setZero() {
        this.vertical = 0;
        this.horizontal = 0;
    }

    public final void set(final Point point) {
        this.horizontal = point.horizontal;
        this.vertical = point.vertical;
    }

    // Approximates the vector length without a square root
    public final int approxLength() {
        int horizontal = this.horizontal;
        if (horizontal < 0) {
            horizontal = -horizontal;
        }
        int vertical = this.vertical;
        if (vertical < 0) {
            vertical = -vertical;
        }
        if (horizontal == 0) {
            return vertical;
        }
        if (vertical == 0) {
            return horizontal;
        }
        if (horizontal < vertical) {
            final int n = horizontal;
            horizontal = vertical;
            vertical = n;
        }
        // max × (1 − 1/32 − 1/128) + min × 3/8 × (1 + 1/16). (3072,4096) gives 5160 against a true
        // length of 5120.
        final int n2 = vertical + (vertical >> 1);
        return horizontal - (horizontal >> 5) - (horizontal >> 7) + (n2 >> 2) + (n2 >> 6);
    }

    public final long lengthSquared() {
        // Long arithmetic keeps squares of fixed values from overflowing.
        return this.horizontal * (long) this.horizontal + this.vertical * (long) this.vertical;
    }

    static {
        ZERO = new Point(0, 0);
    }
}

/*
 * Mutable 2D integer vector used for fixed-point maths with 10 fractional bits, so 1024 stands for
 * 1.0. The InPlace methods, plus toFixed, fromFixed, fromFixed20, scaleDown, setZero and set,
 * change this point. plus, minus, scaled, transformed and the others build a new Point instead.
 * Products are taken in long and shifted back by 10, so two fixed values multiply to a fixed
 * result; transformed is the exception and neither widens nor shifts.
 */
package com.alneren.microcopter;

public final class Point {
    public static final Point ZERO;
    public int x;
    public int y;

    public Point() {
        this.y = 0;
        this.x = 0;
    }

    public Point(final int horizontal, final int vertical) {
        this.x = horizontal;
        this.y = vertical;
    }

    public Point(final Point point) {
        this.x = point.x;
        this.y = point.y;
    }

    /**
     * Rotates a quarter turn: (x, y) becomes (-y, x), so (1, 0) becomes (0, 1).
     */
    public final Point perpendicular() {
        return new Point(-this.y, this.x);
    }

    /**
     * Shifts left by 10 on this point and returns this, so chaining mutates the receiver. Example:
     * (3, -2) becomes (3072, -2048).
     */
    public final Point toFixed() {
        this.x <<= 10;
        this.y <<= 10;
        return this;
    }

    /**
     * Arithmetic shift, so negative values round toward minus infinity: -1536 gives -2.
     */
    public final Point fromFixed() {
        this.x >>= 10;
        this.y >>= 10;
        return this;
    }

    /**
     * Drops 20 fractional bits, the scale left by an unshifted product of two fixed values such as
     * transformed returns.
     */
    public final Point fromFixed20() {
        this.x >>= 20;
        this.y >>= 20;
        return this;
    }

    public final void addInPlace(final Point point) {
        this.x += point.x;
        this.y += point.y;
    }

    public final void addXY(final int horizontal, final int vertical) {
        this.x += horizontal;
        this.y += vertical;
    }

    public final void subtractInPlace(final Point point) {
        this.x -= point.x;
        this.y -= point.y;
    }

    /**
     * Multiplies by 102/1024, just under a tenth: x = 2048 becomes 204.
     */
    public final void scaleDown() {
        this.x = (int) (this.x * 102L >> 10);
        this.y = (int) (this.y * 102L >> 10);
    }

    /**
     * n carries 30 fractional bits, so n = 1 << 30 leaves the point unchanged and 1 << 29 halves
     * it.
     */
    public final void multiplyInPlace(final int n) {
        this.x = (int) (this.x * (long) n >> 30);
        this.y = (int) (this.y * (long) n >> 30);
    }

    public final void transformInPlace(final Matrix2D matrix2D) {
        // Both results are computed before either is assigned, so the new y still uses the old x.
        final int horizontal = (int) ((this.x * (long) matrix2D.matrix[0][0] + this.y * (long) matrix2D.matrix[0][1]) >> 10);
        final int vertical = (int) ((this.x * (long) matrix2D.matrix[1][0] + this.y * (long) matrix2D.matrix[1][1]) >> 10);
        this.x = horizontal;
        this.y = vertical;
    }

    /**
     * Fixed-point division by n. Example: x = 512 (0.5) and n = 2048 (2.0) give 256 (0.25). An n
     * of zero throws ArithmeticException.
     */
    public final void divideInPlace(final int n) {
        this.x = (int) (((long) this.x << 10) / n);
        this.y = (int) (((long) this.y << 10) / n);
    }

    public final Point plus(final Point point) {
        return new Point(this.x + point.x, this.y + point.y);
    }

    public final Point minus(final Point point) {
        return new Point(this.x - point.x, this.y - point.y);
    }

    public final Point scaled(final int n) {
        return new Point((int) (this.x * (long) n >> 10), (int) (this.y * (long) n >> 10));
    }

    /**
     * Like scaled, but n carries n2 * 10 fractional bits, so n2 = 2 shifts by 20.
     */
    public final Point scaledShift(final int n, final int n2) {
        return new Point((int) (this.x * (long) n >> n2 * 10), (int) (this.y * (long) n >> n2 * 10));
    }

    public final Point transformed(final Matrix2D matrix2D) {
        // No widening and no shift, so the result keeps the combined fractional bits of the point
        // and the matrix.
        return new Point(this.x * matrix2D.matrix[0][0] + this.y * matrix2D.matrix[0][1], this.x * matrix2D.matrix[1][0] + this.y * matrix2D.matrix[1][1]);
    }

    public final Point transformedFixed(final Matrix2D matrix2D) {
        return new Point((int) ((this.x * (long) matrix2D.matrix[0][0] + this.y * (long) matrix2D.matrix[0][1]) >> 10), (int) ((this.x * (long) matrix2D.matrix[1][0] + this.y * (long) matrix2D.matrix[1][1]) >> 10));
    }

    /**
     * Multiplies by the transposed matrix, which for a rotation matrix is the inverse rotation.
     */
    public final Point transformedTransposed(final Matrix2D matrix2D) {
        return new Point((int) ((this.x * (long) matrix2D.matrix[0][0] + this.y * (long) matrix2D.matrix[1][0]) >> 10), (int) ((this.x * (long) matrix2D.matrix[0][1] + this.y * (long) matrix2D.matrix[1][1]) >> 10));
    }

    /**
     * Fixed-point dot product: (1024, 0) with (2048, 512) gives 2048.
     */
    public final int dot(final Point point) {
        return (int) ((this.x * (long) point.x + this.y * (long) point.y) >> 10);
    }

    /**
     * Fixed-point z of the 2D cross product, whose sign gives the turn direction from this to
     * point: (1024, 0) with (0, 1024) gives 1024.
     */
    public final int cross(final Point point) {
        return (int) ((this.x * (long) point.y - this.y * (long) point.x) >> 10);
    }

    public final void setZero() {
        this.y = 0;
        this.x = 0;
    }

    public final void set(final Point point) {
        this.x = point.x;
        this.y = point.y;
    }

    // Approximates the vector length without a square root
    public final int approxLength() {
        int horizontal = this.x;
        if (horizontal < 0) {
            horizontal = -horizontal;
        }
        int vertical = this.y;
        if (vertical < 0) {
            vertical = -vertical;
        }
        // Axis-aligned vectors return the other component exactly.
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
        // Max plus a weighted min, about 0.961 * max + 0.398 * min. Example: (3072, 4096) gives
        // 4096 - 128 - 32 + 1152 + 72 = 5160, against a true length of 5120.
        final int n2 = vertical + (vertical >> 1);
        return horizontal - (horizontal >> 5) - (horizontal >> 7) + (n2 >> 2) + (n2 >> 6);
    }

    /**
     * Exact squared length in long, with twice the fractional bits: (1024, 0) gives 1048576.
     */
    public final long lengthSquared() {
        return this.x * (long) this.x + this.y * (long) this.y;
    }

    static {
        ZERO = new Point(0, 0);
    }
}

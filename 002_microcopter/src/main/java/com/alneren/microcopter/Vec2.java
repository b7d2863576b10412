package com.alneren.microcopter;

/** 2D integer vector using fixed-point arithmetic with 10 fractional bits. */
public final class Vec2
{
	public int xValue;
	public int yValue;

	/** The zero vector. */
	public static final Vec2 ZERO = new Vec2(0, 0);

	/** Creates a zero vector at (0,0). */
	public Vec2()
	{
		xValue = 0;
		yValue = 0;
	}

	/** Creates a vector from raw x and y components. */
	public Vec2(final int x, final int y)
	{
		xValue = x;
		yValue = y;
	}

	/** Creates a copy of another vector. */
	public Vec2(final Vec2 other)
	{
		xValue = other.xValue;
		yValue = other.yValue;
	}

	/** Returns this vector rotated by 90 degrees. */
	public final Vec2 rotated()
	{
		// (x, y) becomes (-y, x); e.g. (3, 1) becomes (-1, 3).
		return new Vec2(-yValue, xValue);
	}

	/** Shifts both components left by 10 bits (integer to fixed-point). */
	public final Vec2 shiftLeft10()
	{
		// Mutates and returns this. Components beyond about ±2^21 overflow int after the shift.
		xValue <<= 10;
		yValue <<= 10;
		return this;
	}

	/** Shifts both components right by 10 bits (fixed-point to integer). */
	public final Vec2 shiftRight10()
	{
		// Arithmetic shift rounds toward negative infinity: -512 becomes -1, while 512 becomes 0.
		xValue >>= 10;
		yValue >>= 10;
		return this;
	}

	/** Shifts both components right by 20 bits (fixed-point to integer, double scale). */
	public final Vec2 shiftRight20()
	{
		xValue >>= 20;
		yValue >>= 20;
		return this;
	}

	/** Adds the given vector to this vector in-place. */
	public final void add(final Vec2 other)
	{
		xValue += other.xValue;
		yValue += other.yValue;
	}

	/** Adds raw x and y integer components to this vector. */
	public final void addXY(final int x, final int y)
	{
		xValue += x;
		yValue += y;
	}

	/** Subtracts the given vector from this vector in-place. */
	public final void subtract(final Vec2 other)
	{
		xValue -= other.xValue;
		yValue -= other.yValue;
	}

	/** Scales both components by approximately 102/1024 (factor 0.0996) in-place. */
	public final void scale102()
	{
		// Multiplying in long keeps large components from overflowing before the shift; 1024
		// becomes 102.
		xValue = (int) (((long) xValue * 102) >> 10);
		yValue = (int) (((long) yValue * 102) >> 10);
	}

	/** Scales both components by k/2^30 in-place. */
	public final void scaleFixed(final int k)
	{
		// A k of 1 << 29 halves the vector: 2048 becomes 1024.
		xValue = (int) (((long) xValue * k) >> 30);
		yValue = (int) (((long) yValue * k) >> 30);
	}

	/** Transforms this vector in-place by the given coordinate rotation matrix. */
	public final void transform(final CoordMode matrix)
	{
		final int x = (int) ((((long) xValue * matrix.elements[0][0]) + ((long) yValue * matrix.elements[0][1])) >> 10);
		final int y = (int) ((((long) xValue * matrix.elements[1][0]) + ((long) yValue * matrix.elements[1][1])) >> 10);
		xValue = x;
		yValue = y;
	}

	/** Divides both components by k in fixed-point arithmetic in-place. */
	public final void divide(final int k)
	{
		// The result keeps 10 fractional bits: x of 3 divided by k of 2 gives 1536, i.e. 1.5. A k
		// of 0 throws ArithmeticException.
		xValue = (int) (((long) xValue << 10) / ((long) k));
		yValue = (int) (((long) yValue << 10) / ((long) k));
	}

	/** Returns a new vector that is the sum of this vector and the given one. */
	public final Vec2 plus(final Vec2 other)
	{
		return new Vec2(xValue + other.xValue, yValue + other.yValue);
	}

	/** Returns a new vector that is this vector minus the given one. */
	public final Vec2 minus(final Vec2 other)
	{
		return new Vec2(xValue - other.xValue, yValue - other.yValue);
	}

	/** Returns a new vector scaled by the fixed-point factor k. */
	public final Vec2 times(final int k)
	{
		return new Vec2((int) (((long) xValue * k) >> 10), (int) (((long) yValue * k) >> 10));
	}

	/** Returns a new vector scaled by k and right-shifted by shift * 10 bits. */
	public final Vec2 timesShifted(final int k, final int shift)
	{
		return new Vec2((int) (((long) xValue * k) >> (shift * 10)), (int) (((long) yValue * k) >> (shift * 10)));
	}

	/** Returns this vector multiplied by the given coordinate matrix (no scale compensation). */
	public final Vec2 multiplyMatrix(final CoordMode matrix)
	{
		// These are int products with no shift, so the result carries an extra 10-bit scale and
		// overflows unless the values are small.
		return new Vec2((xValue * matrix.elements[0][0]) + (yValue * matrix.elements[0][1]),
				(xValue * matrix.elements[1][0]) + (yValue * matrix.elements[1][1]));
	}

	/** Returns the matrix applied to this vector, divided by the fixed-point scale. */
	public final Vec2 transformRow(final CoordMode matrix)
	{
		return new Vec2((int) ((((long) xValue * matrix.elements[0][0]) + ((long) yValue * matrix.elements[0][1])) >> 10),
				(int) ((((long) xValue * matrix.elements[1][0]) + ((long) yValue * matrix.elements[1][1])) >> 10));
	}

	/** Returns the transposed matrix applied to this vector, divided by the fixed-point scale. */
	public final Vec2 transformColumn(final CoordMode matrix)
	{
		return new Vec2((int) ((((long) xValue * matrix.elements[0][0]) + ((long) yValue * matrix.elements[1][0])) >> 10),
				(int) ((((long) xValue * matrix.elements[0][1]) + ((long) yValue * matrix.elements[1][1])) >> 10));
	}

	/** Returns the fixed-point dot product of this vector and the given vector. */
	public final int dot(final Vec2 other)
	{
		// Both operands carry 10 fractional bits, so one shift restores the scale: 1024·1024 gives
		// 1024.
		return (int) ((((long) xValue * other.xValue) + ((long) yValue * other.yValue)) >> 10);
	}

	/** Returns the z-component of the fixed-point cross product of this vector and the given vector. */
	public final int cross(final Vec2 other)
	{
		// Positive when other points counter-clockwise from this, with y up.
		return (int) ((((long) xValue * other.yValue) - ((long) yValue * other.xValue)) >> 10);
	}

	/** Clears both components of this vector to zero. */
	public final void clear()
	{
		xValue = 0;
		yValue = 0;
	}

	/** Copies the components of the given vector into this vector. */
	public final void set(final Vec2 other)
	{
		xValue = other.xValue;
		yValue = other.yValue;
	}

	/** Returns an estimate of the Euclidean length of this vector. */
	public final int lengthApprox()
	{
		// Valeur absolue de x et y
		int x = xValue < 0 ? -xValue : xValue;
		int y = yValue < 0 ? -yValue : yValue;

		// Cas particulier
		if (x == 0) {
			return y;
		}
		if (y == 0) {
			return x;
		}

		// Tri pour avoir x >= y
		if (x < y) {
			// XOR swap, correct here because x and y are separate variables.
			x ^= y;
			y ^= x;
			x ^= y;
		}

		// Approximation pour la norme
		int t = y + (y >> 1);
		// Roughly 0.961·x + 0.398·y; e.g. (4096, 3072) gives 5160 against an exact 5120.
		int res = x - (x >> 5) - (x >> 7) + (t >> 2) + (t >> 6);

		return res;
	}

	/** Returns the squared length of this vector. */
	public final long lengthSquared()
	{
		// Squares are taken in long because an int square overflows above 46340.
		return (((long) xValue * xValue) + ((long) yValue * yValue));
	}

}

/*
 * Holds a 2x2 fixed-point matrix with 1024 as 1.0. setAngle fills it with a rotation read from
 * FixedMath.SIN_TABLE, and invert replaces it in place using the determinant.
 */
package com.alneren.microcopter;

public final class Matrix2D {
    public int[][] matrix;
    public static final Matrix2D IDENTITY;
    
    public final void setAngle(final int n) {
        final int wrapAngle = FixedMath.wrapAngle(n);
        boolean negateSine = false;
        boolean negateCosine = false;
        int n2 = wrapAngle;
        // Angles past half a turn are mirrored with the sine negated, and then angles past a
        // quarter turn are mirrored with the cosine negated, leaving n2 in the first quadrant.
        if (n2 > 3294198) {
            negateSine = true;
            n2 = 6588397 - n2;
        }
        if (n2 > 1647099) {
            negateCosine = true;
            n2 = 3294198 - n2;
        }
        // A quarter turn of 1647099 maps to index length-1, the last table entry, and 0 maps to
        // index 0.
        final int index = (n2 * (FixedMath.SIN_TABLE.length - 1) << 1) / 3294198;
        int cosine = FixedMath.SIN_TABLE[FixedMath.SIN_TABLE.length - 1 - index];
        int sine = FixedMath.SIN_TABLE[index];
        if (negateCosine) {
            cosine = -cosine;
        }
        if (negateSine) {
            sine = -sine;
        }
        this.matrix[0][0] = cosine;
        this.matrix[0][1] = -sine;
        this.matrix[1][0] = sine;
        this.matrix[1][1] = cosine;
    }    

    public final void invert() {
        int n = this.matrix[0][0];
        int n2 = this.matrix[1][0];
        int n3 = this.matrix[0][1];
        int n4 = this.matrix[1][1];
        // The determinant product is shifted down to 10 fractional bits before the division. For
        // the identity it is 1024, n5 is 2^30 and each diagonal entry becomes 2^20. A determinant
        // that shifts to 0 throws ArithmeticException.
        final long n5 = 1024L * 1024 * 1024 * 1024 / (((long)n * n4 - (long)n3 * n2) >> 10);
        this.matrix[0][0] = (int)(n5 * n4 >> 20);
        this.matrix[0][1] = -(int)(n5 * n3 >> 20);
        this.matrix[1][0] = -(int)(n5 * n2 >> 20);
        this.matrix[1][1] = (int)(n5 * n >> 20);
    }
    
    
    static {
        IDENTITY = new Matrix2D(1024, 1024);
    }
    
    
    public Matrix2D(final int scaleX, final int scaleY) {
        super();
        this.matrix = new int[][] { { scaleX, 0 }, { 0, scaleY } };
    }
    
    public Matrix2D() {
        super();
        this.matrix = new int[][] { { 1024, 0 }, { 0, 1024 } };
    }
    
}

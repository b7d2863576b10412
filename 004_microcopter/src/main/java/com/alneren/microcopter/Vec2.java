package com.alneren.microcopter;

/**
 * A 2D fixed-point vector.
 */
public final class Vec2
{
    public Vec2()
    {
        // Components are fixed-point with 10 fractional bits in most callers, so 1024 stands for
        // 1.0.
        py=0;
        px=0;
    }
	
    /**
     * Instantiates a new 2D vector instance with x and y values.
     */
    public Vec2(int x, int y)
    {
        px=x;
        py=y;
    }
   
    /**
     * Instantiates a copy of the given vector.
     */
    public Vec2(Vec2 original)
    {
        px=original.px;
        py=original.py;
    }
    /**
     * Return a copy of this vector that is rotated 90 degrees 
     * (Note: This function does not alter the current vector)
     */
	public final Vec2 perpendicular()
	{
		return new Vec2(-py, px);
	}

	/**
	 * Scales this vector up by 1024 (1<<10).
	 */    
    public final Vec2 scaleUp10()
    {
    	// Shifts in place and returns this for chaining; a magnitude over about 2^21 overflows.
    	px <<= 10;
		py <<= 10;
        return this;
    }
    
    /**
     * Scales down by 1024  (1<<10).
     */
    public final Vec2 scaleDown10()
    {
    	px >>= 10;
		py >>= 10;
        return this;
    }
    
    /**
     * Scales down by 1048576 (1<<20)
     */
    public final Vec2 scaleDown20()
    {
    	px >>= 20;
    	py >>= 20;
        return this;
    }
    
    /**
     * Adds the given input vector to this.
     */
    public final void add(Vec2 b)
    	{px=px+b.px; py=py+b.py;}
    
    /**
     * Adds the given x and y values to the components of this vector.
     */
    public final void addXY(int x, int y)
    {
    	px=px+x; 
    	py=py+y;
    }
    
    /**
     * Subtracts the given input vector from this.
     */
    public final void subtract(Vec2 b)
   	{px=px-b.px; py=py-b.py;}
    
    /**
     * Scales down by roughly 10 (102/1024).
     */
    public final void scaleTenth()
    	{
    		// 102/1024 is about 0.0996, so for example 1000 becomes 99.
    		px=(int)(((long)px*102)>>10);
    		py=(int)(((long)py*102)>>10);
		}
   
    /**
     * Multiplies this vector by the given scalar and shifts the result down by 30 bits.
     */
    public final void scale(int fltScalar)
	{
	    	// A 30-bit shift expects the scalar to carry 30 fractional bits.
	    	px=(int)(((((long)px*fltScalar)>>30)));
	        py=(int)(((((long)py*fltScalar)>>30)));
	}
   
    /**
     * Multiplies this vector by the given fixed-point matrix.
     */
    public final void transform(Matrix2 t)
    {
    	int tmpX=(int)((((long)px*t.m[0][0])+((long)py*t.m[0][1]))>>10);
    	int tmpY=(int)((((long)px*t.m[1][0])+((long)py*t.m[1][1]))>>10);
    	px=tmpX;
    	py=tmpY;
    }
    
    /**
     * Fixed-point division of the components by the given value.
     */
	public final void divide(int intDiv)
    	{
    	// Dividing by zero throws ArithmeticException; the 10-bit pre-shift keeps the result in
    	// fixed point.
    	px=(int)(((long)px<<10)/intDiv);
    	py=(int)(((long)py<<10)/intDiv);
		}
    
    /**
     * Creates and returns new vector that is the sum of given input
     * vector and the current.  The current vector is untouched.
     */
    public final Vec2 plus(Vec2 other)
		{return new Vec2(px+other.px, py+other.py);}
    /**
     * Creates and returns new vector that is the current minus the given
     * input vector.  The current vector is untouched.
     */
    public final Vec2 minus(Vec2 other)
		{return new Vec2(px-other.px, py-other.py);}
    
    /**
     * Creates and returns new vector multipled by a fixed-point scalar (1024 = 1).
     * The current vector is untouched.
     */
	public final Vec2 scaleFixed(int fltScalar)
    	{return new Vec2((int)((((long)px*fltScalar)>>10)),(int)((((long)py*fltScalar)>>10)));}

	/**
	 * Creates and returns new vector multiplied by the scalar and shifted down by shift*10 bits.
	 */
	public final Vec2 scaleShift(int fltScalar,int shift)
	{return new Vec2((int)((((long)px*fltScalar)>>shift*10)),(int)((((long)py*fltScalar)>>shift*10)));}
    /**
     * Returns a new vector that is the matrix times this vector, without rescaling.
     */
    public final Vec2 multiplyRaw(Matrix2 rot)
		{return new Vec2((this.px*rot.m[0][0]) + (this.py*rot.m[0][1]), (this.px*rot.m[1][0]) + (this.py*rot.m[1][1]));}
    /**
     * Returns a new vector that is the fixed-point matrix times this vector.
     */
    public final Vec2 multiply(Matrix2 rot)
		{return new Vec2((int)((((long)this.px*rot.m[0][0]) + ((long)this.py*rot.m[0][1]))>>10),(int)((((long)this.px*rot.m[1][0]) + ((long)this.py*rot.m[1][1]))>>10));}
    /**
     * Returns a new vector that is the transpose of the given matrix times this vector.
     */
    public final Vec2 multiplyTranspose(Matrix2 mat)
		{return new Vec2((int)((((long)px*mat.m[0][0]) + ((long)py*mat.m[1][0]))>>10),(int)((((long)px*mat.m[0][1]) + ((long)py*mat.m[1][1]))>>10));}
    /**
     * Returns the dot product of given input vector and this.
     */
    public final int dot(Vec2 b)
		{return (int)((((long)px*b.px) + ((long)py*b.py))>>10);}
    /**
     * Returns the z-component of the cross product from a given
     * input vector and the current values.  The current values 
     * are untouched.
     */
    public final int cross(Vec2 b)
		{return (int)((((long)px*b.py) - ((long)py*b.px))>>10);}
    /**
     * This operation zeros the vector.
     */
    public final void setZero()
	{py=0; px=0;}
    
    /**
     * Copies the components of the given vector into this one.
     */
    public final void set(Vec2 b)
    	{px=b.px; py=b.py;}
    
    /**
     * Returns an integer approximation of the vector's length.
     */
    public final int approxLength()
    {
        // Branch-free length estimate: about 0.961*max + 0.398*min. For (3,4) ax=4 and ay=3, so ay
        // becomes 4 and the result is 4+1=5.
        int ax,ay;
        ax=(px<0)?(-px):(px);
        ay=(py<0)?(-py):(py);
       
        if(ax==0)return(ay);
        if(ay==0)return(ax);
        if(ax<ay)
        {
            	int tmp=ax;
            	ax=ay;
            	ay=tmp;
        }    
        ay+=(ay>>1);
        return(ax- (ax>>5)- (ax>>7)  + (ay >>2)+ (ay >>6) );            
    }


	/**
	 * Kept as a long because two squared int components can exceed the int range.
	 */
	public final long lengthSquared()
	{
		return (((long)px*px)+((long)py*py));
	}
    
    /** The Constant zero. */
    public static final Vec2 ZERO = new Vec2(0,0);
    
    /** The x-vector component. */
    public int px;
    
    /** The y-vector component. */
	public int py;    
}

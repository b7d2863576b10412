package com.alneren.microcopter;

public final class Bonus extends MovingActor {
    public int counter;    
    public boolean triggered;
    
    /**
     * Triggers only when the helicopter touches it while isOutOfBounds() is true.
     */
    protected final void onHit(final Body body, final int[][] array, final int[][] array2, final int n) {
        if (body instanceof Helicopter2 && this.isOutOfBounds()) {
            this.triggered = true;
        }
    }
    
    public Bonus(final String s, final int n, final int n2, final String s2, final boolean b, final int n3, final int n4, final boolean b2, final int n5, final int n6) {
        // The seventh argument is always 0 here; n4 is not passed on.
        super(s, n, n2, s2, b, n3, 0, b2, n5, n6, true);
        this.counter = 0;
        this.triggered = false;
    }
}

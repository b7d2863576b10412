/*
 * Sets triggered when the helicopter body touches this actor while isOutOfBounds() reports true,
 * and the constructor starts counter at 0 and triggered as false.
 */
package com.alneren.microcopter;

public final class Bonus extends MovingActor {
    public int counter;    
    public boolean triggered;
    
    protected final void onHit(final Body body, final int[][] mine, final int[][] theirs, final int count) {
        // Hits from any other body, or hits while in bounds, leave triggered as it is, and nothing
        // in this class clears it again.
        if (body instanceof Helicopter2 && this.isOutOfBounds()) {
            this.triggered = true;
        }
    }
    
    public Bonus(final String descr, final int x, final int y, final String typeName, final boolean alive, final int forceX, final int forceY, final boolean reportsHit, final int initialAngle, final int limit) {
        // The seventh argument is always 0 here; forceY is not passed on.
        super(descr, x, y, typeName, alive, forceX, 0, reportsHit, initialAngle, limit, true);
        this.counter = 0;
        this.triggered = false;
    }
}

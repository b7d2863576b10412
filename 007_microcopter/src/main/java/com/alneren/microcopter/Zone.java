package com.alneren.microcopter;

import java.util.Vector;

public final class Zone extends LightBody {
    int cellX;
    int cellY;
    public Vector contents;
    private boolean deadly;
    
    /**
     * Only the helicopter touching a deadly zone fails the level. Other zones ignore hits.
     */
    protected final void onHit(final Body body, final int[][] mine, final int[][] theirs, final int count) {
        if (body instanceof Helicopter2 && this.deadly) {
            Scripts.world.failed = true;
        }
    }
    
    /**
     * cellX and cellY are stored as given, and contents starts empty.
     */
    public Zone(final int cellX, final int cellY, final boolean deadly) {
        super();
        this.cellX = cellX;
        this.cellY = cellY;
        this.deadly = deadly;
        this.contents = new Vector();
    }
    
}

package com.alneren.microcopter;

import java.util.Vector;

public final class Zone extends LightBody {
    int cellX;
    int cellY;
    public Vector contents;
    private boolean isExit;
    
    /**
     * Only the helicopter touching a deadly zone fails the level. Other zones ignore hits.
     */
    protected final void onHit(final Body body, final int[][] array, final int[][] array2, final int n) {
        if (body instanceof Helicopter2 && this.isExit) {
            Scripts.world.failed = true;
        }
    }
    
    /**
     * cellX and cellY are stored as given, and contents starts empty.
     */
    public Zone(final int cellX, final int cellY, final boolean isExit) {
        super();
        this.cellX = cellX;
        this.cellY = cellY;
        this.isExit = isExit;
        this.contents = new Vector();
    }
    
}

package com.alneren.microcopter;

import java.util.Vector;

public final class Zone extends LightBody {
    int cellX;
    int cellY;
    public Vector contents;
    private boolean isExit;
    
    /**
     * Only the helicopter entering an exit zone sets the world mode. Other zones ignore hits.
     */
    protected final void onHit(final Body body, final int[][] array, final int[][] array2, final int n) {
        if (body instanceof Helicopter2 && this.isExit) {
            Scripts.world.mode = true;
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

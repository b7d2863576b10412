package com.alneren.microcopter;

import javax.microedition.lcdui.game.LayerManager;

/**
 * Kitchen map (/cui.tmx, levels cui1-4): 640 x 320 pixels.
 */
public final class CuiMap {
    public static LayerManager createCuiLayers() {
        // Same 640 x 320 size that createSejLayers passes.
        return ResourceLoader.createLayers(640, 320);
    }
}

package com.alneren.microcopter;

import javax.microedition.lcdui.game.LayerManager;

/**
 * Attic maps: /gre.tmx (levels gre1, gre4, gre5) and /gre2.tmx (level gre2), both 640 x 320 pixels.
 */
public final class GreMap {
    public static LayerManager createGreLayers() {
        return ResourceLoader.createLayers(640, 320);
    }

    public static LayerManager createGre2Layers() {
        return ResourceLoader.createLayers(640, 320);
    }
}

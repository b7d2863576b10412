/*
 * Wraps a LayerManager holding a map's tile layers. load picks a static factory by exact resource
 * name and stores the layers it returns, while createLayers builds a three-layer map of a given
 * pixel size. getWidth2 and getHeight2 report the pixel size of layer 0, which LevelConfig uses to
 * place its border zones.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;

public final class ResourceLoader {
    public LayerManager layers;

    public final int getWidth2() {
        return this.layers.getLayerAt(0).getWidth();
    }

    public final int getHeight2() {
        return this.layers.getLayerAt(0).getHeight();
    }

    /**
     * Names must match one of the listed strings exactly. Any other name still returns a loader,
     * but with layers null, so the size getters would then throw NullPointerException.
     */
    public static final ResourceLoader load(final String binResourceName) {
        final ResourceLoader layerLoader = new ResourceLoader();
        LayerManager layers = null;
        final String s = binResourceName;
        if (s.equals("/cui.tmx")) {
            layers = CuiMap.createCuiLayers();
        } else if (s.equals("/sej.tmx")) {
            layers = EventLink.createSejLayers();
        } else if (s.equals("/cha.tmx")) {
            layers = SpriteDef.createChaLayers();
        } else if (s.equals("/cha2.tmx")) {
            layers = SpriteDef.createCha2Layers();
        } else if (s.equals("/sdb.tmx")) {
            layers = MenuBar.createSdbLayers();
        } else if (s.equals("/jar.tmx")) {
            layers = LevelProgress.createJarLayers();
        } else if (s.equals("/jar2.tmx")) {
            layers = LevelProgress.createJar2Layers();
        } else if (s.equals("/jar3.tmx")) {
            layers = LevelProgress.createJar3Layers();
        } else if (s.equals("/gre.tmx")) {
            layers = GreMap.createGreLayers();
        } else if (s.equals("/gre2.tmx")) {
            layers = GreMap.createGre2Layers();
        }
        layerLoader.layers = layers;
        return layerLoader;
    }

    /**
     * The three layers of a map (0 back, 1 items, 2 front) covering width x height pixels in
     * 16-pixel tiles of the blank tile set. Only the back is filled, so the other two hide nothing.
     */
    static final LayerManager createLayers(final int width, final int height) {
        final Image tiles = ImageLoader.load("/tiles.png");
        final LayerManager layers = new LayerManager();
        // Sizes are divided by 16 with truncation, so a width of 100 gives 6 columns and a
        // 96-pixel layer.
        final TiledLayer back = new TiledLayer(width / 16, height / 16, tiles, 16, 16);
        // Tile index 1 is the first tile of the image; in a TiledLayer, index 0 means an empty
        // cell.
        back.fillCells(0, 0, width / 16, height / 16, 1);
        layers.append(back);
        layers.append(new TiledLayer(width / 16, height / 16, tiles, 16, 16));
        layers.append(new TiledLayer(width / 16, height / 16, tiles, 16, 16));
        return layers;
    }
}

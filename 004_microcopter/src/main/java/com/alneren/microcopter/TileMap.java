/*
 * Wraps a LayerManager built by a fixed per-map factory and reports the map size from its first
 * layer, which Level uses to size its border walls.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.game.LayerManager;

public final class TileMap {
	LayerManager layers;
	
	public TileMap() {
		super();
	}


    /**
     * Both sizes come from layer 0. After load with an unrecognised name, layers is null, so these
     * calls throw NullPointerException.
     */
    public final int getWidth2()
    {
        return layers.getLayerAt(0).getWidth();
    }

    public final int getHeight2()
    {
        return layers.getLayerAt(0).getHeight();
    }
	
	/**
	 * Picks the layer builder by exact name match. An unrecognised name returns a TileMap whose
	 * layers are null instead of failing here.
	 */
	public final static TileMap load(String nomCarte)
	{
		TileMap tileMap = new TileMap();
		if (nomCarte.equals("/cui.tmx"))
		{
			tileMap.layers = CuiMap.createLayers();
		} else
		if (nomCarte.equals("/sej.tmx"))
		{
			tileMap.layers = ScriptCall.createLayers();
		} else
		if (nomCarte.equals("/cha.tmx"))
		{
			tileMap.layers = ChapterMap.createLayers();
		} else
		if (nomCarte.equals("/cha2.tmx"))
		{
			tileMap.layers = ChapterMap.createLayers2();
		} else
		if (nomCarte.equals("/sdb.tmx"))
		{
			tileMap.layers = ScriptHolder.createLayers();
		}else
		if (nomCarte.equals("/jar.tmx"))
		{
			tileMap.layers = JarMap.createLayers();
		} else
		if (nomCarte.equals("/jar2.tmx"))
		{
			tileMap.layers = JarMap.createLayers2();
		}else
		if (nomCarte.equals("/jar3.tmx"))
		{
			tileMap.layers = JarMap.createLayers3();
		}else
		if (nomCarte.equals("/gre.tmx"))
		{
			tileMap.layers = GreMap.createLayers();
		} else
		if (nomCarte.equals("/gre2.tmx"))
		{
			tileMap.layers = GreMap.createLayers2();
		} else
		{
			tileMap.layers = null;
		}
		
		return tileMap;
		
	}
}

/*
 * Holds one map's LayerManager, built by the factory that load matches to a fixed path string; a
 * path that matches none leaves layers null. Width and height come from layer 0, and GameplayState
 * uses them as world bounds and camera limits.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.game.LayerManager;

public final class TileMap
{
	public LayerManager layers;

	/**
	 * With layers null, both getters throw NullPointerException.
	 */
	public final int getWidth() { return layers.getLayerAt(0).getWidth(); }
	public final int getHeight() { return layers.getLayerAt(0).getHeight(); }

	public static final TileMap load(String path)
	{
		TileMap tm = new TileMap();

		tm.layers = 
			path.equals("/cui.tmx") ? 
					MapCover.create() : 
				path.equals("/sej.tmx") ? 
						MapSea.create() :
					path.equals("/cha.tmx") ? 
							MapChapter.create() :
						path.equals("/cha2.tmx") ? 
								MapChapter.create2() :
							path.equals("/sdb.tmx") ? 
									HudOverlay.create() :
								path.equals("/jar.tmx") ? 
										Level.create() :
									path.equals("/jar2.tmx") ? 
											Level.create2() :
										path.equals("/jar3.tmx") ? 
												Level.create3() :
											path.equals("/gre.tmx") ?
													MapGreen.create() :
												path.equals("/gre2.tmx") ?
														MapGreen.create2() : null;

		return tm;
	}
}

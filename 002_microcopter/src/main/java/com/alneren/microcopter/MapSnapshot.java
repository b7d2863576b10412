/*
 * Builds a static map picture from a LayerManager chosen by map path. Layer 0 sets the size, an
 * offscreen image of that size is filled black and receives layers 0 and 1, and layer 2 is kept as
 * a live Layer for separate painting.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;

public final class MapSnapshot
{
	
	public int width;
	public int height; 
	public Image image;
	public Layer overlay;

	public static final MapSnapshot load(final String map)
	{
		MapSnapshot mapObj = new MapSnapshot();

		// Each listed path selects its own layer set, and each set must provide at least three
		// layers.
		LayerManager lm = null;

		// choisir les couches de la carte
		if(map.equals("/cui.tmx"))
		{
			lm = CuiLayers.layers();
		}
		else if(map.equals("/sej.tmx"))
		{
			lm = Contact.layers();
		}
		else if(map.equals("/cha.tmx"))
		{
			lm = ChaLayers.layers();
		}
		else if(map.equals("/cha2.tmx"))
		{
			lm = ChaLayers.layers2();
		}
		else if(map.equals("/sdb.tmx"))
		{
			lm = SdbLayers.layers();
		}
		else if(map.equals("/jar.tmx"))
		{
			lm = LevelEntry.layers();
		}
		else if(map.equals("/jar2.tmx"))
		{
			lm = LevelEntry.layers2();
		}
		else if(map.equals("/jar3.tmx"))
		{
			lm = LevelEntry.layers3();
		}
		else if(map.equals("/gre.tmx"))
		{
			lm = GreLayers.layers();
		}
		else if(map.equals("/gre2.tmx"))
		{
			lm = GreLayers.layers2();
		}

		// enregistrer les infos de la couche 0 qui nous interresse
		Layer layer = lm.getLayerAt(0);
		// Width and height come only from layer 0; layer 1 is painted into the same area, so
		// anything beyond it is clipped.
		mapObj.width = layer.getWidth();
		mapObj.height = layer.getHeight();
		Image img = null;

		try {
			img = Image.createImage(layer.getWidth(), layer.getHeight());
		} catch (IllegalArgumentException e) {
			String erreur = "Map.creerMap("+map+")"+
					"layer 0 : w = "+layer.getWidth() +", h = "+ layer.getHeight() +
					"e:"+ e
					;
		}
		
		Graphics g = img.getGraphics();
		// The black fill comes first, so areas that both layers leave transparent show black.
		g.setColor(0x000000);
		g.fillRect(0, 0, mapObj.width, mapObj.height);
		
		// rendu de la couche 0 (arrière)
		layer.paint(g);

		// rendu de la couche 1 (des éléments)
		layer = lm.getLayerAt(1);
		layer.paint(g);

		
		// Layer 2 is not baked into the image; the caller paints it over later content.
		mapObj.image = img;
		
		// garder la couche 2 (premier plan)
		mapObj.overlay = lm.getLayerAt(2);

		return mapObj;
	}

}

package com.alneren.microcopter;

import javax.microedition.lcdui.Image;

/**
 * Passes every argument unchanged to GameSprite and adds no behaviour.
 */
public final class TileSprite extends GameSprite {

	public TileSprite(Image paramImage, int paramInt1, int paramInt2, int[] paramArrayOfInt, int paramInt3, int paramInt4) {
		super(paramImage, paramInt1, paramInt2, paramArrayOfInt, paramInt3, paramInt4);
	}
}

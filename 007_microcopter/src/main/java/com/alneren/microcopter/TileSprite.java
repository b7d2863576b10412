/*
 * A GameSprite built from a frame list and position, adding nothing of its own.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Image;

public final class TileSprite extends GameSprite {

	public TileSprite(Image image, int frameWidth, int frameHeight, int[] frames, int x, int y) {
		super(image, frameWidth, frameHeight, frames, x, y);
	}
}

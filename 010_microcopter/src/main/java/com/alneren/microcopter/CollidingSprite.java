/*
 * Animated item that, while active, reports contact with the player sprite when the player's mode
 * is 1, then advances and syncs its frame; an inactive item neither collides nor animates.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Image;

public final class CollidingSprite
 extends AnimatedItem {

	public CollidingSprite(final Image image, final int frameWidth, final int frameHeight, final int[] frameSequenceArray, final int restartSequenceIndex, final int flags) {
		super(image, frameWidth, frameHeight, frameSequenceArray, restartSequenceIndex, flags);
	}

	public final void update(final GameContext gameContext, final Entity[] npcs) {
		if (active) {
			// contact avec le joueur
			if (collidesWith(gameContext.playerSprite, true) && gameContext.player.mode == 1) {
				onPlayerContact();
			}
			// The frame advances only after the contact check, so contact is tested against the
			// frame drawn before this update.
			nextFrame();
			syncFrame();
		}
	}

}

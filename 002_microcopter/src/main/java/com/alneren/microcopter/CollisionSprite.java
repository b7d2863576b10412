package com.alneren.microcopter;

import javax.microedition.lcdui.Image;

/**
 * Sprite specialized in collision detection.
 */
public final class CollisionSprite extends AnimatedSprite {

	public CollisionSprite(
		Image image, int frameWidth, int frameHeight, int[] sequence, int speed, int lastOption
	) {
		super(image, frameWidth, frameHeight, sequence, speed, lastOption);
	}
	
	/**
	 * Check for collisions with the player.
	 */
	public final void update(Game game, GameObject[] providedObjects) {
		if (!active) return;
		// Check player collision
		if (collidesWith(game.player, true) && game.level.mode == 1) {
			onCollide();
		}
		
		// Animate
		nextFrame();
		afterFrame();
	}

}

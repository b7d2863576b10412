/*
 * Each update moves the actor by a fixed vertical offset, and moves it once more while its y
 * exceeds its starting y by more than 10.
 */
package com.alneren.microcopter;

public final class AltitudeHoldBehaviour extends Behaviour {
	private static final Vector2 offset = new Vector2(0, MathUtil.scale(-120));
	private int targetAltitude;
	
	public AltitudeHoldBehaviour(SpriteActor actor) {
		super(actor);
		targetAltitude = actor.startY;
	}
	
	public final void update() {
		actor.moveBy(offset);
		if (actor.getPosition().y - targetAltitude > 10) {
			actor.moveBy(offset);
		}
	}
	
	public final void reset() {
		// no reset functionality required
	}
}

package com.alneren.microcopter;

public final class GravityBehaviour extends Mover {
	public GravityBehaviour(MovingActor actor) {
		super(actor);
		this.baseY = actor.startY;
	}

	private static final Point lift = new Point(0,
			FixedMath.toFixed(-120));

	/**
	 * Pushes the actor up, twice as hard once it has sunk below its start.
	 */
	public final void update() {
		// Lift's y is negative, so this pushes up; below 10 pixels under the start it is
		// applied twice.
		super.actor.addThrust(lift);
		if (super.actor.pixelPosition().y - this.baseY > 10) 
			super.actor.addThrust(lift);
	}

	public final void reset() {}
	private int baseY;
}

package com.alneren.microcopter;

public final class GravityBehaviour extends Mover {
	public GravityBehaviour(MovingActor board) {
		super(board);
		this.baseY = board.startY;
	}

	private static final Point gravity = new Point(0,
			FixedMath.toFixed(-120));

	/**
	 * Pushes the actor up, twice as hard once it has sunk below its start.
	 */
	public final void update() {
		// Gravity's y is negative, so this pushes up; below 10 pixels under the start it is
		// applied twice.
		super.board.addThrust(gravity);
		if (super.board.pixelPosition().y - this.baseY > 10) 
			super.board.addThrust(gravity);
	}

	public final void reset() {}
	private int baseY;
}

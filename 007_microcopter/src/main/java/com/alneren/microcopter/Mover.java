/*
 * Chooses a per-actor behaviour from a type string: the first name gives ChopperAnimator, the
 * second GravityBehaviour, and any other string gives null.
 */
package com.alneren.microcopter;

public abstract class Mover {
	private static final String[] TYPE_NAMES = {"souris", "dirigeable"};

	protected MovingActor actor;
	
	public static final Mover create(MovingActor actor, String type) {
		Mover mover = null;
		
		// A null type throws here.
		if (type.equals(Mover.TYPE_NAMES[0]))
			mover = new ChopperAnimator(actor);
		else if (type.equals(Mover.TYPE_NAMES[1]))
			mover = new GravityBehaviour(actor);
		
		return mover; 
	}
	
	
	public abstract void update();
	public abstract void reset();
	
	protected Mover(MovingActor actor) {
		this.actor = actor;
	}
}

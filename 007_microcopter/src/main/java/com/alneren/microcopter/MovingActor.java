/*
 * A scripted scene actor that pairs a Copter physics body with a Sprite drawn at its position.
 * create picks the class from the image path, the constructor loads the sprite and an optional
 * Mover, and spawn gives the body its outline, mass and pose in the world. Each tick, update2
 * updates frames, moves the sprite, adds thrust and runs the behaviour. onHit fires pending
 * EventLinks against the colliding body and parks those whose script succeeds in timed slots,
 * which update2 returns to pending after their countdown.
 */
package com.alneren.microcopter;

import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class MovingActor extends Copter {
	public SpriteDef def;
	public String typeName;
	/**
	 * slots and timers are parallel arrays in which only the first count entries are live; each
	 * timer counts ticks until its link becomes pending again.
	 */
	private EventLink[] slots;
	private int[] timers;
	private int count;
	
	public boolean alive;
	public boolean reportsHit;
	public final boolean solid;
	protected MovingActor(String descr, int x, int y, String typeName,
			boolean alive, int forceX, int forceY,
			boolean reportsHit, int initialAngle, int limit, boolean solid) {
		this.typeName = typeName;
		this.pending = new Vector();
		this.alive = alive;
		this.reportsHit = reportsHit;
		this.count = 0;
		this.slots = new EventLink[10];
		this.timers = new int[10];
		this.initialAngle = initialAngle;
		this.solid = solid;
		this.force = new Point(forceX, forceY);
		// Force is given in whole units and stored fixed-point, and update2 adds it as thrust.
		this.force.toFixed();
		this.startX = x;
		this.startY = y;
		this.limit = limit;
		// def must exist before place and Mover.create, which both read it.
		this.def = new SpriteDef(descr);
		place(x, y);
		if (!StringUtils.isEmpty(this.def.behaviorName)) this.behavior = Mover.create(this, this.def.behaviorName);
	}

	public Sprite overlay;
	public Sprite sprite;
	protected int[] frameSequence;
	public Point force;
	public Mover behavior;
	public Vector pending;

	protected void place(int x, int y) {
		this.sprite = new Sprite(ImageLoader.load(this.def.imagePath), this.def.frameWidth, this.def.frameHeight);
		// The sprite is centred on (x, y).
		this.sprite.setPosition(x - this.sprite.getWidth() / 2, y - this.sprite.getHeight() / 2);

		// Directional sprites get their frame set later from updateFrame, chosen by heading.
		if (!this.def.directional) {
			this.frameSequence = this.def.frames;
			this.sprite.setFrameSequence(this.frameSequence);
		}
	}

	private int startX;
	public int startY;
	/** Initial heading in degrees. */
	private final int initialAngle;
	private final int limit;
	/**
	 * The image path prefix picks the subclass; the solid flag reaches only plain actors, and
	 * the vertical force always starts at 0.
	 */
	public static MovingActor create(String descr, int x, int y, String typeName,
			boolean alive, int forceX,
			boolean reportsHit, int initialAngle, int limit, boolean solid) {
		if (descr.startsWith("/at"))
			return new Bonus(descr, x, y, typeName, alive, forceX, 0,
					reportsHit, initialAngle, limit);
		if (descr.startsWith("/br"))
			return new PolygonSprite(descr, x, y, typeName, alive, forceX, 0,
					reportsHit, initialAngle, limit);
		
		return new MovingActor(descr, x, y, typeName, alive, forceX, 0,
				reportsHit, initialAngle, limit, solid);
	}

	public final void spawn(PhysicsWorld world) {
		try {
			// Friction, bounce and mass come from the definition in tenths: a mass of 5 becomes
			// toFixed(5) / 10, half a unit.
			init(world,
					new PolygonShape(this.def.outline, true),
					FixedMath.toFixed(this.def.friction) / 10,
					FixedMath.toFixed(this.def.bounce) / 10,
					FixedMath.toFixed(this.def.mass) / 10,
					true);
			
			// degrees to fixed-point radians (a full turn is 6588397)
			this.attachTo(new Point(this.startX, this.startY).toFixed(), (int) ((long) this.initialAngle * 6588397 / 360));
			
			// The angle above is computed in long because 360 × 6588397 overflows int; 90 degrees
			// gives 90 × 6588397 / 360 = 1647099.
			markStalled();
			updateMotion();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void update2() {
		if (this.alive) {
			// Frames are picked before syncSprites moves the sprite and steps its animation.
			updateFrame();
			syncSprites();
			// Thrust from the own force is added unless a nonzero limit is set and either
			// motion component exceeds it; a limit of 0 means thrust is always added.
			boolean tooFast = Math.abs(super.velocity.x) > this.limit
				|| Math.abs(super.velocity.y) > this.limit;
			if (!(this.limit != 0 && tooFast)) addThrust(this.force);
	
			// links whose delay ran out become pending again
			Stack eq = null;
			// Links whose timer is already 0 are collected and the rest lose one tick, so a fresh
			// timer of 20 waits 21 ticks.
			for (int q = 0; q < this.count; q++) {
				EventLink t = this.slots[q];
				if (this.timers[q] == 0) {
					this.pending.addElement(t);
					if (eq == null) eq = new Stack();
					eq.push(new Integer(q));
				}
				else {
					this.timers[q]--;
				}
			}
			// Indices were pushed in ascending order, so popping removes the highest first, and
			// swapping in the last live entry never moves a link still due for removal. With count
			// 3 and slots 0 and 2 expired, slot 2 is removed first, then slot 0 takes the link
			// from slot 1.
			while (eq != null && !eq.isEmpty()) {
				int index = ((Integer) eq.pop()).intValue();
				this.count--;
				this.slots[index] = this.slots[this.count];
				this.timers[index] = this.timers[this.count];
			}
			
			// The behaviour runs after this actor's own thrust has been added.
			if (this.behavior != null) this.behavior.update();

			// Only an actor with no force is marked stalled once it settles.
			if (!isStalled() && isSettled() && this.force == null) markStalled();
		}
	}

	protected boolean isSettled() {
		// Settled means both velocity components are under 10 and the angular velocity is at most
		// 100.
		boolean alignedV = Math.abs(super.velocity.y) < 10
						&& Math.abs(super.velocity.x) < 10;
		boolean stillR = Math.abs(super.angularVelocity) <= 100;
		return alignedV && stillR;
	}

	protected void syncSprites() {
		// clampTarget runs before getTarget so the sprite uses the adjusted point, converted from
		// fixed-point to pixels.
		clampTarget();
		Point target = getTarget();
		int y = FixedMath.fromFixed(target.y);
		int x = FixedMath.fromFixed(target.x);
		this.sprite.setPosition(x - this.sprite.getWidth() / 2, y - this.sprite.getHeight() / 2);
		// The animation advances one frame per call, and the overlay follows the same centre.
		this.sprite.nextFrame();
		
		if (this.overlay != null) {
			this.overlay.setPosition(x - this.overlay.getWidth() / 2, y - this.overlay.getHeight() / 2);
			this.overlay.nextFrame();
		}
	}

	/**
	 * Directional sprites pick one of four frame sets per 22.5 degree step
	 * and rotate it by quadrant; others are kept upright.
	 */
	protected void updateFrame() {
		// Actors that are not directional are reset to heading 0 unless isOutOfBounds already
		// reports the heading in its band.
		if (this.def.directional) {
			// Each band is 411774 wide, a sixteenth of a turn. The transforms are MIDP's
			// Sprite.TRANS_ROT90 (5), TRANS_ROT180 (3), TRANS_ROT270 (6) and TRANS_NONE (0), and
			// the last test also takes headings below 205887 that the first band misses.
			int rot = FixedMath.wrapAngle(heading);
			if (205887 <= rot && rot < 617661) setFrames(this.def.frames22, 5);
			else if (617661 <= rot && rot < 1029435) setFrames(this.def.frames45, 5);
			else if (1029435 <= rot
					&& rot < 1441209) setFrames(this.def.frames67, 5);
			else if (1441209 <= rot && rot < 1852983) setFrames(this.def.frames, 5);
			else if (1852983 <= rot && rot < 2264757) setFrames(this.def.frames22, 3);
			else if (2264757 <= rot && rot < 2676531) setFrames(this.def.frames45, 3);
			else if (2676531 <= rot
					&& rot < 3088305) setFrames(this.def.frames67, 3);
			else if (3088305 <= rot && rot < 3500079) setFrames(this.def.frames, 3);
			else if (3500079 <= rot && rot < 3911853) setFrames(this.def.frames22, 6);
			else if (3911853 <= rot && rot < 4323627) setFrames(this.def.frames45, 6);
			else if (4323627 <= rot
					&& rot < 4735401) setFrames(this.def.frames67, 6);
			else if (4735401 <= rot && rot < 5147175) setFrames(this.def.frames, 6);
			else if (5147175 <= rot && rot < 5558949) setFrames(this.def.frames22, 0);
			else if (5558949 <= rot && rot < 5970723) setFrames(this.def.frames45, 0);
			else if (5970723 <= rot
					&& rot < 6382497) setFrames(this.def.frames67, 0);
			else if (6382497 <= rot || rot < 617661) setFrames(this.def.frames, 0);
		}
		else if (!isOutOfBounds()) setHeading(0);
	}

	private void setFrames(int[] s, int transform) {
		// Arrays are compared by reference: Sprite.setFrameSequence restarts at the first frame,
		// so the set is only replaced when a different array arrives.
		if (this.frameSequence != s) {
			this.sprite.setFrameSequence(this.frameSequence = s);
			this.sprite.setTransform(transform);
		}
	}

	public void paint(Graphics graphics) {
		// Actors with alive false are neither drawn here nor updated by update2.
		if (this.alive) {
			this.sprite.paint(graphics);
			if (this.overlay != null) this.overlay.paint(graphics);
		}
	}

	protected final boolean onCollide(Body comp, int nx, int ny, int depth) {
		// Any collision resets the behaviour before Copter handles the contact.
		if (this.behavior != null) this.behavior.reset();
		return super.onCollide(comp, nx, ny, depth);
	}

	/**
	 * Fires the pending links whose source matches the colliding object.
	 */
	protected void onHit(Body comp, int[][] localEdges,
			int[][] remoteEdges, int i) {
		if (!this.pending.isEmpty()) {
			// Every pending link may fire in this pass, so the slots grow to hold them all.
			if (this.count + this.pending.size() > this.slots.length) {
				EventLink[] grownSlots = new EventLink[this.count + this.pending.size()];
				int[] grownTimers = new int[grownSlots.length];
				System.arraycopy(this.slots, 0, grownSlots, 0, this.count);
				System.arraycopy(this.timers, 0, grownTimers, 0, this.count);
				this.slots = grownSlots;
				this.timers = grownTimers;
			}
			Stack del = new Stack();
			// A Helicopter2 matches links whose source is "helico", and another actor matches by
			// its typeName. Matched links are gathered in del and removed after the loop so
			// indices stay valid while iterating.
			for (int q = 0; q < this.pending.size(); q++) {
				EventLink kit = (EventLink) this.pending.elementAt(q);
				String marker = kit.source;
				String exitScript = kit.action;
				if (comp instanceof Helicopter2 && marker.equals("helico")) {
					boolean b = Scripts.activateScript(exitScript);
					if (b) {
						// A link whose script reports success goes into a timed slot.
						this.slots[this.count] = kit;
						this.timers[this.count] = 20;
						this.count++;
					}
					// A matched link leaves pending whether or not its script succeeded; only a
					// success parks it for 20 ticks and brings it back later.
					del.push(kit);
				}
				else if (comp instanceof MovingActor
						&& marker.equals(((MovingActor) comp).typeName)) {
					boolean b = Scripts.activateScript(exitScript);
					if (b) {
						this.slots[this.count] = kit;
						this.timers[this.count] = 20;
						this.count++;
					}
					del.push(kit);
				}
			}
			while (!del.isEmpty())
				this.pending.removeElement(del.pop());
		}
		// A reportsHit actor touched by a Helicopter2 marks the scripted world as failed.
		if (this.reportsHit && comp instanceof Helicopter2) {
			Scripts.world.failed = true;
		}
	}

	/**
	 * True when the heading lies in a narrow band around zero.
	 */
	public final boolean isOutOfBounds() {
		// The heading is tested raw, not wrapped; values from 36602 to 6551795 inclusive give
		// false.
		int h = this.heading;
		return !(6551795 >= h && h >= 36602);
	}
}

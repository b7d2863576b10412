/*
 * A physics-driven helicopter body whose mode (0, 1 or 2) picks its collision outline, the state
 * and frame sets it reports, and how far it may tilt. updateFrame clamps the heading each tick and
 * clears the hit flag. onHit sets that flag between ticks when the body touches a Zone from above,
 * and onCollide vibrates on hard impacts. Headings are fixed-point with 6588397 as a full turn, so
 * values just under 6588397 are small tilts the other way.
 */
package com.alneren.microcopter;

public final class Helicopter2 extends Copter {
	public static final int[] idleFrames = new int[] {0, 1, 2, 3, 4};
	private static final int[] leftFrames = new int[] {5, 6, 7, 8, 9};
	private static final int[] upFrames = new int[] {10, 11, 12, 13, 14};
	private static final int[] rightFrames = new int[] {15, 16, 17,
			18, 19};
	private static final int[] downFrames = new int[] {20, 21, 22,
			23, 24};
	private static final int[] spinFrames = new int[] {25, 26, 27,
			28, 29};
	private static final int[] tiltFrames = new int[] {30, 31, 32,
			33, 34};
	private static final int[] rotorFrames = new int[] {35, 36, 37,
			38, 39};
	private static final int[] fallFrames = new int[] {40, 41, 42,
			43, 44};

	/**
	 * Mode 0 takes the left outline, 1 the flying outline and 2 the right one, while any other
	 * mode passes a null shape to init. The three physics values are each a tenth in fixed-point,
	 * and an exception from init is printed and not rethrown, so construction still returns.
	 */
	public Helicopter2(PhysicsWorld world, int mode) {
		this.mode = mode;
		this.hit = false;

		try {
			PolygonShape shape = null;
			switch (this.mode) {
			case 2:
				shape = rightShape;
				break;
			case 0:
				shape = leftShape;
				break;
			case 1:
				shape = flyingShape;
				break;
			}
			init(world,
					shape,
					FixedMath.toFixed(1) / 10,
					FixedMath.toFixed(1) / 10,
					FixedMath.toFixed(1) / 10,
					true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int mode;
	public boolean hit;

	/**
	 * Mode 1 reports state 2 only while its wrapped heading is in [0, 183011), mode 0 always
	 * reports 2, and every other mode reports 0.
	 */
	public final int pickState() {
		int newState = 0;
		int rot;
		if (this.mode == 1) {
			if ((rot = FixedMath.wrapAngle(this.heading)) >= 0
				&& rot < 183011) newState = 2;
		}
		else {
			if (this.mode == 0) newState = 2;
		}
		return newState;
	}

	public final int[] pickFrames() {
		int[] s;
		int rot = FixedMath.wrapAngle(this.heading);
		if (this.mode == 1) {
			// Mode 1 shows rotor frames within 137258 of level on either side (6451139 is 6588397
			// minus 137258) and falling frames beyond that.
			if (rot < 0 || rot > 183011) {
				if (6451139 < rot && rot <= 6588397) s = rotorFrames;
				else s = fallFrames;
			}
			else {
				if (rot >= 0 && rot < 137258) s = rotorFrames;
				else s = fallFrames;
			}
		}
		else {
			// Headings are mapped in steps of 137258: rot 200000 falls in [137258, 274516) and
			// gives leftFrames in mode 0, while the same rot in mode 2 gives downFrames; the other
			// side of the turn steps down from 6588397 the same way.
			if (this.mode == 0) {
				if (rot >= 0 && rot <= 549033) {
					if (rot >= 0 && rot < 137258) s = idleFrames;
					else if (137258 <= rot && rot < 274516) s = leftFrames;
					else if (274516 <= rot && rot < 411774) s = upFrames;
					else s = rightFrames;
				}
				else {
					if (6451139 < rot && rot <= 6588397) s = idleFrames;
					else if (6313881 < rot && rot <= 6451139)
						s = downFrames;
					else if (6176623 < rot && rot <= 6313881)
						s = spinFrames;
					else s = tiltFrames;
				}
			}
			else {
				if (rot >= 0 && rot <= 549033) {
					if (rot >= 0 && rot < 137258) s = idleFrames;
					else if (137258 <= rot && rot < 274516)
						s = downFrames;
					else if (274516 <= rot && rot < 411774)
						s = spinFrames;
					else s = tiltFrames;
				}
				else {
					if (6451139 < rot && rot <= 6588397) s = idleFrames;
					else if (6313881 < rot && rot <= 6451139)
						s = leftFrames;
					else if (6176623 < rot && rot <= 6313881) s = upFrames;
					else s = rightFrames;
				}
			}
		}
		return s;
	}

	/**
	 * Mode 0 gives 2, and every other mode, including unknown ones, gives 0.
	 */
	public final int defaultLane() {
		int state;
		switch (this.mode) {
		case 0:
			state = 2;
			break;
		case 1:
		case 2:
			state = 0;
			break;
		default:
			state = 0;
		}
		return state;
	}

	/**
	 * Unknown modes return null.
	 */
	public final int[] getFrameSet() {
		int[] frames;
		switch (this.mode) {
		case 2:
		case 0:
			frames = idleFrames;
			break;
		case 1:
			frames = rotorFrames;
			break;
		default:
			frames = null;
		}
		return frames;
	}

	private static final PolygonShape rightShape;
	private static final PolygonShape leftShape;
	private static final PolygonShape flyingShape;
	static {
		// Outlines are in pixels and converted by toFixedAll; leftShape mirrors rightShape in x,
		// and flyingShape is a trapezoid 26 pixels wide at the top and 16 at the bottom.
		Point[] points = new Point[7];
		points[0] = new Point(4, -6);
		points[1] = new Point(15, -5);
		points[2] = new Point(15, 3);
		points[3] = new Point(3, 8);
		points[4] = new Point(-12, 8);
		points[5] = new Point(-12, -4);
		points[6] = new Point(-9, -6);
		rightShape = new PolygonShape(FixedMath.toFixedAll(points), true);

		points = new Point[7];
		points[0] = new Point(-4, -6);
		points[1] = new Point(-15, -5);
		points[2] = new Point(-15, 3);
		points[3] = new Point(-3, 8);
		points[4] = new Point(12, 8);
		points[5] = new Point(12, -4);
		points[6] = new Point(9, -6);
		leftShape = new PolygonShape(FixedMath.toFixedAll(points), true);

		points = new Point[4];
		points[0] = new Point(13, -8);
		points[1] = new Point(-13, -8);
		points[2] = new Point(-8, 8);
		points[3] = new Point(8, 8);
		flyingShape = new PolygonShape(FixedMath.toFixedAll(points), true);
	}

	/**
	 * Keeps the heading within the allowed tilt and bounces the spin back
	 * when the limit is hit; near level the helicopter is set upright.
	 */
	public final void updateFrame() {
		int rot = this.heading;
		int dir = this.angularVelocity;
		// Tilt limit is 549033 normally and the tighter 183011 in mode 1; 6588397 - constraint is
		// the same limit on the other side of the turn.
		int constraint = 549033;
		if (this.mode == 1) constraint = 183011;
	
		// Outside the near-level band, or while spinning faster than 10000, a heading past the
		// limit is pinned to the nearer limit (3294198 is half a turn). The spin is then reversed
		// after losing 10000, so 25000 becomes -15000.
		if (6451139 > rot && rot > 137258 || Math.abs(dir) > 10000) {
			if (constraint < rot && rot < 6588397 - constraint) {
				if (rot < 3294198) this.setHeading(constraint);
				else this.setHeading(6588397 - constraint);

				if (dir > 0) dir -= 10000;
				else dir += 10000;
				this.angularVelocity = (-dir);
			}
		}
		else {
			// Near level and slow, the heading snaps to 0 and rotation stops.
			this.setHeading(0);
			this.angularVelocity = 0;
		}
	
		clampTarget();
		// Cleared each tick, so hit only reflects onHit calls since the previous updateFrame.
		this.hit = false;
	}

	protected final boolean onCollide(Body comp, int nx,
			int ny, int depth) {
		Point motion = super.velocity;
		GameEngine engine = GameEngine.getInstance();
		// Vibration needs either velocity component above 2000 and vibration enabled in the
		// engine; the collision is always accepted.
		if ((Math.abs(motion.x) > 2000 || Math.abs(motion.y) > 2000) && engine.vibrationOn)
			GameEngine.vibrate();
		return true;
	}

	protected final void onHit(Body comp, int[][] localEdges,
			int[][] remoteEdges, int i) {
		if (comp instanceof Zone) {
			Point orig = ((Zone) comp).position;
			PolygonShape m = ((Zone) comp).shape;
			Point[] vm = m.vertices;
			PolygonShape n = this.shape;
			Point[] vn = n.vertices;
			// set only when no vertex of the zone lies above any of ours
			boolean above = true;
			// Vertex y values plus each body's position are compared without rotation, and the
			// labelled break ends both loops at the first zone vertex found higher than one of
			// ours.
			j: for (int jx = 0; jx < vn.length; jx++) {
				for (int ix = 0; ix < vm.length; ix++) {
					if (vm[ix].y + orig.y < vn[jx].y + this.position.y) {
						above = false;
						break j;
					}
				}
			}
	
			if (above) this.hit = true;
		}
		// Copter's own hit handling runs for every body, Zone or not.
		super.onHit(comp, localEdges, remoteEdges, i);
	}
}

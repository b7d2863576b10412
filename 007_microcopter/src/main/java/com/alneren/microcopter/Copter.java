package com.alneren.microcopter;

/**
 * Copter body driven by accumulated thrust and turning, with its occupancy kept in the world's
 * dynamic collision map under index state.
 */
public class Copter extends Body {
	public Matrix2D rotation; // cached rotation matrix
	public Point velocity;
	public int angularVelocity; // angular velocity (for turning)
	public int heading;
	public int state; // index of this copter in the dynamic collision map

	/**
	 * -1 marks a stalled copter and -2 is kept by both markStalled and the stall counter; any
	 * negative value stops stall counting in update.
	 */
	private byte stallCount; // consecutive stalled frames, -1 once stalled
	private boolean active;
	private Point thrust; // next thrust is accumulated here
	private int forwardStep; // scalar defining the motion step when fully
								// thrusting
	private int turnStep;
	int forwardInertia;
	int turnInertia;

	private Point target; // target position, only for controlled copters
	private int trackedHeading; // heading matching the target

	private int[] prevPose = new int[4]; // pose before the last update

	public final void init(PhysicsWorld world, PolygonShape shape, int friction,
			int bounce, int density, boolean controlled) {
		super.initBody(world, shape, friction, bounce);
		isDynamic = true;
		// Local copy used only to compute the turn step below.
		int forwardStep = density;
		thrust = new Point();
		velocity = new Point();
		angularVelocity = 0;
		rotation = new Matrix2D();
		if (density == 0) {
			this.forwardStep = 0;
			turnStep = 0;
			forwardInertia = 0;
			turnInertia = 0;
		} else {
			// The factor depends on the vertex count and is shifted down by 10 in setForwardStep,
			// so it must reach 1024 or init fails. Example with three or more vertices: doubleArea
			// 1048576 and density 2 give 2097152 >> 11 = 1024, so the step is 1.
			if (shape.vertices.length == 1)
				setForwardStep((long) density << 10);
			else if (shape.vertices.length == 2)
				setForwardStep(shape.doubleArea * density >> 10);
			else {
				setForwardStep(shape.doubleArea * density >> 11);
			}
			// Read back the derived step, because the turn step is computed from it rather than
			// from density.
			forwardStep = this.forwardStep;
			if (shape.vertices.length == 1)
				setTurnStep(0);
			else
				setTurnStep((shape.inertia * forwardStep << 10)
						/ shape.doubleArea / 6);
		}
		stallCount = 0;
		active = false;
		// Only controlled copters get a target, and getTarget falls back to the position when
		// there is none.
		if (controlled) {
			// initial values for controlled copters:
			target = new Point();
			trackedHeading = Integer.MAX_VALUE;
		}
	}

	/**
	 * Places the copter at the given point with the given heading and
	 * registers it in its world.
	 */
	@Override
	public final void attachTo(Point point, int heading) {
		super.attachTo(point, heading);
		this.heading = heading;
		rotation.setAngle(this.heading);
		world.addBody(this, true);
		active = true;
	}

	/**
	 * Deactivates the copter and hands it back to its world.
	 */
	public void detach() {
		active = false;
		world.queueBody(this);
	}

	/**
	 * returns the target position during this steering frame.
	 */
	public final Point getTarget() {
		if (target == null)
			return position;
		return target;
	}

	/**
	 * Snaps the target back to the current position, and the tracked heading
	 * back to the current heading, when they are too far off.
	 */
	public final void clampTarget() {
		// Requires a target, so it is only valid for copters created as controlled.
		int dx = target.x - position.x;
		int dy = target.y - position.y;
		// A target more than 512 units off on either axis is dropped back to the current position.
		if ((dx) < -512 || (dx) > 512 || (dy) < -512 || (dy) > 512) {
			target.x = position.x;
			target.y = position.y;
		}
		int dh = trackedHeading - heading;
		if (dh < -91505 || dh > 91505)
			trackedHeading = heading;
	}

	/**
	 * updates occupancy flags within the dynamic collision map after a position
	 * change
	 */
	public final void updateMotion() {
		if (world.getMode() == 0) {
			// The pose must be saved before updateBounds overwrites it, since the old cells are
			// compared with the new ones below.
			int[] pose = this.bounds;
			int[] prevPose = this.prevPose;
			prevPose[0] = pose[0]; // remember the previous pose
			prevPose[1] = pose[1];
			prevPose[2] = pose[2];
			prevPose[3] = pose[3];
		}
		updateBounds();
		if (world.getMode() == 0) {
			// update bits
			int s = state;
			CollisionGrid map = world.dynamicIndex;

			int[] pose = this.prevPose;
			// Coordinates become grid cells by shifting right by map.shift.
			int old_px = pose[0] >> map.shift;
			int old_py = pose[1] >> map.shift;
			int old_mx = pose[2] >> map.shift;
			int old_my = pose[3] >> map.shift;
			pose = this.bounds;
			int px = pose[0] >> map.shift;
			int py = pose[1] >> map.shift;
			int mx = pose[2] >> map.shift;
			int my = pose[3] >> map.shift;
			// Bits are rewritten only when the covered cell range changed; otherwise the map is
			// only grown so that index s fits.
			if ((old_px != px) || (old_py != py) || (old_mx != mx)
					|| (old_my != my)) {
				map.clearBits(s, old_px, old_py, old_mx, old_my);
				map.setBits(s, px, py, mx, my);
			} else if (s >= map.capacity)
				map.resize(s);
		}
	}

	/**
	 * calculates the forward step and the forward inertia from the given
	 * fixed-point factor.
	 */
	private void setForwardStep(long forwardStep) {
		// Example: a factor of 2048 gives a step of 2 and an inertia of 2^40 / 2048 = 2^29. A step
		// or inertia of zero or less fails.
		this.forwardStep = (int) (forwardStep >> 10);
		if (this.forwardStep <= 0)
			PhysicsWorld.fail((byte) 1);
		forwardInertia = (int) ((1024L * 1024 * 1024 * 1024) / forwardStep);
		if (forwardInertia <= 0)
			PhysicsWorld.fail((byte) 1);
	}

	/**
	 * calculates the turn step and the turn inertia from the given fixed-point
	 * factor; a zero factor gives no turn inertia.
	 */
	private void setTurnStep(long turnStep) {
		this.turnStep = (int) (turnStep >> 10);
		if (this.turnStep < 0)
			PhysicsWorld.fail((byte) 2);
		// A zero turn step gives zero inertia and avoids dividing by zero.
		turnInertia = this.turnStep == 0 ? 0
				: (int) ((1024L * 1024 * 1024 * 1024) / turnStep);
		if (turnInertia <= 0 && this.turnStep != 0)
			PhysicsWorld.fail((byte) 2);
	}

	/**
	 * accumulates an externally defined force for the next update
	 */
	public final void addThrust(Point relThrust) {
		thrust.addInPlace(relThrust);
	}

	/** accumulates the directional control into field thrust */
	public final void accumulate(Point relThrust) {
		// The control is scaled by forwardStep as a fixed-point value with 10 fraction bits.
		thrust.x += (((long) relThrust.x) * forwardStep) >> 10;
		thrust.y += (((long) relThrust.y) * forwardStep) >> 10;
	}

	/** applies the accumulated motion */
	public final void update() {
		if (world == null) {
			PhysicsWorld.fail((byte) 6);
			return;
		}
		if (forwardStep == 0)
			return;
		long stallSpeedSquared = world.getStallSpeedSquared();
		// A threshold of -1 turns stall detection off.
		if ((stallSpeedSquared != -1) && (stallCount >= 0)) {
			// count the frames with too little motion and turning
			if ((velocity.lengthSquared() < stallSpeedSquared)
					&& ((angularVelocity < 0 ? -angularVelocity : angularVelocity) < world
							.getStallSpin())) {
				stallCount++;
				// Once the run of slow frames exceeds stallFrames, the copter is marked stalled
				// and does not move this frame.
				if (stallCount > world.getStallFrames()) {
					if (stallCount != -2)
						stallCount = -1;
					return;
				}
			} else
				stallCount = 0;
		}
		// The position advances by the velocity from before this frame's thrust is added.
		int px = velocity.x;
		int py = velocity.y;
		heading = FixedMath.wrapAngle(heading + angularVelocity);
		if (angularVelocity != 0)
			rotation.setAngle(heading);
		thrust.multiplyInPlace(forwardInertia);
		velocity.addInPlace(thrust);
		if (turnStep > 0)
			angularVelocity += (0L * turnInertia) >> 30;
		// relocate, update the dynamic collision map and reset thrust to 0:
		position.x += px;
		position.y += py;
		updateMotion();
		// Thrust is cleared so that the next frame accumulates from zero.
		thrust.setZero();
	}

	/** advances the copter. */
	public final void steer(Point posChange) {
		// Steering is only allowed between attachTo and detach.
		if (active == false) {
			PhysicsWorld.fail((byte) 15);
			return;
		}
		position.addInPlace(posChange);
		updateMotion();
	}

	/** forces a new heading */
	public final void setHeading(int heading) {
		// The matrix is rebuilt only when the heading really changes.
		if (this.heading != heading)
			rotation.setAngle(heading);
		this.heading = heading;
	}

	/** returns the rotation matrix for the current orientation */
	public final Matrix2D getRotation() {
		return rotation;
	}

	/** returns the turn rate. */
	public final int getAngularVelocity() {
		return angularVelocity;
	}

	/** returns the turning inertia factor */
	public final int getTurnInertia() {
		return turnInertia;
	}

	/** returns the movement inertia factor */
	public final int getForwardInertia() {
		return forwardInertia;
	}

	/** returns the velocity */
	public final Point getVelocity() {
		return velocity;
	}

	/** returns the base forward step factor */
	public final int getForwardStep() {
		return forwardStep;
	}

	/** returns true if the copter has stalled. */
	public final boolean isStalled() {
		if (stallCount == -1)
			return true;
		return false;
	}

	public final void markStalled() {
		// The value -2 is kept as it is.
		if (stallCount != -2)
			stallCount = -1;
	}

	/** clears the stall count and the pending thrust. */
	public final void reset() {
		stallCount = 0;
		thrust.setZero();
	}
}

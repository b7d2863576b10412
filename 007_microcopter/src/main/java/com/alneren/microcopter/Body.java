package com.alneren.microcopter;

/**
 * Abstract physics body: its world, shape, fixed-point centre and axis-aligned bounds, the two
 * material values the solver reads, and the callbacks PhysicsWorld makes on a collision.
 */
public abstract class Body {
	public PhysicsWorld world;
	public PolygonShape shape;
	public Point position; // centre, 10 fraction bits
	public int[] bounds; // {minX, minY, maxX, maxY} in the same units as position
	public boolean isDynamic; // true for Copter bodies, which the solver moves
	public int friction; // used by the solver as the friction coefficient
	public int elasticity; // bounce

	/**
	 * Must run before attachTo or updateBounds, which read position, bounds and shape, and those
	 * are set only here.
	 */
	public void initBody(PhysicsWorld world, PolygonShape shape, int friction, int elasticity) {
		this.world = world;
		this.shape = shape;
		this.friction = friction;
		this.elasticity = elasticity;
		position = new Point();
		bounds = new int[4];
	}

	/**
	 * Copies the point into the position and recomputes the bounds; the heading is kept by the
	 * subclasses, which then register the body with the world.
	 */
	public void attachTo(Point point, int heading) {
		position.set(point);
		updateBounds();
	}

	/**
	 * The shape bounds are square around the centre for rotating shapes, so they need no rotation.
	 */
	public final void updateBounds() {
		// shape.bounds holds offsets from the centre in the same units and order as bounds. For
		// example, centre x 5120 (5 px with 10 fraction bits) plus minX -2048 gives 3072, which is
		// 3 px.
		int[] box = shape.bounds;
		bounds[0] = position.x + box[0];
		bounds[1] = position.y + box[1];
		bounds[2] = position.x + box[2];
		bounds[3] = position.y + box[3];
	}

	/** broad-phase filter; both bodies must accept the pair */
	public boolean canCollide(Body other) {
		return true;
	}

	/** called before the contact is solved; false on either side drops it */
	protected boolean onCollide(Body other, int nx, int ny, int depth) {
		return true;
	}

	/** called after the contact impulses with the contact points of each side */
	protected void onHit(Body other, int[][] mine, int[][] theirs, int count) {
	}

	/** returns the centre in whole pixels as a new point */
	public final Point pixelPosition() {
		return new Point(position).fromFixed();
	}

	public abstract int getForwardInertia();

	public abstract int getTurnInertia();

	public abstract int getAngularVelocity();

	public abstract Point getVelocity();

	public abstract int getForwardStep();

	public abstract Matrix2D getRotation();
}

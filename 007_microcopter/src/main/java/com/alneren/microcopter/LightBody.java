package com.alneren.microcopter;

/**
 * A fixed {@link Body} whose inverse mass, inverse inertia, spin and mass are all zero and
 * which is added to its world as a static body when attached.
 */

public class LightBody extends Body {

	/**
	 * Initializes a {@code LightBody} inside the given {@link PhysicsWorld}
	 * using the provided polygon shape.
	 *
	 * <p>
	 * The body is marked as not dynamic and gets a new center point.
	 * </p>
	 *
	 * @param world the {@link PhysicsWorld} to which the body belongs
	 * @param shape the polygon shape defining the body's geometry
	 */
	public final void initialize(PhysicsWorld world, PolygonShape shape) {
		// The values 512 and 0 are passed to Body.initBody unchanged.
		super.initBody(world, shape, 512, 0);
		this.isDynamic = false;
		// A new center Point is created on each initialize, so any earlier center is not reused.
		this.position = new Point();
	}

	/**
	 * Updates the body's world position and orientation, then
	 * adds it to the physics world.
	 *
	 * @param position world-space position of the body
	 * @param angle the body's angle
	 */
	public final void attachTo(Point position, int angle) {
		super.attachTo(position, angle);
		// The body registers itself with its world as a static body, passing false.
		world.addBody(this, false);
	}

	/**
	 * Returns the inverse mass of this body, which never moves.
	 *
	 * @return always 0
	 */
	public final int getForwardInertia() {
		return 0;
	}

	/**
	 * Returns the inverse inertia of this body, which never turns.
	 *
	 * @return always 0
	 */
	public final int getTurnInertia() {
		return 0;
	}

	/**
	 * Returns the angular velocity of this body.
	 *
	 * @return always 0
	 */
	public final int getAngularVelocity() {
		return 0;
	}

	/**
	 * Returns the velocity of this body, which never moves.
	 *
	 * @return {@link Point#ZERO}
	 */
	public final Point getVelocity() {
		// Returns the shared Point.ZERO; callers must not modify it.
		return Point.ZERO;
	}

	/**
	 * Returns the mass of this body.
	 *
	 * @return always 0
	 */
	public final int getForwardStep() {
		return 0;
	}

	/**
	 * Returns the rotation of this body.
	 *
	 * @return the identity matrix
	 */
	public final Matrix2D getRotation() {
		// Returns the shared identity matrix; callers must not modify it.
		return Matrix2D.IDENTITY;
	}
}

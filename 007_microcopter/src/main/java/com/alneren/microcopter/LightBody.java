package com.alneren.microcopter;

/**
 * A simple {@link Body} whose team, index, count and depth are all zero and
 * which is added back to its world after each frame update.
 */

public class LightBody extends Body {

	/**
	 * Initializes a {@code LightBody} inside the given {@link PhysicsWorld}
	 * using the provided polygon shape.
	 *
	 * <p>
	 * The body is marked as awake and gets a new center point.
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
		// The body re-registers itself with its world on every frame update, passing false.
		world.addBody(this, false);
	}

	/**
	 * Returns the team of this body.
	 *
	 * @return always 0
	 */
	public final int getForwardInertia() {
		return 0;
	}

	/**
	 * Returns the index of this body.
	 *
	 * @return always 0
	 */
	public final int getTurnInertia() {
		return 0;
	}

	/**
	 * Returns the number of linked objects associated with this body.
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
	 * Returns the depth or rendering order of this body.
	 *
	 * @return constant depth value of 0
	 */
	public final int getForwardStep() {
		return 0;
	}

	/**
	 * Returns the style for rendering of this body.
	 *
	 * @return the identity matrix
	 */
	public final Matrix2D getRotation() {
		// Returns the shared identity matrix; callers must not modify it.
		return Matrix2D.IDENTITY;
	}
}

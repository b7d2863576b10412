/*
 * Copter is a Body whose throttle and shape set a fixed-point speed and torque, plus inertias that
 * are their inverses, and whose update advances heading, velocity and center once per step. Forces
 * gathered through addAcceleration or addScaledAcceleration during a step are scaled by inertia in
 * update and then cleared. A stop counter parks the copter once it has stayed slow for longer than
 * the world's grace period. updateSteering takes a snapshot of positions before integrate and, in
 * phase 0, reports changed shifted positions to the world's steering map under index. init must
 * run before place, and place before applyInput, which faults unless the copter is active.
 */
package com.alneren.microcopter;

public class Copter extends Body
{
	/**
	 * Starts at Integer.MAX_VALUE when targeting is enabled, which is far from any ordinary
	 * heading, so the first clampTarget normally resyncs it.
	 */
	private int prevHeading;
	private Vec2 target;
	int turnInertia;
	int inertia;
	public int angularVelocity;
	public int heading;
	private int torque;
	private int speed;
	public Vec2 velocity;
	public CoordMode rotationMatrix;
	private Vec2 accel;
	public int index; // this copter's slot in the world's steering map
	private boolean active;
	/**
	 * 0 while moving or while counting slow steps, -1 once stopped; -2 is never overwritten by
	 * markStopped or by update's stop logic, and only reset or init clear it.
	 */
	private byte stopCounter;
	/**
	 * Copy of positions taken before integrate in phase 0, compared with the new values
	 * afterwards.
	 */
	private int[] previousPositions = new int[4];

	public Copter()
	{
	}

	/**
	 * A throttle of 0 leaves speed, torque, inertia and turnInertia at zero, so update does nothing.
	 * Otherwise speedQ depends on point count: throttle << 10 for one point, height·throttle >> 10
	 * for two, and >> 11 for more.
	 */
	public final void init(final World world, final Polygon poly, final int x, final int y, final int throttle,
			final boolean enableTarget)
	{
		super.init(world, poly, x, y);
		this.ready = true;
		this.accel = new Vec2();
		this.velocity = new Vec2();
		this.angularVelocity = 0;
		this.rotationMatrix = new CoordMode();
		if (throttle == 0)
		{
			this.speed = 0;
			this.torque = 0;
			this.inertia = 0;
			this.turnInertia = 0;
		}
		else
		{
			if (this.shape.points.length == 1)
			{
				this.applySpeed((long) throttle << 10);
			}
			else
			{
				if (this.shape.points.length == 2)
				{
					this.applySpeed(this.shape.height * throttle >> 10);
				}
				else
				{
					this.applySpeed(this.shape.height * throttle >> 11);
				}
			}
			// speed is read after applySpeed, so torque scales with the already truncated whole
			// speed.
			final int spd = this.speed;
			if (this.shape.points.length == 1)
			{
				this.applyTorque(0L);
			}
			else
			{
				// Example: width 12, height 6 and speed 4 give 12·4<<10 = 49152, then /6 = 8192,
				// then /6 = 1365, so torque is 1 and turnInertia is about 805 million.
				final long temp = this.shape.width * spd << 10;
				this.applyTorque(temp / this.shape.height / 6L);
			}
		}
		this.stopCounter = 0;
		this.active = false;
		// target stays null without enableTarget, so getTarget falls back to the center and
		// clampTarget cannot be used.
		if (enableTarget)
		{
			this.target = new Vec2();
			this.prevHeading = Integer.MAX_VALUE;
		}
	}

	public final void place(final Vec2 position, final int heading)
	{
		super.place(position, heading);
		this.heading = heading;
		this.rotationMatrix.setAngle(this.heading);
		this.world.setActive(this, true);
		this.active = true;
	}

	public void onRemoved()
	{
		this.active = false;
		this.world.remove(this);
	}

	public final Vec2 getTarget()
	{
		if (this.target == null)
		{
			// Returns the live center vector itself, so a caller that modifies the result moves
			// the copter.
			return this.center;
		}
		return this.target;
	}

	public final void clampTarget()
	{
		final Vec2 pos = this.center;
		final int deltaX = this.target.xValue - pos.xValue;
		final int deltaY = this.target.yValue - pos.yValue;
		// A target more than 512 from the center on either axis is snapped back onto the center.
		if (deltaX < -512 || deltaX > 512 || deltaY < -512 || deltaY > 512)
		{
			this.target.xValue = pos.xValue;
			this.target.yValue = pos.yValue;
		}
		final int currentHeading = this.heading;
		final int headingDiff = this.prevHeading - currentHeading;
		// prevHeading is resynced only when it is more than 91505 away from the current heading;
		// smaller gaps are kept.
		if (headingDiff < -91505 || headingDiff > 91505)
		{
			this.prevHeading = currentHeading;
		}
	}

	public final void updateSteering()
	{
		// The snapshot is taken before integrate so that the comparison afterwards sees this
		// step's movement.
		if (this.world.phase() == 0)
		{
			this.previousPositions[0] = this.positions[0];
			this.previousPositions[1] = this.positions[1];
			this.previousPositions[2] = this.positions[2];
			this.previousPositions[3] = this.positions[3];
		}
		this.integrate();
		if (this.world.phase() == 0)
		{
			final Steering steering = this.world.steering;
			final int[] positions = this.positions;
			final int sh = steering.shift;
			// Example: with shift 4, a coordinate moving from 31 to 33 maps from 1 to 2, so both
			// setLow and setHigh are called; moving from 33 to 40 stays at 2 and reports nothing.
			final int oldPos0 = this.previousPositions[0] >> sh;
			final int oldPos1 = this.previousPositions[1] >> sh;
			final int oldPos2 = this.previousPositions[2] >> sh;
			final int oldPos3 = this.previousPositions[3] >> sh;
			final int newPos0 = positions[0] >> sh;
			final int newPos1 = positions[1] >> sh;
			final int newPos2 = positions[2] >> sh;
			final int newPos3 = positions[3] >> sh;
			// If any shifted value changed, the old values go to setLow and the new ones to
			// setHigh. With no change, an index at or above threshold goes to applyLimit.
			if (oldPos0 != newPos0 || oldPos1 != newPos1 || oldPos2 != newPos2 || oldPos3 != newPos3)
			{
				steering.setLow(this.index, oldPos0, oldPos1, oldPos2, oldPos3);
				steering.setHigh(this.index, newPos0, newPos1, newPos2, newPos3);
			}
			else if (this.index >= steering.threshold)
			{
				steering.applyLimit(this.index);
			}
		}
	}

	private void applySpeed(final long speedQ)
	{
		// speedQ carries 10 extra fractional bits, so any value below 1024 truncates speed to 0
		// and faults with code 1.
		this.speed = (int) (speedQ >> 10);
		if (this.speed <= 0)
		{
			World.fault((byte) 1);
		}
		// inertia is 2^40 / speedQ, so scaleFixed(inertia) in update divides acceleration by about
		// speed: speedQ 4096 gives speed 4 and inertia 2^28, a factor of 1/4.
		this.inertia = (int) (1099511627776L / speedQ);
		if (this.inertia <= 0)
		{
			World.fault((byte) 1);
		}
	}

	private void applyTorque(final long torqueQ)
	{
		// A torqueQ below 1024, such as the 0 used for single-point shapes, gives torque 0; only a
		// negative value faults with code 2.
		this.torque = (int) (torqueQ >> 10);
		if (this.torque < 0)
		{
			World.fault((byte) 2);
		}
		// Zero torque yields zero turnInertia instead of dividing; otherwise it is 2^40 / torqueQ.
		this.turnInertia = (this.torque == 0) ? 0 : ((int) (1099511627776L / torqueQ));
		if (this.turnInertia <= 0 && this.torque != 0)
		{
			World.fault((byte) 2);
		}
	}

	public final void addAcceleration(final Vec2 thrustDir)
	{
		this.accel.add(thrustDir);
	}

	public final void addScaledAcceleration(final Vec2 dir)
	{
		// Example: dir.x of 1024 with speed 4 adds 4 to accel.x.
		this.accel.xValue += (int) ((long) dir.xValue * this.speed >> 10);
		this.accel.yValue += (int) ((long) dir.yValue * this.speed >> 10);
	}

	public final void applyInput(final Vec2 delta)
	{
		if (!this.active)
		{
			// Fault 15 rejects input that comes before place or after onRemoved.
			World.fault((byte) 15);
			return;
		}
		this.center.add(delta);
		this.updateSteering();
	}

	public final void setHeading(final int heading)
	{
		// The rotation is rebuilt only when the heading actually changes.
		if (this.heading != heading)
		{
			this.rotationMatrix.setAngle(heading);
		}
		this.heading = heading;
	}

	public final int getAngularVelocity()
	{
		return this.angularVelocity;
	}

	public final int getTurnInertia()
	{
		return this.turnInertia;
	}

	public final int getInertia()
	{
		return this.inertia;
	}

	public final int getSpeed()
	{
		return this.speed;
	}

	public final Vec2 getVelocity()
	{
		return this.velocity;
	}

	public final CoordMode getRotation()
	{
		return this.rotationMatrix;
	}

	/**
	 * True only for -1; both -2 and the counting values read as not stopped.
	 */
	public final boolean isStopped()
	{
		if (this.stopCounter == -1)
		{
			return true;
		}
		return false;
	}

	public final void markStopped()
	{
		if (this.stopCounter != -2)
		{
			this.stopCounter = -1;
		}
	}

	public final void reset()
	{
		this.stopCounter = 0;
		// Clears this step's accumulated acceleration along with the stop state.
		this.accel.clear();
	}

	public final void update()
	{
		if (this.world == null)
		{
			World.fault((byte) 6);
			return;
		}
		// Zero speed, from a throttle of 0, freezes the copter: nothing is integrated and steering
		// is not updated.
		if (this.speed == 0)
		{
			return;
		}
		// A limit of -1 turns stop detection off; a negative stopCounter (-1 or -2) also skips it.
		final long stopThreshold = this.world.limit();
		if (stopThreshold != -1L && this.stopCounter >= 0)
		{
			// A step counts as slow only if both the squared velocity length and |angularVelocity|
			// are below their limits; any faster step restarts the count.
			if (!((this.velocity.lengthSquared() < stopThreshold) && ((this.angularVelocity < 0) ? (-this.angularVelocity)
					: this.angularVelocity) < this.world.speedLimit()))
			{
				this.stopCounter = 0;
			}
			else
			{
				this.stopCounter++;
				// Example: with gracePeriod 3, the fourth consecutive slow step marks the copter
				// stopped and returns before moving it.
				if (this.stopCounter > this.world.gracePeriod())
				{
					if (this.stopCounter != -2)
					{
						this.stopCounter = -1;
					}
					return;
				}
			}
		}
		// This is the velocity before this step's acceleration; the center advances by it, so new
		// acceleration shows up in position one step later.
		final int prevVelX = this.velocity.xValue;
		final int prevVelY = this.velocity.yValue;
		this.heading = Coords.normalizeAngle(this.heading + this.angularVelocity);
		if (this.angularVelocity != 0)
		{
			this.rotationMatrix.setAngle(this.heading);
		}
		// accel becomes accel·inertia / 2^30, which is about accel / speed.
		this.accel.scaleFixed(this.inertia);
		this.velocity.add(this.accel);
		if (this.torque > 0)
		{
			// the torque term is multiplied by zero, so the angular velocity is left unchanged
			this.angularVelocity += (int) (0L * this.turnInertia >> 30);
		}
		this.center.xValue += prevVelX;
		this.center.yValue += prevVelY;
		this.updateSteering();
		// Cleared after use so that each force applies to exactly one update.
		this.accel.clear();
	}

}

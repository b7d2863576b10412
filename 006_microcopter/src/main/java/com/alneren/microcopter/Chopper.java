/*
 * Turns per-tick movement input into motion of a body in a PhysicsWorld. setup derives lift, drag
 * and turn values from the mass and the shape's part count, and placeAt then registers the body
 * with the world. Each update call turns heading by spin, adds the drag-scaled velocity into
 * motion and moves location by the motion from before that tick. It then calls syncCoordinates,
 * which forwards coordinate changes to the world's integrator. A small state counter counts
 * consecutive slow ticks and becomes -1 once it passes the world's time limit, which isDead
 * reports.
 */
package com.alneren.microcopter;

public class Chopper extends Body
{
  private Point velocity;
  private Point motion;
  private int heading;
  private int spin;
  private Orientation orientation;
  private int lift;
  private int turnStep;
  private int dragRate;
  private int turnInertia;
  /**
   * Counts consecutive quiet ticks while zero or above; -1 means dead, and -2 is never overwritten
   * by markDead or the time-limit check.
   */
  private byte state;
  private boolean active;
  private Point targetPosition;
  private int targetHeading;
  public int index;
  /**
   * Copy of coords taken before computeCoords, so old and new values can be compared.
   */
  private int[] oldCoords= new int[4];

  public final void setup(PhysicsWorld world,
      Shape detail, int friction, int bounce, int mass, boolean player)
  {
    super.init(world, detail, friction, bounce);
    awake= true;
    velocity= new Point();
    motion= new Point();
    spin= 0;
    orientation= new Orientation();
    // Zero mass leaves lift at 0, which makes update return at once, so the body never moves by
    // itself.
    if (mass == 0)
    {
      lift= 0;
      turnStep= 0;
      dragRate= 0;
      turnInertia= 0;
    }
    else
    {
      // With one part, the factor is mass << 10, so lift equals the mass: mass 3 gives factor 3072
      // and lift 3. Two parts scale total by mass >> 10, and three or more by >> 11.
      if (shape.parts.length == 1)
        setLift((long) mass << 10);
      else if (shape.parts.length == 2)
        setLift((shape).total * mass >> 10);
      else
        setLift((shape).total * mass >> 11);
      if (shape.parts.length == 1)
        setTurnStep(0L);
      else
        setTurnStep((long) ((shape).weight * lift << 10)
            / (shape).total / 6L);
    }
    state= 0;
    active= false;
    // Only a player chopper gets a target; others fall back to their own location in getTarget.
    if (player)
    {
      targetPosition= new Point();
      targetHeading= Integer.MAX_VALUE;
    }
  }

  public final void placeAt(Point p, int angle)
  {
    super.placeAt(p, angle);
    heading= angle;
    orientation.set(heading);
    world.addBody(this, true);
    active= true;
  }

  public void deactivate()
  {
    active= false;
    world.removeBody(this);
  }

  public final Point getTarget()
  {
    // Returns the live location object, so callers changing it move the body.
    if (targetPosition == null)
      return location;
    return targetPosition;
  }

  /**
   * Needs a player chopper, since targetPosition is read without a null check. A target 600 units
   * away on either axis is beyond 512 and snaps back to the current location.
   */
  public final void clampTarget()
  {
    int dx= targetPosition.x - location.x;
    int dy= targetPosition.y - location.y;
    if (dx < -512 || dx > 512 || dy < -512 || dy > 512)
    {
      targetPosition.x= location.x;
      targetPosition.y= location.y;
    }
    int dhead= targetHeading - heading;
    if (dhead < -91505 || dhead > 91505)
      targetHeading= heading;
  }

  public final void syncCoordinates()
  {
    // The integrator is only updated while the world status is 0. In any other status, coords are
    // recomputed but not forwarded.
    if (world.getStatus() == 0)
    {
      oldCoords[0]= coords[0];
      oldCoords[1]= coords[1];
      oldCoords[2]= coords[2];
      oldCoords[3]= coords[3];
    }
    computeCoords();
    if (world.getStatus() == 0)
    {
      Integrator integrator= world.integrator;
      int bodyIndex= index;
      // Shifting both sets by the integrator's shift compares them at coarser resolution: with
      // shift 4, values 100 and 110 both give 6, so no new target is set.
      int oldCoord0= oldCoords[0] >> ((integrator).shift);
      int oldCoord1= oldCoords[1] >> ((integrator).shift);
      int oldCoord2= oldCoords[2] >> ((integrator).shift);
      int oldCoord3= oldCoords[3] >> ((integrator).shift);
      int newCoord0= coords[0] >> ((integrator).shift);
      int newCoord1= coords[1] >> ((integrator).shift);
      int newCoord2= coords[2] >> ((integrator).shift);
      int newCoord3= coords[3] >> ((integrator).shift);
      if (oldCoord0 != newCoord0 || oldCoord1 != newCoord1 || oldCoord2 != newCoord2
          || oldCoord3 != newCoord3)
      {
        integrator.setCurrent(bodyIndex, oldCoord0, oldCoord1, oldCoord2, oldCoord3);
        integrator.setTarget(bodyIndex, newCoord0, newCoord1, newCoord2, newCoord3);
      }
      else if (bodyIndex >= integrator.threshold)
      {
        integrator.step(bodyIndex);
      }
    }
  }

  private void setLift(long factor)
  {
    // For example, a factor of 2048 gives lift 2 and dragRate 2^40/2048 = 2^29.
    lift= (int) (factor >> 10);
    if (lift <= 0)
      PhysicsWorld.fail((byte) 1);
    dragRate= (int) ((1L << 40) / factor);
    if (dragRate <= 0)
      PhysicsWorld.fail((byte) 1);
  }

  private void setTurnStep(long factor)
  {
    turnStep= (int) (factor >> 10);
    if (turnStep < 0)
      PhysicsWorld.fail((byte) 2);
    // A factor of 4096 gives turnStep 4 and turnInertia 2^28. A zero step leaves the inertia at 0
    // instead of dividing.
    turnInertia= (turnStep == 0) ? 0 : (int) ((1L << 40) / factor);
    if (turnInertia <= 0 && turnStep != 0)
      PhysicsWorld.fail((byte) 2);
  }

  public final void setVelocity(Point velocity)
  {
    this.velocity.set(velocity);
  }

  public final void accelerate(Point delta)
  {
    velocity.x+= (int) (((long) delta.x * lift) >> 10);
    velocity.y+= (int) (((long) delta.y * lift) >> 10);
  }

  public final void update()
  {
    if (world == null)
    {
      PhysicsWorld.fail((byte) 6);
      return;
    }
    // Static bodies (mass 0) skip the whole tick, including idle tracking.
    if (lift == 0)
      return;
    long limit;
    // A limit of -1 turns the idle check off, and a negative state means the body is already dead,
    // so counting stops.
    if ((limit= world.getLimitSq()) != -1 && state >= 0)
    {
      if (motion.lengthSquared() < limit
          && (spin < 0 ? -spin : spin) < world
              .getMaxSpin())
      {
        state+= 1;
        if (state > world.getTimeLimit())
        {
          if (state != -2)
            state= -1;
          return;
        }
      }
      else
        state= 0;
    }
    // Motion is captured before velocity is added, so location moves by last tick's motion and new
    // input shows one tick later.
    int dx= motion.x;
    int dy= motion.y;
    heading= Angles.wrap(heading + spin);
    // The orientation is rebuilt only when heading actually turned.
    if (spin != 0)
      orientation.set(heading);
    velocity.scale(dragRate);
    motion.x+= velocity.x;
    motion.y+= velocity.y;
    if (turnStep > 0)
    {
      spin= (int) (spin + (0L * turnInertia >> 30));
    }
    location.x+= dx;
    location.y+= dy;
    syncCoordinates();
    // Velocity is cleared every tick, so accelerate() must be called each tick to keep the body
    // accelerating.
    velocity.clear();
  }

  public final void translate(Point delta)
  {
    if (!active)
    {
      PhysicsWorld.fail((byte) 15);
      return;
    }
    location.x+= delta.x;
    location.y+= delta.y;
    syncCoordinates();
  }

  public final int getHeading()
  {
    return heading;
  }

  public final void setHeading(int heading)
  {
    // Comparing first avoids rebuilding the orientation when the heading is unchanged.
    if (this.heading != heading)
      orientation.set(heading);
    this.heading= heading;
  }

  public final int getSpin()
  {
    return spin;
  }

  public final void setSpin(int rate)
  {
    spin= rate;
  }

  /**
   * Returns turnInertia as computed in setTurnStep, which is 0 when turnStep is 0.
   */
  public final int getThrustDecay()
  {
    return turnInertia;
  }

  public final int getDragRate()
  {
    return dragRate;
  }

  /**
   * Returns the live motion object that update adds velocity into.
   */
  public final Point getPosition()
  {
    return motion;
  }

  /**
   * Keeps the caller's Point itself, and update() later changes it in place.
   */
  public final void setPosition(Point motion)
  {
    this.motion= motion;
  }

  public final int getLift()
  {
    return lift;
  }

  public final Orientation getOrientation()
  {
    return orientation;
  }

  public final boolean isDead()
  {
    if (state == -1)
      return true;
    return false;
  }

  public final void markDead()
  {
    if (state != -2)
      state= -1;
  }

  public final void reset()
  {
    // Clears the idle counter even from -1 or -2, so a dead body counts as alive again.
    state= 0;
    velocity.clear();
  }
}

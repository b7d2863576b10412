/*
 * Drives the player's craft through three Helicopter2 states, left, flying and right, of which one
 * at a time is attached to the physics world as currentState. Input lands in direction and rising,
 * which applyMovement turns into thrust on that state; updateFrame then steps the state and copies
 * its fixed-point position, frame set and transform onto the sprite, the overlay and the rope.
 * Switching state detaches the old one and attaches the new one at the same centre with half the
 * velocity, detaching and reattaching the rope start around the swap while a rope is being built.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Helicopter
{
    /**
     * Horizontal thrust is skipped while the state is hit, but the climb thrust still applies.
     * Direction 2 pushes right and 1 left; fastSpeed is used for mode 0 going right or mode 2
     * going left, slowSpeed for mode 1, and three times slowSpeed for mode 2 going right or mode 0
     * going left; any other direction or mode adds nothing.
     */
    public void applyMovement()
    {
        if(!currentState.hit)
        {
            Point acc = null;
            if(direction == 2)
                switch(currentState.mode)
                {
                default:
                    break;

                case 0:
                    acc = new Point(fastSpeed, 0);
                    break;

                case 1:
                    acc = new Point(slowSpeed, 0);
                    break;

                case 2:
                    acc = new Point(slowSpeed * 3, 0);
                    break;
                }
            else
            if(direction == 1)
                switch(currentState.mode)
                {
                default:
                    break;

                case 0:
                    acc = new Point(-slowSpeed * 3, 0);
                    break;

                case 1:
                    acc = new Point(-slowSpeed, 0);
                    break;

                case 2:
                    acc = new Point(-fastSpeed, 0);
                    break;
                }
            if(acc != null)
                currentState.addThrust(acc);
        }
        // Only rising == 3 climbs; negative y is up, the same direction as the -200 that
        // updateFrame adds every frame.
        if(rising == 3)
            currentState.addThrust(new Point(0, -verticalStep));
    }

    public void updateFrame()
    {
        // A fixed upward push is added every frame before the state is stepped.
        currentState.addThrust(new Point(0, -200));
        currentState.updateFrame();
        int frames[] = currentState.pickFrames();
        int mode = currentState.pickState();
        // Compared by reference so setFrameSequence, which restarts the animation at its first
        // frame, runs only when the state hands back a different array.
        if(currentFrames != frames)
        {
            currentFrames = frames;
            sprite.setFrameSequence(currentFrames);
            sprite.setTransform(mode);
        }
        // The target is fixed point; it is converted to pixels and the sprite is placed so its
        // centre sits on it, e.g. a 30x30 sprite at pixel 100,60 gets top-left 85,45.
        Point position = currentState.getTarget();
        int px = FixedMath.fromFixed(position.x);
        int py = FixedMath.fromFixed(position.y);
        sprite.setPosition(px - sprite.getWidth() / 2, py - sprite.getHeight() / 2);
        sprite.nextFrame();
        if(overlaySprite != null)
        {
            overlaySprite.setPosition(px - overlaySprite.getWidth() / 2, py - overlaySprite.getHeight() / 2);
            overlaySprite.nextFrame();
        }
        // Anchors are refreshed after the sprite has moved so the rope follows this frame's
        // position.
        shooter.updateAnchors();
    }

    /**
     * Paints the body, then the rope, then the overlay on top.
     */
    public void render(Graphics g)
    {
        sprite.paint(g);
        shooter.paint(g);
        if(overlaySprite != null)
            overlaySprite.paint(g);
    }

    public void fire()
    {
        shooter.extend();
    }

    /**
     * Swaps to the next state while keeping position and velocity: the rope is detached first, the old
     * state is zeroed and detached, then the new one is attached at the same centre with the velocity
     * halved.
     */
    public void updateState()
    {
        Point center = currentState.position;
        Point velocity = currentState.velocity;
        if(shooter.isBuilding())
            shooter.detachStart();
        try
        {
            currentState.setHeading(0);
            currentState.angularVelocity = 0;
            currentState.velocity = new Point();
            currentState.detach();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Modes 0 and 2 always go to flying; from mode 1 the previous mode picks the side, 0
        // leading to right and 2 to left, and any other previous mode keeps the same state, which
        // is still detached and reattached.
        switch(currentState.mode)
        {
        case 0:
            lastState = currentState.mode;
            currentState = flyingState;
            break;

        case 1:
            switch(lastState)
            {
            case 0:
                lastState = currentState.mode;
                currentState = rightState;
                break;

            case 2:
                lastState = currentState.mode;
                currentState = leftState;
                break;

            case 1:
            default:
                break;
            }
            break;

        case 2:
            lastState = currentState.mode;
            currentState = flyingState;
            break;
        }
        try
        {
            // The saved velocity is halved in place and carried over to the new state.
            velocity.divideInPlace(2);
            velocity.fromFixed();
            currentState.velocity = velocity;
            currentState.attachTo(center, 0);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        if(shooter.isBuilding())
            shooter.attachStart();
    }

    /**
     * Acts only from the left state; from flying or right it does nothing.
     */
    public void faceRight()
    {
        if(currentState == leftState)
            changeState(2);
    }

    /**
     * Acts only from the right state; from flying or left it does nothing.
     */
    public void faceLeft()
    {
        if(currentState == rightState)
            changeState(0);
    }

    /**
     * Same swap as updateState, but the target comes from the argument and the sprite's frame set
     * and transform are reset here rather than in updateFrame.
     */
    private void changeState(int mode)
    {
        Point center = currentState.position;
        Point velocity = currentState.velocity;
        if(shooter.isBuilding())
            shooter.detachStart();
        try
        {
            currentState.setHeading(0);
            currentState.angularVelocity = 0;
            currentState.velocity = new Point();
            currentState.detach();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Records the mode left behind for every change; updateState reads it when leaving mode 1.
        lastState = currentState.mode;
        switch(mode)
        {
        case 0:
            currentState = leftState;
            break;

        case 2:
            currentState = rightState;
            break;

        case 1:
        default:
            currentState = flyingState;
            break;
        }
        sprite.setFrameSequence(currentState.getFrameSet());
        sprite.setTransform(currentState.defaultLane());
        try
        {
            velocity.divideInPlace(2);
            velocity.fromFixed();
            currentState.velocity = velocity;
            currentState.attachTo(center, 0);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        if(shooter.isBuilding())
            shooter.attachStart();
    }

    /**
     * True only when the rope is anchored to the given actor.
     */
    public boolean checkHit(MovingActor target)
    {
        return shooter.isAnchoredTo(target);
    }

    /**
     * Only lanes 0 and 2 choose a starting state: lane 0 starts left with the sprite mirrored by
     * transform 2 (Sprite.TRANS_MIRROR), lane 2 starts right, and lastState is set to the opposite
     * side. The origin is given in pixels and converted to fixed point before attaching.
     */
    public Helicopter(PhysicsWorld world, int originX, int originY, int lane)
    {
        sprite = new Sprite(ImageLoader.load("/h.png"), 30, 30);
        sprite.setFrameSequence(Helicopter2.idleFrames);
        sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
        currentFrames = Helicopter2.idleFrames;
        shooter = new RopeBuilder(world, this);
        rightState = new Helicopter2(world, 2);
        leftState = new Helicopter2(world, 0);
        flyingState = new Helicopter2(world, 1);
        switch(lane)
        {
        case 2:
            lastState = 0;
            currentState = rightState;
            break;

        case 0:
            lastState = 2;
            currentState = leftState;
            sprite.setTransform(2);
            break;
        }
        try
        {
            currentState.attachTo((new Point(originX, originY)).toFixed(), 0);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public Sprite overlaySprite;
    public Helicopter2 currentState;
    private Helicopter2 leftState;
    private Helicopter2 flyingState;
    private Helicopter2 rightState;
    public Sprite sprite;
    private RopeBuilder shooter;
    private int lastState;
    private int currentFrames[];
    /**
     * Fixed-point speeds; slowSpeed is used both alone and tripled.
     */
    private static final int slowSpeed = FixedMath.toFixed(2);
    private static final int fastSpeed = FixedMath.toFixed(3);
    private static final int verticalStep = FixedMath.toFixed(3);
    /**
     * Set from outside: 1 thrusts left, 2 right, anything else adds no horizontal thrust.
     */
    public int direction;
    /**
     * Only the value 3 makes applyMovement climb.
     */
    public int rising;
}

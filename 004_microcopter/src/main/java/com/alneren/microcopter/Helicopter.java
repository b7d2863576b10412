package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Player helicopter. Holds one {@link Chopper} body per mode (0, 1 and 2),
 * switches between them, selects animation frames from the active body's
 * heading and delegates shooting to a {@link Shooter}.
 */
public final class Helicopter {

    /** Fixed-point vertical force applied while {@link #throttle} is 3. */
    private static final int climbSpeed = Fixed.toFixed(3);

    /** Fixed-point horizontal force used for the stronger push. */
    private static final int moveSpeed = Fixed.toFixed(3);

    /** Fixed-point horizontal force used for the weaker pushes. */
    private static final int tiltSpeed = Fixed.toFixed(2);

    /** Horizontal input: 2 pushes toward +x, 1 toward -x, any other value none. */
    public int direction;

    /** Vertical input: 3 pushes toward -y, any other value none. */
    public int throttle;

    /** Main body sprite for the helicopter. */
    public Sprite sprite;

    /** Optional extra sprite kept on the helicopter's position (null when unused). */
    public Sprite shadow;

    /** Currently active animation frame sequence. */
    private int[] frameSequence;

    /** Shooter subsystem attached to this helicopter. */
    private Shooter shooter;

    /** Active physics and animation state. */
    public Chopper currentState;

    /** Body for mode 2. */
    private Chopper rightState;

    /** Body for mode 0. */
    private Chopper leftState;

    /** Body for mode 1. */
    private Chopper flyingState;

    /** Mode that was active before the most recent state switch. */
    private int previousMode;

    /**
     * Creates a new Helicopter, creates the three mode bodies in the supplied
     * {@link Physics} context and places the starting body at the given pixel location.
     *
     * @param physicsContext Physics engine used to register all collision bodies.
     * @param startX         Initial X position in pixels.
     * @param startY         Initial Y position in pixels.
     * @param initialMode    0 or 2; selects the starting body.
     */
    public Helicopter(Physics physicsContext, int startX, int startY, int initialMode) {
        sprite = new Sprite(ImageCache.get("/h.png"), 30, 30);
        sprite.setFrameSequence(Chopper.frontFrames);
        sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
        frameSequence = Chopper.frontFrames;
        shooter = new Shooter(physicsContext, this);
        rightState = new Chopper(physicsContext, 2);
        leftState = new Chopper(physicsContext, 0);
        flyingState = new Chopper(physicsContext, 1);

        // Mode 0 starts mirrored and records 2 as the previous mode, so the first transition from
        // mode 1 leads back to mode 2; mode 2 mirrors this.
        switch (initialMode) {
            case 0:
                previousMode = 2;
                sprite.setTransform(Sprite.TRANS_MIRROR);
                currentState = leftState;
                break;
            case 2:
                previousMode = 0;
                currentState = rightState;
                break;
        }

        try {
            Vec2 startPos = new Vec2(startX, startY);
            // Pixel coordinates are scaled up by 10 into body units before placing; the body
            // starts at angle 0.
            currentState.place(startPos.scaleUp10(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies steering input to the active physics body. The horizontal push
     * depends on {@link #direction} and the active mode and is skipped while the
     * body is {@link Chopper#landed}; {@link #throttle} 3 applies the vertical force.
     * Must be called once per physics tick.
     */
    public final void steer() {
        Vec2 moveDelta;

        // While the mode body is landed no horizontal force is applied; the vertical throttle
        // below still works, which lets it climb off the ground.
        if (!currentState.landed) {
            moveDelta = null;
            if (direction == 2) {
                // In mode 0 the push toward +x is the stronger one and the push toward -x is the
                // weakest; mode 2 reverses this, and mode 1 uses the weaker push both ways. For
                // example mode 0 gets 3 units toward +x but 6 toward -x only through tiltSpeed *
                // 3.
                switch (currentState.mode) {
                    case 0:
                        moveDelta = new Vec2(moveSpeed, 0);
                        break;
                    case 1:
                        moveDelta = new Vec2(tiltSpeed, 0);
                        break;
                    case 2:
                        moveDelta = new Vec2(tiltSpeed * 3, 0);
                        break;
                }
            } else if (direction == 1) {
                switch (currentState.mode) {
                    case 0:
                        moveDelta = new Vec2(-tiltSpeed * 3, 0);
                        break;
                    case 1:
                        moveDelta = new Vec2(-tiltSpeed, 0);
                        break;
                    case 2:
                        moveDelta = new Vec2(-moveSpeed, 0);
                        break;
                }
            }
            if (moveDelta != null) {
                currentState.applyForce(moveDelta);
            }
        }

        if (throttle == 3) {
            currentState.applyForce(new Vec2(0, -climbSpeed));
        }
    }

    /**
     * Applies a constant vertical force, stabilises the rotation, selects the
     * animation frame sequence for the current heading, and positions all
     * sprites on screen. Must be called once per frame.
     */
    public final void update() {
        Vec2 position;
        boolean framesChanged;
        int xPixel;
        int yPixel;
        Helicopter self = this;

        // This constant push toward -y is applied every frame, before the steering input of the
        // next tick.
        self.currentState.applyForce(new Vec2(0, -200));
        // Stabilising here clears landed, so steer() only sees landed set by contacts since the
        // last update.
        self.currentState.stabilize();

        int[] newFrameSequence = self.currentState.getFrames();
        int newTransform = self.currentState.getFrameTransform();

        // Frame arrays are shared static instances, so a reference comparison is enough to detect
        // a change and avoids restarting the animation every frame.
        framesChanged = frameSequence != newFrameSequence;
        if (framesChanged) {
            self.frameSequence = newFrameSequence;
            sprite.setFrameSequence(this.frameSequence);
            sprite.setTransform(newTransform);
        }

        // update sprites
        position = self.currentState.getPosition();

        xPixel = Fixed.toPixels(position.px);
        yPixel = Fixed.toPixels(position.py);

        sprite.setPosition(xPixel - sprite.getWidth() / 2, yPixel - sprite.getHeight() / 2);
        sprite.nextFrame();
        if (shadow != null) {
            shadow.setPosition(xPixel - shadow.getWidth() / 2, yPixel - shadow.getHeight() / 2);
            shadow.nextFrame();
        }
        shooter.update();
    }

    /**
     * Renders the helicopter sprite, the shooter sprites, and the extra sprite
     * (if set) to the supplied graphics context.
     *
     * @param g The active graphics context for this frame.
     */
    public final void paint(Graphics g) {
        sprite.paint(g);
        shooter.paint(g);
        if (shadow != null) {
            shadow.paint(g);
        }
    }

    /** Asks the shooter to fire. */
    public final void fire() {
        shooter.fire();
    }

    /**
     * Switches to the next mode: modes 0 and 2 go to mode 1; mode 1 goes to
     * mode 2 when it came from mode 0 and to mode 0 when it came from mode 2.
     * Position and the scaled velocity are carried over to the new body.
     */
    public final void transition() {
        Vec2 lastPos;
        Vec2 lastSpeed;

        // Position and velocity are read before the old body is reset, because resetting clears
        // its velocity.
        lastPos = currentState.location;
        lastSpeed = currentState.getVelocity();

        // Firing is paused across the switch and resumed afterwards so shots are not tied to a
        // body that is being swapped out.
        if (shooter.isFiring()) {
            shooter.pause();
        }
        try {
            // Stop all movement before switching state
            currentState.setAngle(0);
            currentState.setAngularVelocity(0);
            currentState.setVelocity(new Vec2());
            currentState.resetBody();
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (currentState.mode) {
            case 0:
                previousMode = currentState.mode;
                currentState = flyingState;
                break;
            case 1:
                // Mode 1 is the middle step: it continues away from the mode it came from, so
                // repeated calls cycle 0, 1, 2, 1, 0.
                switch (previousMode) {
                    case 0:
                        previousMode = currentState.mode;
                        currentState = rightState;
                        break;
                    case 2:
                        previousMode = currentState.mode;
                        currentState = leftState;
                        break;
                }
                break;
            case 2:
                previousMode = currentState.mode;
                currentState = flyingState;
                break;
        }

        try {
            // The carried velocity is halved and scaled down by 10, so a velocity of 400 arrives
            // as 20 on the new body.
            lastSpeed.divide(2);
            lastSpeed.scaleDown10();
            currentState.setVelocity(lastSpeed);
            currentState.place(lastPos, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shooter.isFiring()) {
            shooter.resume();
        }
    }

    /**
     * Switches directly to {@code targetMode}, updating sprite frames and
     * carrying over position and the scaled velocity.
     *
     * @param targetMode 0 or 2 selects that body; any other value selects mode 1.
     */
    private void transitionTo(int targetMode) {
        Vec2 lastPos;
        Vec2 lastSpeed;

        lastPos = currentState.location;
        lastSpeed = currentState.getVelocity();

        if (shooter.isFiring()) {
            shooter.pause();
        }

        try {
            currentState.setAngle(0);
            currentState.setAngularVelocity(0);
            currentState.setVelocity(new Vec2());
            currentState.resetBody();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike transition(), previousMode is always the mode left, whatever the target.
        previousMode = currentState.mode;
        switch (targetMode) {
            case 0:
                currentState = leftState;
                break;
            case 2:
                currentState = rightState;
                break;
            default:
                currentState = flyingState;
                break;
        }

        // The sprite frames and transform are set directly here, because update() only reapplies
        // them when getFrames() returns a different array.
        sprite.setFrameSequence(currentState.getFrameSequence());
        sprite.setTransform(currentState.getStateTransform());

        try {
            // Carry the scaled velocity and the position over to the new body
            lastSpeed.divide(2);
            lastSpeed.scaleDown10();
            currentState.setVelocity(lastSpeed);
            currentState.place(lastPos, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (shooter.isFiring()) {
            shooter.resume();
        }
    }

    /** Switches from the mode 0 body to the mode 2 body; no-op otherwise. */
    public final void faceRight() {
        if (currentState == leftState) {
            transitionTo(2);
        }
    }

    /** Switches from the mode 2 body to the mode 0 body; no-op otherwise. */
    public final void faceLeft() {
        if (currentState == rightState) {
            transitionTo(0);
        }
    }

    /**
     * Asks the shooter whether it hits the supplied vehicle.
     *
     * @param vehicle The target vehicle to test against.
     * @return the shooter's answer.
     */
    public final boolean hitBy(Vehicle vehicle) {
        return shooter.hitBy(vehicle);
    }
}

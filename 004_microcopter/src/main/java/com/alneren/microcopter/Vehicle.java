package com.alneren.microcopter;

import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Base class for level vehicles and objects. Handles physics body creation,
 * sprite animation frame selection based on heading, trigger callbacks, a
 * constant driving force and an optional {@link Behavior}.
 */
public class Vehicle extends Ship {

    /** Constant force applied each tick while the velocity is within {@link #range}. */
    public Vec2 force;

    /** Main animated sprite for this vehicle. */
    public Sprite sprite;

    /** Optional extra sprite kept on the vehicle's position. */
    public Sprite shadow;

    /** Type name used for trigger matching. */
    public String typeName;

    /** Currently applied animation frame sequence. */
    protected int[] frames;

    /** Definition loaded from the asset path, supplying sprite and body parameters. */
    public ChapterMap spriteInfo;

    /** Whether this vehicle is updated and painted. */
    public boolean active;

    /** Whether contact with the helicopter fails the level. */
    public boolean deadly;

    /**
     * Speed limit: the constant force is only applied while both velocity
     * components stay within it. 0 disables the limit.
     */
    private final int range;

    /** Optional behavior script attached to this vehicle (null for plain vehicles). */
    public Behavior behavior;

    /** Flag passed at construction. */
    public final boolean collidable;

    /** Triggers that are currently waiting for a matching contact. */
    public Vector pendingHits;

    /** Triggers that fired and wait for their timer before being re-armed. */
    private ScriptCall[] events;

    /** Remaining ticks for each entry in {@link #events}. */
    private int[] eventTimers;

    /** Count of entries in {@link #events} and {@link #eventTimers}. */
    private int eventCount;

    /** Spawn x position in pixels. */
    private int startX;

    /** Spawn y position in pixels. */
    public int startY;

    /** Starting rotation angle in whole degrees. */
    private final int startAngle;

    /**
     * Constructs a Vehicle from a definition asset and spawn parameters.
     *
     * @param spriteAssetPath Asset path of the definition.
     * @param x               Spawn x position in pixels.
     * @param y               Spawn y position in pixels.
     * @param typeName        Type name for trigger matching.
     * @param active          Whether the vehicle is immediately active.
     * @param forceX          X component of the constant force.
     * @param forceY          Y component of the constant force.
     * @param deadly          Whether contact with the helicopter fails the level.
     * @param startAngle      Starting rotation angle in whole degrees.
     * @param speedLimit      Speed limit for the constant force; 0 disables it.
     * @param collidable      Flag stored in {@link #collidable}.
     */
    protected Vehicle(String spriteAssetPath, int x, int y, String typeName,
                      boolean active, int forceX, int forceY, boolean deadly,
                      int startAngle, int speedLimit, boolean collidable) {
        this.typeName = typeName;
        this.pendingHits = new Vector();
        this.active = active;
        this.deadly = deadly;
        this.eventCount = 0;
        // Room for 10 fired triggers at first; onHit grows both arrays when more could wait.
        this.events = new ScriptCall[10];
        this.eventTimers = new int[10];
        this.startAngle = startAngle;
        this.collidable = collidable;

        // The force is given in pixels and scaled up by 10 into body units once, at construction.
        force = new Vec2(forceX, forceY);
        force.scaleUp10();
        this.startX = x;
        this.startY = y;
        this.range = speedLimit;

        spriteInfo = new ChapterMap(spriteAssetPath);
        createSprite(x, y);

        // Resolve behavior from name
        if (!StringUtil.isEmpty(spriteInfo.behaviorName)) {
            behavior = Behavior.create(this, spriteInfo.behaviorName);
        }
    }

    /**
     * Creates the main sprite and positions it at the vehicle's starting pixel location.
     *
     * @param x Horizontal pixel position.
     * @param y Vertical pixel position.
     */
    protected void createSprite(int x, int y) {
        sprite = new Sprite(ImageCache.get(spriteInfo.imagePath), spriteInfo.frameWidth, spriteInfo.frameHeight);
        sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
        if (!spriteInfo.rotating) {
            frames = spriteInfo.frames0;
            sprite.setFrameSequence(frames);
        }
    }

    /**
     * Factory method that returns the appropriate {@link Vehicle} subclass
     * based on the start of the asset path. Strings beginning with
     * {@code "/at"} yield a {@link Target}; strings beginning with
     * {@code "/br"} yield a {@link Bridge}; all others yield a plain {@code Vehicle}.
     *
     * @param spriteAssetPath Asset path that also selects the subclass.
     * @param x               Spawn x position in pixels.
     * @param y               Spawn y position in pixels.
     * @param typeName        Type name for trigger matching.
     * @param active          Whether the vehicle is immediately active.
     * @param forceX          X component of the constant force.
     * @param deadly          Whether contact with the helicopter fails the level.
     * @param startAngle      Starting heading angle in whole degrees.
     * @param speedLimit      Speed limit for the constant force; 0 disables it.
     * @param collidable      Flag for a plain {@code Vehicle}.
     * @return A fully constructed {@link Vehicle} (subclass) instance.
     */
    public static Vehicle create(String spriteAssetPath, int x, int y, String typeName,
                                  boolean active, int forceX, boolean deadly,
                                  int startAngle, int speedLimit, boolean collidable) {
        // Only the prefix of the asset path selects the subclass; the force Y component is always
        // 0 for every vehicle built here.
        if (spriteAssetPath.startsWith("/at")) {
            return new Target(spriteAssetPath, x, y, typeName, active, forceX, 0, deadly, startAngle, speedLimit);
        }
        if (spriteAssetPath.startsWith("/br")) {
            return new Bridge(spriteAssetPath, x, y, typeName, active, forceX, 0, deadly, startAngle, speedLimit);
        }
        return new Vehicle(spriteAssetPath, x, y, typeName, active, forceX, 0, deadly, startAngle, speedLimit, collidable);
    }

    /**
     * Creates this vehicle's physics body and places it at its starting
     * location and angle.
     *
     * @param physicsContext The {@link Physics} context for this level.
     */
    public final void spawn(Physics physicsContext) {
        try {
            Shape physicsShape = new Shape(spriteInfo.hull, true);
            // Definition values are converted to fixed point and then divided by 10 before they
            // reach the body.
            int mass = Fixed.toFixed(spriteInfo.mass) / 10;
            int restitution = Fixed.toFixed(spriteInfo.restitution) / 10;
            int friction = Fixed.toFixed(spriteInfo.friction) / 10;

            createBody(physicsContext, physicsShape, mass, restitution, friction, true);

            // Degrees to fixed-point radians; long avoids overflow for large angles
            int radians = (int) ((long) startAngle * 6588397 / 360);
            Vec2 initPos = new Vec2(startX, startY).scaleUp10();
            place(initPos, radians);
            // The body is put to sleep and its state saved straight after placement, so it starts
            // at rest.
            sleep();
            saveState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once per physics tick. Updates sprite animation, applies the
     * constant force while within the {@link #range} speed limit, counts down
     * fired triggers and re-arms the expired ones, and updates the attached
     * {@link Behavior}. Does nothing if the vehicle is inactive.
     */
    public final void update() {
        if (!active) {
            return;
        }
        chooseFrames();
        updateSprites();

        Vehicle self = this;
        int i;
        {
            Vec2 velocity = this.getVelocity();
            // With a range of 0 the force is always applied; otherwise it stops as soon as either
            // velocity component exceeds the range, which caps the speed the force can build.
            boolean overLimit = this.range != 0 && (Math.abs(velocity.px) > this.range || Math.abs(velocity.py) > this.range);

            if (!overLimit) {
                this.applyForce(this.force);
            }
        }
        Stack triggerQueue = null;
        ScriptCall trigger;

        // A timer at 0 re-arms its trigger into pendingHits; other timers count down by one, so a
        // trigger set to 20 in onHit comes back after 21 ticks.
        for (i = 0; i < self.eventCount; i++) {
            trigger = self.events[i];
            int countdown;
            if ((countdown = self.eventTimers[i]) == 0) {
                self.pendingHits.addElement(trigger);
                if (triggerQueue == null) {
                    triggerQueue = new Stack();
                }
                triggerQueue.push(new Integer(i));
            } else {
                self.eventTimers[i] = countdown - 1;
            }
        }
        // Remove expired entries by moving the last entry into their slot
        while (triggerQueue != null && !triggerQueue.isEmpty()) {
            int activeIdx = ((Integer) triggerQueue.pop()).intValue();
            self.eventCount--;
            self.events[activeIdx] = self.events[self.eventCount];
            self.eventTimers[activeIdx] = self.eventTimers[self.eventCount];
        }
        if (behavior != null) {
            behavior.update();
        }
        // This sleep only happens when the force vector is null and the body is nearly at rest.
        if (!isSleeping() && isAtRest() && force == null) {
            sleep();
        }
    }

    /**
     * Returns {@code true} when the vehicle is nearly at rest: both velocity
     * components are below 10 and the angular velocity is at most 100.
     */
    protected boolean isAtRest() {
        boolean barelyMoving = Math.abs(getVelocity().py) < 10 && Math.abs(getVelocity().px) < 10;
        boolean barelyTurning = Math.abs(getAngularVelocity()) <= 100;
        return barelyMoving && barelyTurning;
    }

    /**
     * Synchronises all sprite positions to the current physics body location
     * and advances animation to the next frame.
     */
    protected void updateSprites() {
        updateBody();

        Vec2 pixelPos = getPosition();
        int y = Fixed.toPixels(pixelPos.py);
        int x = Fixed.toPixels(pixelPos.px);
        sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
        sprite.nextFrame();
        if (shadow != null) {
            shadow.setPosition(x - shadow.getWidth() / 2, y - shadow.getHeight() / 2);
            shadow.nextFrame();
        }
    }

    /**
     * For rotating definitions, selects one of four frame sets and a sprite
     * transform from the heading in 16 sectors. Otherwise resets the angle to 0
     * whenever the heading is not close to level.
     */
    protected void chooseFrames() {
        if (spriteInfo.rotating) {
            // The heading is cut into 16 sectors of 411774 units, each 1/16 of the 6588397 full
            // turn. The frame set cycles 3, 2, 1, 0 while the transform steps 5, 3, 6, 0 for each
            // quarter turn.
            int angle = Fixed.angleOf(getAngle());

            if (205887 <= angle && angle < 617661) {
                setFrames(spriteInfo.frames3, 5);
                return;
            }
            if (617661 <= angle && angle < 1029435) {
                setFrames(spriteInfo.frames2, 5);
                return;
            }
            if (1029435 <= angle && angle < 1441209) {
                setFrames(spriteInfo.frames1, 5);
                return;
            }
            if (1441209 <= angle && angle < 1852983) {
                setFrames(spriteInfo.frames0, 5);
                return;
            }
            if (1852983 <= angle && angle < 2264757) {
                setFrames(spriteInfo.frames3, 3);
                return;
            }
            if (2264757 <= angle && angle < 2676531) {
                setFrames(spriteInfo.frames2, 3);
                return;
            }
            if (2676531 <= angle && angle < 3088305) {
                setFrames(spriteInfo.frames1, 3);
                return;
            }
            if (3088305 <= angle && angle < 3500079) {
                setFrames(spriteInfo.frames0, 3);
                return;
            }
            if (3500079 <= angle && angle < 3911853) {
                setFrames(spriteInfo.frames3, 6);
                return;
            }
            if (3911853 <= angle && angle < 4323627) {
                setFrames(spriteInfo.frames2, 6);
                return;
            }
            if (4323627 <= angle && angle < 4735401) {
                setFrames(spriteInfo.frames1, 6);
                return;
            }
            if (4735401 <= angle && angle < 5147175) {
                setFrames(spriteInfo.frames0, 6);
                return;
            }
            if (5147175 <= angle && angle < 5558949) {
                setFrames(spriteInfo.frames3, 0);
                return;
            }
            if (5558949 <= angle && angle < 5970723) {
                setFrames(spriteInfo.frames2, 0);
                return;
            }
            if (5970723 <= angle && angle < 6382497) {
                setFrames(spriteInfo.frames1, 0);
                return;
            }
            // The last sector wraps past zero, so it also covers angles below 205887 as well as
            // the top of the range.
            if (6382497 <= angle || angle < 617661) {
                setFrames(spriteInfo.frames0, 0);
            }
            return;
        }
        // Non-rotating vehicles are snapped back to angle 0 whenever they are not already near
        // level.
        if (!isNearLevel()) {
            setAngle(0);
        }
    }

    /** Replaces the current frame sequence only when the sequence has changed. */
    private void setFrames(int[] newFrames, int transform) {
        // Frame arrays come from the definition and are compared by reference, so an unchanged
        // sequence keeps its current animation frame.
        if (frames != newFrames) {
            frames = newFrames;
            sprite.setFrameSequence(frames);
            sprite.setTransform(transform);
        }
    }

    /**
     * Renders the vehicle's main sprite and optional extra sprite if the vehicle is active.
     *
     * @param g The current graphics context.
     */
    public void paint(Graphics g) {
        if (active) {
            sprite.paint(g);
            if (shadow != null) {
                shadow.paint(g);
            }
        }
    }

    /**
     * Notifies the attached {@link Behavior} of the contact, then runs the
     * default handling.
     */
    protected final boolean onMove(GameObject other, int oldAngle, int newAngle, int direction) {
        // The behavior is told of every contact before the default handling decides the result.
        if (behavior != null) {
            behavior.onCollide();
        }
        return super.onMove(other, oldAngle, newAngle, direction);
    }

    /**
     * Matches pending triggers against the other object: a trigger named
     * "helico" matches the helicopter, any other name matches a vehicle with
     * that type name. Matched triggers leave {@link #pendingHits}; those whose
     * event is accepted by {@link ScriptRunner#activateScript} are re-armed after
     * 20 ticks. Sets the world failed flag if {@link #deadly} and the other
     * object is the helicopter.
     */
    protected void onHit(GameObject other, int[][] otherColPtr, int[][] thisColPtr, int depth) {
        if (!pendingHits.isEmpty()) {
            // Every pending trigger may fire in this pass, so the re-arm arrays grow to hold them all.
            if (eventCount + pendingHits.size() > events.length) {
                ScriptCall[] grownEvents = new ScriptCall[eventCount + pendingHits.size()];
                int[] grownTimers = new int[grownEvents.length];
                System.arraycopy(events, 0, grownEvents, 0, eventCount);
                System.arraycopy(eventTimers, 0, grownTimers, 0, eventCount);
                events = grownEvents;
                eventTimers = grownTimers;
            }
            Stack remove = new Stack();
            // Matched triggers are collected first and removed after the loop, so removing them
            // does not shift the indices still being scanned.
            for (int i = 0; i < pendingHits.size(); i++) {
                ScriptCall trigger = (ScriptCall) pendingHits.elementAt(i);
                String name = trigger.targetName;
                String event = trigger.eventName;
                // A trigger is taken out of pendingHits when it matches, even if its event flag is
                // not set; only set flags get a 20 tick re-arm timer.
                if (other instanceof Chopper && name.equals("helico")) {
                    if (ScriptRunner.activateScript(event)) {
                        events[eventCount] = trigger;
                        eventTimers[eventCount] = 20;
                        eventCount++;
                    }

                    remove.push(trigger);
                } else if (other instanceof Vehicle && name.equals(((Vehicle) other).typeName)) {
                    if (ScriptRunner.activateScript(event)) {
                        events[eventCount] = trigger;
                        eventTimers[eventCount] = 20;
                        eventCount++;
                    }

                    remove.push(trigger);
                }
            }

            while (!remove.isEmpty()) {
                ScriptCall t = (ScriptCall) remove.pop();
                pendingHits.removeElement(t);
            }
        }
        // The failed flag is set on any contact with a helicopter body, whether or not a trigger
        // matched.
        if (deadly && other instanceof Chopper) {
            ScriptRunner.world.failed = true;
        }
    }

    /**
     * Returns {@code true} if the raw heading is below 36602 or above 6551795
     * fixed-point angle units, i.e. close to level.
     *
     * @return {@code true} when the heading is near zero.
     */
    public final boolean isNearLevel() {
        int angle = getAngle();
        // The band is about 36602 units on each side of 0 out of 6588397, about 2 degrees.
        return 6551795 < angle || angle < 36602;
    }
}

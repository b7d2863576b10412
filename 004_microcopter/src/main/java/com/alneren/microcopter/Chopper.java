package com.alneren.microcopter;

/**
 * Physics and animation state for one mode of the helicopter. Each instance is
 * a distinct body with its own collision hull and animation frame selection.
 * The mode is given by {@link #mode}.
 */
public final class Chopper extends Ship {

    /** Mode index (0, 1 or 2) selecting hull, frames and transforms. */
    public int mode;

    /** Set to {@code true} when a contact with a wall below the body is detected. */
    public boolean landed;

    /** Animation frames used when the heading is near level. */
    public static final int[] frontFrames = {0, 1, 2, 3, 4};

    /** Animation frames, tilt set 1. */
    private static final int[] tiltFrames1 = {5, 6, 7, 8, 9};

    /** Animation frames, tilt set 2. */
    private static final int[] tiltFrames2 = {10, 11, 12, 13, 14};

    /** Animation frames, tilt set 3. */
    private static final int[] tiltFrames3 = {15, 16, 17, 18, 19};

    /** Animation frames, tilt set 4. */
    private static final int[] tiltFrames4 = {20, 21, 22, 23, 24};


    /** Animation frames, tilt set 5. */
    private static final int[] tiltFrames5 = {25, 26, 27, 28, 29};

    /** Animation frames, tilt set 6. */
    private static final int[] tiltFrames6 = {30, 31, 32, 33, 34};

    /** Mode 1 frames used when the heading is near level. */
    private static final int[] rearFrames = {35, 36, 37, 38, 39};

    /** Mode 1 frames used when the body is tilted. */
    private static final int[] sideFrames = {40, 41, 42, 43, 44};

    /** Collision hull for mode 2. */
    private static final Shape rightHull;

    /** Collision hull for mode 0. */
    private static final Shape leftHull;

    /** Collision hull for mode 1. */
    private static final Shape flyingHull;

    /**
     * Creates a new Chopper instance for {@code flightMode} and registers its
     * collision shape with the supplied physics world.
     *
     * @param physicsContext The {@link Physics} instance that manages the simulation.
     * @param flightMode     0, 1 or 2; selects the collision hull.
     */
    public Chopper(Physics physicsContext, int flightMode) {
        mode = flightMode;
        landed = false;
        try {
            Shape collisionShape;
            switch (flightMode) {
                case 0:
                    collisionShape = Chopper.leftHull;
                    break;
                case 1:
                    collisionShape = Chopper.flyingHull;
                    break;
                case 2:
                    collisionShape = Chopper.rightHull;
                    break;
                // An unknown mode passes a null hull to createBody; any exception from that is
                // only logged.
                default:
                    collisionShape = null;
            }

            // Every mode body uses the same mass, restitution and friction: 1 converted to fixed
            // point and divided by 10.
            createBody(physicsContext, collisionShape, Fixed.toFixed(1) / 10, Fixed.toFixed(1) / 10, Fixed.toFixed(1) / 10, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the sprite transform for the current heading: 2 (mirror) in
     * mode 0, and in mode 1 while the heading is between 0 and 183011
     * fixed-point units; 0 otherwise.
     *
     * @return 2 when a horizontal mirror is needed; 0 otherwise.
     */
    public final int getFrameTransform() {
        int transform = 0;
        if (mode == 1) {
            int heading;
            // In mode 1 only headings just above 0, up to 183011 (about 10 degrees), are mirrored;
            // the matching headings just below a full turn are not.
            if ((heading = Fixed.angleOf(getAngle())) >= 0 && heading < 183011) {
                transform = 2;
            }
        } else if (mode == 0) {
            transform = 2;
        }
        return transform;
    }

    /**
     * Selects the animation frame array that best represents the current
     * heading for this mode.
     *
     * @return The frame sequence to apply to the sprite.
     */
    public final int[] getFrames() {
        int heading = Fixed.angleOf(getAngle());
        int[] frames;
        if (mode == 1) {
            // Headings near 0 and near 6588397 are both treated as level; 137258 units (about 7.5
            // degrees) separate level frames from tilted ones.
            if (heading >= 0 && heading <= 183011) {
                if (heading >= 0 && heading < 137258) {
                    frames = rearFrames;
                } else {
                    frames = sideFrames;
                }
            } else if (6451139 < heading && heading <= 6588397) {
                frames = rearFrames;
            } else {
                frames = sideFrames;
            }
        } else if (mode == 0) {
            // Mode 0 and mode 2 use the same angle bands but swap tilt sets 1 to 3 with 4 to 6,
            // since their hulls mirror each other.
            if (heading >= 0 && heading <= 549033) {
                if (heading >= 0 && heading < 137258) {
                    frames = frontFrames;
                } else if (137258 <= heading && heading < 274516) {
                    frames = tiltFrames1;
                } else if (274516 <= heading && heading < 411774) {
                    frames = tiltFrames2;
                } else {
                    frames = tiltFrames3;
                }
            } else if (6451139 < heading && heading <= 6588397) {
                frames = frontFrames;
            } else if (6313881 < heading && heading <= 6451139) {
                frames = tiltFrames4;
            } else if (6176623 < heading && heading <= 6313881) {
                frames = tiltFrames5;
            } else {
                frames = tiltFrames6;
            }
        } else if (heading >= 0 && heading <= 549033) {
            if (heading >= 0 && heading < 137258) {
                frames = frontFrames;
            } else if (137258 <= heading && heading < 274516) {
                frames = tiltFrames4;
            } else if (274516 <= heading && heading < 411774) {
                frames = tiltFrames5;
            } else {
                frames = tiltFrames6;
            }
        } else if (6451139 < heading && heading <= 6588397) {
            frames = frontFrames;
        } else if (6313881 < heading && heading <= 6451139) {
            frames = tiltFrames1;
        } else if (6176623 < heading && heading <= 6313881) {
            frames = tiltFrames2;
        } else {
            frames = tiltFrames3;
        }
        return frames;
    }

    /**
     * Returns the starting transform for the mode that this state represents,
     * used immediately after a state switch.
     *
     * @return 2 (mirrored horizontally) for mode 0; 0 otherwise.
     */
    public final int getStateTransform() {
        switch (mode) {
            case 0:
                return 2;
            case 1:
            case 2:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Returns the starting frame sequence for the mode that this state
     * represents, used immediately after a state switch.
     *
     * @return {@link #frontFrames} for modes 0 and 2, {@link #rearFrames}
     *         for mode 1, or {@code null} for an unknown mode.
     */
    public final int[] getFrameSequence() {
        int[] seq;
        switch (mode) {
            case 0:
            case 2:
                seq = frontFrames;
                break;
            case 1:
                seq = rearFrames;
                break;
            default:
                seq = null;
                break;
        }
        return seq;
    }
    /**
     * When the body is tilted or spinning fast, clamps the heading to the mode's
     * limit and reverses the reduced angular velocity; otherwise resets angle and
     * angular velocity to 0. Also clears the {@link #landed} flag at the end.
     */
    public final void stabilize() {
        Chopper self = this;
        int heading = self.getAngle();
        int spin = self.getAngularVelocity();
        // The tilt limit is 549033 units (30 degrees) for modes 0 and 2 and 183011 (10 degrees) in
        // mode 1.
        int targetAngle = 549033;
        if (self.mode == 1) {
            targetAngle = 183011;
        }
        // A body beyond about 7.5 degrees, or spinning faster than 10000, is only clamped when it
        // is past the limit; within the limit it keeps its own angle and spin.
        if (6451139 > heading && heading > 137258 || Math.abs(spin) > 10000) {
            if (targetAngle < heading && heading < 6588397 - targetAngle) {
                // 3294198 is half a turn, so headings up to that point are clamped to +limit and
                // the rest to the full turn minus the limit.
                if (heading < 3294198) {
                    self.setAngle(targetAngle);
                } else {
                    self.setAngle(6588397 - targetAngle);
                }
                // The spin is reduced by 10000 toward zero and then reversed, which bounces the
                // body back off the limit.
                if (spin > 0) {
                    spin -= 10000;
                } else {
                    spin += 10000;
                }
                self.setAngularVelocity(-spin);
            }
        } else {
            self.setAngle(0);
            self.setAngularVelocity(0);
        }
        updateBody();
        // landed is cleared once per frame so it only reflects contacts found since the last
        // stabilize.
        landed = false;
    }

    /**
     * Vibrates when either velocity component exceeds 2000 and the game
     * context allows it. Always reports the move as accepted.
     */
    protected final boolean onMove(GameObject other, int oldAngle, int newAngle, int direction) {
        Vec2 velocity = getVelocity();
        GameContext context = GameContext.getInstance();
        if ((Math.abs(velocity.px) > 2000 || Math.abs(velocity.py) > 2000)
                && context.soundEnabled) {
            GameContext.vibrate();
        }
        // The move is always accepted; the check only decides whether to vibrate.
        return true;
    }

    /**
     * Detects contact with a {@link Wall} object: if no wall point lies above
     * any of the chopper's points, {@link #landed} is set to {@code true}.
     */
    protected final void onHit(GameObject other, int[][] otherColPtr, int[][] thisColPtr, int depth) {
        if (other instanceof Wall) {
            GameObject wall = other;
            Vec2 wallPos = wall.location;
            Vec2 selfPos = location;
            Vec2[] wallPoints = wall.shape.points;
            Vec2[] selfPoints = shape.points;
            boolean onSurface = true;
            for (int i = 0; i < selfPoints.length; i++) {
                for (int j = 0; j < wallPoints.length; j++) {
                    // Y grows downward, so any wall point above a chopper point means the wall is
                    // not beneath the body; the break only ends the inner loop.
                    if (wallPoints[j].py + wallPos.py >= selfPoints[i].py + selfPos.py) continue;
                    onSurface = false;
                    break;
                }
            }

            if (onSurface) {
                landed = true;
            }
        }
        super.onHit(other, otherColPtr, thisColPtr, depth);
    }
    static {
        Vec2 entry;
        entry = new Vec2(-9, -6);
        Vec2 exit;
        exit = new Vec2(-12, -4);
        Vec2 midLeft;
        midLeft = new Vec2(-12, 8);
        Vec2 midRight;
        midRight = new Vec2(3, 8);
        Vec2 noseLeft;
        noseLeft = new Vec2(15, 3);
        Vec2 noseRight;
        noseRight = new Vec2(15, -5);
        Vec2 topLeft;
        topLeft = new Vec2(4, -6);
        Vec2[] rightVertices;
        rightVertices = new Vec2[]{topLeft, noseRight, noseLeft, midRight, midLeft, exit, entry};
        rightHull = new Shape(Fixed.buildHull(rightVertices), true);

        // The mode 0 hull is the mode 2 hull mirrored in x.
        entry = new Vec2(9, -6);
        exit = new Vec2(12, -4);
        midLeft = new Vec2(12, 8);
        midRight = new Vec2(-3, 8);
        noseLeft = new Vec2(-15, 3);
        noseRight = new Vec2(-15, -5);
        topLeft = new Vec2(-4, -6);
        Vec2[] leftVertices;
        leftVertices = new Vec2[]{topLeft, noseRight, noseLeft, midRight, midLeft, exit, entry};
        leftHull = new Shape(Fixed.buildHull(leftVertices), true);

        entry = new Vec2(8, 8);
        exit = new Vec2(-8, 8);
        midLeft = new Vec2(-13, -8);
        midRight = new Vec2(13, -8);
        Vec2[] flyingVertices;
        flyingVertices = new Vec2[]{midRight, midLeft, exit, entry};
        flyingHull = new Shape(Fixed.buildHull(flyingVertices), true);
    }
}

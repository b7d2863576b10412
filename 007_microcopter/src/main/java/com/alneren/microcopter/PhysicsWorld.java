/*
 * Runs a 2D rigid-body world in fixed point (1024 stands for 1) that holds up to 20 dynamic Copter
 * bodies and 25 static LightBody bodies, each mirrored slot for slot in its own CollisionGrid.
 * stepSimulation advances one frame in a fixed order: it applies removals queued by queueBody,
 * integrates gravity into non-stalled dynamic bodies, and finds overlapping pairs through the
 * grids. It resolves each pair with a separating-axis test, a positional push-out and contact
 * impulses with restitution and friction, then runs the registered Contact joints for a set number
 * of passes. reset must run before initialize, because only reset creates gravity and the impulse
 * accumulators; initialize must run before any other call, or fail throws with "World not inited".
 */
package com.alneren.microcopter;

import java.util.Vector;

public final class PhysicsWorld
{
    /**
     * reset sets stallSpin, stallFrames and stallSpeedSquared to -1, and no method of this class
     * writes them afterwards; the getters near the end only report them.
     */
    private int stallSpin;
    private int stallFrames;

    /**
     * Grid over the static bodies; its slot numbers are indices into staticBodies, so every move
     * in that array is mirrored with clearBounds and setBounds.
     */
    private CollisionGrid staticIndex;

    /**
     * Packed array: only the first dynamicCount entries are live, and each body's state field
     * holds its own index here, which grid queries and the joint passes rely on.
     */
    private Copter[] dynamicBodies;
    private int dynamicCount;

    /**
     * Packed array of static bodies, live up to staticCount; removal keeps it packed by moving the
     * last entry down.
     */
    private LightBody[] staticBodies;
    private int staticCount;

    /**
     * Bit k set means dynamicBodies[k] is active this step; a single long covers slots 0 to 63.
     */
    private long[] activeBits;
    /**
     * Sized 21 by initialize: one count slot plus one slot per dynamic body.
     */
    private int[] activeIndex;
    /**
     * Bodies queued for removal at the start of the next step; addBody refuses any body still
     * waiting here.
     */
    private Vector pendingBodies;

    /**
     * Number of live leading entries in contacts.
     */
    private int contactCount;
    /**
     * Number of joint passes per step; reset sets it to 1 and no method here changes it.
     */
    private int iterations;

    /**
     * Added through accumulate to every non-stalled dynamic body at the start of each step's
     * integration.
     */
    private Point gravity;

    /**
     * Spin change summed over the contact points of one collision, slot 0 for body A and slot 1
     * for body B.
     */
    private int[] impulseCounts;
    /**
     * Linear velocity change summed over the contact points of one collision, using the same slots
     * as impulseCounts.
     */
    private Point[] impulses;
    private Point tmpVec;

    private byte mode;
    /**
     * True only between initialize and the next reset; public calls check it and raise code 3 when
     * it is false.
     */
    private boolean inited;
    private long stallSpeedSquared;

    /**
     * Indexed by the code passed to fail; this class raises codes 3, 7, 12 and 14.
     */
    private static final String[] errorMessages = {
            "Wrong collision proxy", "Mass caclulation error", "Inertia calculation error", "World not inited",
            "Wrong world bounds", "Null tile objects", "Body not inited", "Denom in solveCollision is 0",
            "Wrong world type", "This feature is not supported in this edition", "Wrong tile objects",
            "Vector is null", "Too many objects", "Ray test failed, tile size of grid not same",
            "Can't add object, being removed", "Can't change pos, body not spawned",
            "Can't recompute AABB, body is spawned"
    };
    /**
     * Entries from contactCount on are null, because removeContact nulls the slot it frees.
     */
    public Contact[] contacts;
    /**
     * Grid over the dynamic bodies, slot numbers matching dynamicBodies indices and each body's
     * state.
     */
    public CollisionGrid dynamicIndex;

    /**
     * Leaves every field null; reset and then initialize are needed before the world can be used.
     */
    public PhysicsWorld()
    {
    }

    /**
     * Drops all bodies, grids and contacts and puts the world back into the uninitialised state,
     * so public calls fail until initialize runs again.
     */
    public final void reset()
    {
        contacts = null;
        dynamicIndex = null;
        staticIndex = null;
        dynamicBodies = null;
        staticBodies = null;
        // pendingBodies is null before the first initialize, hence the check.
        if(pendingBodies != null)
        {
            pendingBodies.removeAllElements();
            pendingBodies = null;
        }
        activeIndex = null;
        // Only a request to the VM to reclaim the arrays just released.
        System.gc();
        mode = 0;
        stallSpeedSquared = -1L;
        stallSpin = -1;
        stallFrames = -1;
        impulses = (new Point[] {
            new Point(), new Point()
        });
        tmpVec = new Point();
        impulseCounts = new int[2];
        gravity = new Point();
        iterations = 1;
        inited = false;
    }

    public final void initialize(int mapWidth, int mapHeight)
    {
        dynamicIndex = new CollisionGrid(15, mapWidth, mapHeight, 20);
        staticIndex = new CollisionGrid(15, mapWidth, mapHeight, 25);

        dynamicBodies = new Copter[20];
        dynamicCount = 0;

        staticBodies = new LightBody[25];
        staticCount = 0;

        activeIndex = new int[21];
        // stepSimulation never rewrites slots 1 to 20, so the active list is always the first
        // dynamicCount bodies in array order.
        for (int i = 1; i <= 20; i++)
        {
            activeIndex[i] = i - 1;
        }

        // One word is enough because at most 20 slots exist.
        activeBits = new long[1];
        pendingBodies = new Vector();
        
        contacts = new Contact[20];
        contactCount = 0;
        inited = true;
    }

    /**
     * Copies the vector into the world's gravity Point through set; it takes effect at the next
     * stepSimulation.
     */
    public final void addGravity(Point gravity)
    {
        this.gravity.set(gravity);
    }

    /**
     * Appends a joint that the last phase of stepSimulation will solve; fail throws, so nothing is
     * written after a failed check.
     */
    public final void addContact(Contact contact)
    {
        if(!inited)
            fail((byte)3);
        // The check fires at length - 1, so at most 19 contacts fit: with 20 slots, the 20th call
        // sees contactCount 19 and throws, and slot 19 stays empty.
        if(contactCount == contacts.length - 1)
            fail((byte)12);
        contacts[contactCount++] = contact;
    }

    /**
     * Swap-with-last removal: the last live contact moves into the freed slot and the old last
     * slot is nulled, so order changes but the live entries stay packed. Only the first match is
     * removed, and a contact that is not stored is ignored.
     */
    public final void removeContact(Contact contact)
    {
        for(int i = 0; i < contactCount; i++)
        {
            if(contacts[i] != contact)
                continue;
            contactCount--;
            if(i != contactCount)
                contacts[i] = contacts[contactCount];
            contacts[contactCount] = null;
            break;
        }

    }

    public final int getContactCount()
    {
        return contactCount;
    }

    /**
     * Puts a body into the next free slot of the dynamic or static array and its grid. It refuses
     * with code 14 any body still in pendingBodies, since the next stepSimulation would remove it
     * again.
     */
    public final synchronized void addBody(Body body, boolean isDynamic)
    {
        if(!inited)
        {
            fail((byte)3);
            return;
        }
        int size = pendingBodies.size();
        for(int j = 0; j < size; j++)
            if(body == pendingBodies.elementAt(j))
            {
                fail((byte)14);
                return;
            }

        if(isDynamic && dynamicBodies != null)
        {
            // A body past the 20 slots is refused; the body's state is set to its slot so later
            // swaps can renumber it.
            if(dynamicCount == dynamicBodies.length)
                fail((byte)12);
            // The cast requires a dynamic body to be a Copter; any other Body type throws
            // ClassCastException here.
            dynamicBodies[dynamicCount] = (Copter)body;
            dynamicBodies[dynamicCount].state = dynamicCount;
            // The grid slot number is the array index, keeping grid and array in step.
            dynamicIndex.setBounds(dynamicCount, body.bounds);
            dynamicCount++;
        }
        if(!isDynamic && staticBodies != null)
        {
            // Static bodies must be LightBody instances, and their grid slot is likewise their
            // array index.
            staticBodies[staticCount] = (LightBody)body;
            staticIndex.setBounds(staticCount, body.bounds);
            staticCount++;
        }
        (new StringBuffer()).append("Nbobjets stat/dyn:").append(staticCount).append("/").append(dynamicCount).toString();
    }

    /**
     * Defers removal: nothing changes until the next stepSimulation, which takes the body out of
     * whichever list holds it. A queued body that is in neither list is simply not found.
     */
    public final void queueBody(Body body)
    {
        if(!inited)
        {
            fail((byte)3);
            return;
        }
        pendingBodies.addElement(body);
    }

    /**
     * Removals come first so no later stage touches a removed body, and integration runs before
     * collision so overlaps are tested at the new positions. The joint passes run last, on the
     * velocities left by collision response.
     */
    public final void stepSimulation()
    {
        if(!inited)
        {
            fail((byte)3);
            return;
        }
        int size = pendingBodies.size();
        for(int j = 0; j < size; j++)
        {
            Object pending = pendingBodies.elementAt(j);
            boolean found = false;
            for(int k = 0; k < dynamicCount; k++)
            {
                if(dynamicBodies[k] != pending)
                    continue;
                found = true;
                // Both the freed slot and the last slot are cleared from the grid before the last
                // body is copied into slot k and registered there. Example: with 5 bodies,
                // removing slot 1 clears slots 1 and 4, moves body 4 to slot 1, sets its state to
                // 1 and leaves 4 bodies.
                dynamicIndex.clearBounds(k, dynamicBodies[k].bounds);
                dynamicCount--;
                if(k != dynamicCount)
                {
                    dynamicIndex.clearBounds(dynamicCount, dynamicBodies[dynamicCount].bounds);
                    dynamicBodies[k] = dynamicBodies[dynamicCount];
                    dynamicIndex.setBounds(k, dynamicBodies[k].bounds);
                    // state must follow the move, because the neighbour query and the activeBits
                    // test both use it as the slot number.
                    dynamicBodies[k].state = k;
                }
                dynamicBodies[dynamicCount] = null;
                break;
            }

            // A body removed from the dynamic list is not also looked for among the static bodies.
            if(found) continue;
            // Static bodies carry no slot field, so only the grid is renumbered when the last one
            // moves down.
            for(int l = 0; l < staticCount; l++)
            {
                if(staticBodies[l] != pending)
                    continue;
                staticIndex.clearBounds(l, staticBodies[l].bounds);
                staticCount--;
                if(l != staticCount)
                {
                    staticIndex.clearBounds(staticCount, staticBodies[staticCount].bounds);
                    staticBodies[l] = staticBodies[staticCount];
                    staticIndex.setBounds(l, staticBodies[l].bounds);
                }
                staticBodies[staticCount] = null;
                break;
            }

        }

        // Cleared only after the loop; a body queued twice in one frame is simply not found the
        // second time.
        pendingBodies.removeAllElements();
        // activeIndex[0] holds the count and slots 1..count hold body indices; initialize fills it
        // with the identity 0..19, so every dynamic body is active.
        activeIndex[0] = dynamicCount;
        // The bits are rebuilt from the active list each step so the joint passes can test slot
        // membership without searching.
        for(int i = 0; i < activeBits.length; i++)
            activeBits[i] = 0L;

        for(int i = 1; i <= activeIndex[0]; i++)
        {
            // With a single long word only indices 0 to 63 fit; dynamicBodies holds 20, so word is
            // always 0 here.
            int word = activeIndex[i] >> 6;
            activeBits[word] |= 1L << ((activeIndex[i] - (word << 6)));
        }

        // Stalled bodies get neither gravity nor an update this step.
        for(int i = 1; i <= activeIndex[0]; i++)
        {
            Copter rigidbody;
            if((rigidbody = dynamicBodies[activeIndex[i]]).isStalled())
                continue;
            rigidbody.accumulate(gravity);
            rigidbody.update();
        }

        for(int i = 1; i <= activeIndex[0]; i++)
        {
            Copter rigidbody = dynamicBodies[activeIndex[i]];
            boolean collided = false;
            // The result holds its count at [0] and slot numbers from [1], the same layout as
            // activeIndex.
            int[] neighbours = dynamicIndex.queryIndices(rigidbody.state, dynamicCount, rigidbody.bounds);
            for(int n = 1; n <= neighbours[0]; n++)
            {
                Copter other = dynamicBodies[neighbours[n]];
                // Only pairs where both bodies are stalled are skipped; a stalled body still meets
                // a moving one.
                if(rigidbody.isStalled() && other.isStalled())
                    continue;
                // The inclusive bounds test runs before the canCollide checks and the
                // separating-axis work, and both bodies must accept the pair.
                if(aabbOverlap(rigidbody.bounds, other.bounds) && rigidbody.canCollide(other) && other.canCollide(rigidbody))
                    collided = solveCollision(rigidbody, other) || collided;
            }

            // Static bodies are tested only against non-stalled dynamic bodies; the static query
            // is passed -1 instead of a slot number.
            if(!rigidbody.isStalled())
            {
                int[] lightNeighbours = staticIndex.queryIndices(-1, staticCount, rigidbody.bounds);
                for(int n = 1; n <= lightNeighbours[0]; n++)
                {
                    LightBody lightbody = staticBodies[lightNeighbours[n]];
                    if(aabbOverlap(rigidbody.bounds, lightbody.bounds) && rigidbody.canCollide(lightbody) && lightbody.canCollide(rigidbody))
                        collided = solveCollision(rigidbody, lightbody) || collided;
                }

            }
        }

        // Each pass visits every live contact, so running more passes lets a contact see the
        // velocity changes made by the contacts solved before it.
        for(int pass = 0; pass < iterations; pass++)
        {
            for(int c = 0; c < contactCount; c++)
            {
                boolean touchesActive = false;
                Contact contact = contacts[c];
                // A contact is only solved this pass if at least one of its dynamic bodies is
                // marked active in activeBits; state is the body's slot in dynamicBodies.
                if(contact.bodyA.isDynamic)
                {
                    int state = ((Copter)contact.bodyA).state;
                    int word = state >> 6;
                    if((activeBits[word] & 1L << state - (word << 6)) != 0L)
                        touchesActive = true;
                }
                if(!touchesActive && contact.bodyB.isDynamic)
                {
                    int state = ((Copter)contact.bodyB).state;
                    int word = state >> 6;
                    if((activeBits[word] & 1L << state - (word << 6)) != 0L)
                        touchesActive = true;
                }
                if(!touchesActive)
                    continue;
                // These values scale impulses into velocity and spin changes, so they act as
                // inverse mass and inverse inertia; 0 means the body cannot be moved that way.
                int massA = contact.bodyA.getForwardInertia();
                int massB = contact.bodyB.getForwardInertia();
                int inertiaA = contact.bodyA.getTurnInertia();
                int inertiaB = contact.bodyB.getTurnInertia();
                // The joint is solved only when at least one side has a nonzero inverse mass and
                // is not stalled.
                if(massA != 0 && !((Copter)contact.bodyA).isStalled() || massB != 0 && !((Copter)contact.bodyB).isStalled())
                {
                    Point armA = contact.frameA.transformedFixed(contact.bodyA.getRotation());
                    Point armB = contact.frameB.transformedFixed(contact.bodyB.getRotation());
                    // Sum of the two inverse masses, shifted by 10 bits onto the matrix scale; it
                    // forms the diagonal of the matrix.
                    int invMass = massA + massB >> 10;
                    // effective mass matrix of the joint, inverted below
                    Matrix2D matrix2d;
                    (matrix2d = new Matrix2D(invMass, invMass)).matrix[0][0] += (int)(((long)inertiaA * armA.y >> 20) * armA.y >> 10);
                    // Each body adds its inverse inertia times the arm terms y*y, -x*y and x*x.
                    // The result maps an impulse at the anchor to the change in relative anchor
                    // velocity, and inverting it gives the impulse for a wanted velocity change.
                    int crossTermA = -(int)(((long)inertiaA * armA.x >> 20) * armA.y >> 10);
                    matrix2d.matrix[0][1] += crossTermA;
                    matrix2d.matrix[1][0] += crossTermA;
                    matrix2d.matrix[1][1] += (int)(((long)inertiaA * armA.x >> 20) * armA.x >> 10);
                    matrix2d.matrix[0][0] += (int)(((long)inertiaB * armB.y >> 20) * armB.y >> 10);
                    int crossTermB = -(int)(((long)inertiaB * armB.x >> 20) * armB.y >> 10);
                    matrix2d.matrix[0][1] += crossTermB;
                    matrix2d.matrix[1][0] += crossTermB;
                    matrix2d.matrix[1][1] += (int)(((long)inertiaB * armB.x >> 20) * armB.x >> 10);
                    matrix2d.invert();
                    Point drift;
                    (drift = contact.bodyA.position.plus(armA)).subtractInPlace(contact.bodyB.position);
                    drift.subtractInPlace(armB);
                    drift.scaleDown();
                    // Relative anchor velocity of B over A: each side is its linear velocity plus
                    // perpendicular(arm) scaled by its angular velocity. Subtracting the drift and
                    // negating gives the needed velocity change, which the inverted matrix turns
                    // into an impulse.
                    Point impulse;
                    (impulse = armB.perpendicular().scaledShift(contact.bodyB.getAngularVelocity(), 2)).subtractInPlace(armA.perpendicular().scaledShift(contact.bodyA.getAngularVelocity(), 2));
                    impulse.addInPlace(contact.bodyB.getVelocity());
                    impulse.subtractInPlace(contact.bodyA.getVelocity());
                    impulse.subtractInPlace(drift);
                    impulse.x = -impulse.x;
                    impulse.y = -impulse.y;
                    impulse.transformInPlace(matrix2d);
                    // A loses and B gains the same impulse, each scaled by its own inverse mass;
                    // reset is called on any body that isStalled reports as stalled after the
                    // change.
                    if(massA > 0)
                    {
                        Copter rigidA = (Copter)contact.bodyA;
                        rigidA.velocity.subtractInPlace(impulse.scaledShift(massA, 3));
                        if(inertiaA > 0)
                            rigidA.angularVelocity -= (int)((long)armA.cross(impulse) * inertiaA >> 20);
                        if(rigidA.isStalled())
                            rigidA.reset();
                    }
                    if(massB > 0)
                    {
                        Copter rigidB = (Copter)contact.bodyB;
                        rigidB.velocity.addInPlace(impulse.scaledShift(massB, 3));
                        if(inertiaB > 0)
                            rigidB.angularVelocity += (int)((long)armB.cross(impulse) * inertiaB >> 20);
                        if(rigidB.isStalled())
                            rigidB.reset();
                    }
                }
            }

        }

    }

    /**
     * Runs the separation test, both onCollide callbacks, the positional push-out and the contact
     * points, then sums per-point impulses and applies them. It returns true only when the shapes
     * overlap, both callbacks accept and at least one contact point is found.
     */
    private boolean solveCollision(Body bodyA, Body bodyB)
    {
        Point normal = new Point();
        int[] depth = new int[1];
        if(findSeparation(bodyA, bodyB, normal, depth))
        {
            int penetration = depth[0];
            boolean accepted = true;
            // Both callbacks always run even if the first rejects; B receives the normal negated,
            // and both receive the penetration negated.
            if(!bodyA.onCollide(bodyB, normal.x, normal.y, -penetration))
                accepted = false;
            if(!bodyB.onCollide(bodyA, -normal.x, -normal.y, -penetration))
                accepted = false;
            if(accepted)
            {
                // findSeparation stores overlaps as zero or negative numbers, so a negative
                // penetration means the shapes overlap.
                if(penetration < 0)
                {
                    // push the bodies apart by slightly more than the overlap
                    long pushX = normal.x * -penetration >> 10;
                    long pushY = normal.y * -penetration >> 10;
                    long massA = bodyA.getForwardInertia();
                    long massB = bodyB.getForwardInertia();
                    long massSum = massA + massB;
                    // The push is scaled by 1034/1024. Example: normal (1024,0) and penetration
                    // -200 give pushX 200 and scaledX 201; with equal inverse masses A moves +100
                    // and B -100 in x, because integer division truncates.
                    long scaledX = pushX * 1034L >> 10;
                    long scaledY = pushY * 1034L >> 10;
                    if(massA > 0L)
                    {
                        // Each body moves by its share of the summed inverse masses, so a body
                        // with zero inverse mass stays put and the other takes the whole push; if
                        // both are zero neither branch runs, so massSum is never a zero divisor.
                        int dx = (int)(scaledX * massA / massSum);
                        int dy = (int)(scaledY * massA / massSum);
                        Copter rigidA = (Copter)bodyA;
                        Point center = rigidA.position;
                        center.x += dx;
                        center.y += dy;
                        // Called after each direct write to position.
                        rigidA.updateMotion();
                    }
                    if(massB > 0L)
                    {
                        int dx = (int)(scaledX * -massB / massSum);
                        int dy = (int)(scaledY * -massB / massSum);
                        Copter rigidB = (Copter)bodyB;
                        Point center = rigidB.position;
                        center.x += dx;
                        center.y += dy;
                        rigidB.updateMotion();
                    }
                } else
                if(penetration != 0 && bodyB.getForwardInertia() == 0)
                    ((Copter)bodyA).steer(bodyA.getVelocity().scaled(penetration - 10));
                int[][] pointsA = new int[2][];
                int[][] pointsB = new int[2][];
                // Pairs of world points are written into pointsA and pointsB; count says how many
                // of the two slots are valid.
                int count = pointsOfContact(normal, penetration, bodyA, bodyB, pointsA, pointsB);
                if(count != 0)
                {
                    // The accumulators are fields shared by every call, so they are zeroed per
                    // collision. Velocities change only after all points are summed, so every
                    // point is solved from the same starting velocities.
                    impulses[0].setZero();
                    impulseCounts[0] = 0;
                    impulses[1].setZero();
                    impulseCounts[1] = 0;
                    for(int k = 0; k < count; k++)
                    {
                        int[] pointA = pointsA[k];
                        int[] pointB = pointsB[k];
                        Point centerA = bodyA.position;
                        Point centerB = bodyB.position;
                        int ax = centerA.x;
                        int ay = centerA.y;
                        int bx = centerB.x;
                        int by = centerB.y;
                        Point velocityA = bodyA.getVelocity();
                        Point velocityB = bodyB.getVelocity();
                        // With a positive penetration the centres advance along their velocities
                        // just as supportPoints advances the points, so the arms are measured
                        // between matching positions.
                        if(penetration > 0)
                        {
                            ax = (int)(ax + ((long)velocityA.x * penetration >> 10));
                            ay = (int)(ay + ((long)velocityA.y * penetration >> 10));
                            // The reference comparison with the shared Point.ZERO marks a body
                            // whose velocity terms are skipped.
                            if(velocityB != Point.ZERO)
                            {
                                bx = (int)(bx + ((long)velocityB.x * penetration >> 10));
                                by = (int)(by + ((long)velocityB.y * penetration >> 10));
                            }
                        }
                        int armAx = pointA[0] - ax;
                        int armAy = pointA[1] - ay;
                        int armBx = pointB[0] - bx;
                        int armBy = pointB[1] - by;
                        int spinA = bodyA.getAngularVelocity();
                        // Velocity of A's contact point, v plus spin times the arm turned a
                        // quarter turn (-ry, rx), with the product shifted by 20 bits; B's point
                        // velocity is subtracted below.
                        int relativeX = velocityA.x + (int)((long)-armAy * spinA >> 20);
                        int relativeY = velocityA.y + (int)((long)armAx * spinA >> 20);
                        if(velocityB != Point.ZERO)
                        {
                            int spinB = bodyB.getAngularVelocity();
                            relativeX -= velocityB.x + (int)((long)-armBy * spinB >> 20);
                            relativeY -= velocityB.y + (int)((long)armBx * spinB >> 20);
                        }
                        // Only approaching points get an impulse: a zero relative velocity or a
                        // positive component along the normal means the points are separating.
                        int approach;
                        if((relativeX != 0 || relativeY != 0) && (approach = (int)((long)relativeX * normal.x + (long)relativeY * normal.y >> 10)) <= 0)
                        {
                            int massA = bodyA.getForwardInertia();
                            int massB = bodyB.getForwardInertia();
                            int inertiaA = bodyA.getTurnInertia();
                            int inertiaB = bodyB.getTurnInertia();
                            // Impulse denominator: summed inverse masses plus, for each body that
                            // can turn, the squared lever (arm cross normal) times inverse
                            // inertia; a zero total raises code 7.
                            long denominator = 0L;
                            if(inertiaA > 0)
                            {
                                int lever = (int)((long)armAx * normal.y - (long)armAy * normal.x >> 10);
                                denominator = 0L + (((long)lever * lever >> 10) * inertiaA >> 20);
                            }
                            if(inertiaB > 0)
                            {
                                int lever = (int)((long)armBx * normal.y - (long)armBy * normal.x >> 10);
                                denominator += ((long)lever * lever >> 10) * inertiaB >> 20;
                            }
                            long normalMass;
                            if((normalMass = denominator + (massA + massB >> 10)) == 0L)
                                fail((byte)7);
                            long magnitude;
                            // Impulse magnitude is -approach * (1 + e) / normalMass, where e is
                            // the mean elasticity on the 1024 scale. Example: elasticities 512 and
                            // 512 give the factor 1536, so the points leave at half their approach
                            // speed.
                            int impulseX = (int)((magnitude = -(((long)approach * (1024 + (bodyA.elasticity + bodyB.elasticity >> 1)) << 10) / normalMass)) * normal.x >> 10);
                            int impulseY = (int)(magnitude * normal.y >> 10);
                            int tangentX = 0;
                            int tangentY = 0;
                            int slide = 0;
                            // Friction is skipped when either shape is a single point or when both
                            // friction values sum to zero.
                            if(bodyA.shape.vertices.length != 1 && bodyB.shape.vertices.length != 1 && bodyA.friction + bodyB.friction != 0)
                            {
                                // The tangent is the normal turned a quarter turn; it is reversed
                                // to oppose the slide, and zeroed when there is no slide.
                                tangentX = -normal.y;
                                tangentY = normal.x;
                                if((slide = (int)((long)relativeX * tangentX + (long)relativeY * tangentY >> 10)) == 0)
                                {
                                    tangentY = 0;
                                    tangentX = 0;
                                } else
                                if(slide > 0)
                                {
                                    tangentX = -tangentX;
                                    tangentY = -tangentY;
                                }
                            }
                            if(tangentX != 0 || tangentY != 0)
                            {
                                long tangentDenominator = 0L;
                                if(inertiaA > 0)
                                {
                                    int lever = (int)((long)armAx * tangentY - (long)armAy * tangentX >> 10);
                                    tangentDenominator = 0L + (((long)lever * lever >> 10) * inertiaA >> 20);
                                }
                                if(inertiaB > 0)
                                {
                                    int lever = (int)((long)armBx * tangentY - (long)armBy * tangentX >> 10);
                                    tangentDenominator += ((long)lever * lever >> 10) * inertiaB >> 20;
                                }
                                long tangentMass;
                                if((tangentMass = tangentDenominator + (massA + massB >> 10)) == 0L)
                                    fail((byte)7);
                                // Friction impulse that would stop the slide: |slide| over the
                                // tangent effective mass, built like the normal one but with the
                                // tangent lever.
                                long friction = ((long)(slide < 0 ? -slide : slide) << 20) / tangentMass;
                                int limit = (int)(magnitude * (bodyA.friction + bodyB.friction >> 1) >> 10);
                                // Coulomb clamp: friction never exceeds the normal impulse times
                                // the mean friction.
                                if((friction < 0L ? -friction : friction) > (limit < 0 ? -limit : limit))
                                    friction = limit;
                                impulseX = (int)(impulseX + (friction * tangentX >> 10));
                                impulseY = (int)(impulseY + (friction * tangentY >> 10));
                            }
                            if(massA > 0)
                                accumulateImpulse((Copter)bodyA, impulseX, impulseY, armAx, armAy, 0);
                            if(massB > 0)
                                accumulateImpulse((Copter)bodyB, -impulseX, -impulseY, armBx, armBy, 1);
                        }
                    }

                    // Only bodies with a positive forward step receive the summed impulse.
                    if(bodyA.getForwardStep() > 0)
                    {
                        Copter rigidA = (Copter)bodyA;
                        rigidA.velocity.addInPlace(impulses[0]);
                        rigidA.angularVelocity += impulseCounts[0];
                        if(rigidA.isStalled())
                            rigidA.reset();
                    }
                    if(bodyB.getForwardStep() > 0)
                    {
                        Copter rigidB = (Copter)bodyB;
                        rigidB.velocity.addInPlace(impulses[1]);
                        rigidB.angularVelocity += impulseCounts[1];
                        if(rigidB.isStalled())
                            rigidB.reset();
                    }
                    // Each body is given the other body and its own point list first; only the
                    // first count entries of each list are valid.
                    bodyA.onHit(bodyB, pointsA, pointsB, count);
                    bodyB.onHit(bodyA, pointsB, pointsA, count);
                    // True is returned once contact points exist, even when every point was
                    // separating and no impulse was added.
                    return true;
                }
            }
        }
        // Reached when the shapes do not overlap, either callback rejects, or no contact point is
        // found.
        return false;
    }

    /**
     * Turns one point impulse into velocity and spin changes and adds them to the given slot. The
     * linear part uses inverse mass with a 30-bit shift; the angular part uses arm cross impulse
     * times inverse inertia, and a zero inverse inertia adds no spin.
     */
    private void accumulateImpulse(Copter body, int impulseX, int impulseY, int armX, int armY, int slot)
    {
        int inverseMass = body.forwardInertia;
        impulses[slot].x = (int)(impulses[slot].x + ((long)impulseX * inverseMass >> 30));
        impulses[slot].y = (int)(impulses[slot].y + ((long)impulseY * inverseMass >> 30));
        int inverseInertia = body.turnInertia;
        impulseCounts[slot] += inverseInertia == 0 ? 0 : (int)(((long)armX * impulseY - (long)armY * impulseX >> 10) * inverseInertia >> 20);
    }

    /**
     * Projects point onto the segment and clamps t to 0..1024, so the result stays on the segment;
     * the segment array is reused as the result. Example: start (0,0), end (2048,0), point
     * (1000,500) give t = 2048000/4096 = 500 and result (1000,0); point (3000,500) gives t 1500,
     * clamped to 1024, so (2048,0).
     */
    private static int[] closestPoint(int[] point, int[] start, int[] end)
    {
        int[] segment = {end[0] - start[0], end[1] - start[1]};
        int t;
        if((t = (int)(((long)(point[0] - start[0]) * segment[0] + (long)(point[1] - start[1]) * segment[1])
                / ((long)segment[0] * segment[0] + (long)segment[1] * segment[1] >> 10))) < 0)
            t = 0;
        else
        if(t > 1024)
            t = 1024;
        segment[0] = (int)((long)segment[0] * t >> 10) + start[0];
        segment[1] = (int)((long)segment[1] * t >> 10) + start[1];
        return segment;
    }

    /**
     * Finds the body's feature at the low end of the axis. Local vertices within 1024 of the
     * smallest projection qualify, and among them the two with the lowest and highest side value
     * are kept in world space. A flat face therefore yields its two end points and a corner yields
     * one; the return value is how many were stored.
     */
    private static int supportPoints(int axisX, int axisY, int depth, Body body, int[][] points)
    {
        Matrix2D rotation = body.getRotation();
        // Multiplying by the transposed rotation expresses the world axis in body coordinates, so
        // the local vertices can be projected directly.
        int localX = axisX * rotation.matrix[0][0] + axisY * rotation.matrix[1][0] >> 10;
        int localY = axisX * rotation.matrix[0][1] + axisY * rotation.matrix[1][1] >> 10;
        Point[] vertices = body.shape.vertices;
        int[] projections = new int[vertices.length];
        int min = localX * vertices[0].x + localY * vertices[0].y >> 10;
        projections[0] = min;
        for(int k = 1; k < vertices.length; k++)
        {
            projections[k] = localX * vertices[k].x + localY * vertices[k].y >> 10;
            if(projections[k] < min)
                min = projections[k];
        }
        int count = 0;
        int[] sides = new int[2];
        int ascending = 0;
        for(int k = 0; k < vertices.length; k++)
        {
            // only vertices within one unit of the deepest one take part
            if(projections[k] < min + 1024)
            {
                Point center = body.position;
                int[] point = {
                    center.x + (int)((long)vertices[k].x * rotation.matrix[0][0] + (long)vertices[k].y * rotation.matrix[0][1] >> 10),
                    center.y + (int)((long)vertices[k].x * rotation.matrix[1][0] + (long)vertices[k].y * rotation.matrix[1][1] >> 10)
                };
                if(depth > 0)
                {
                    Point velocity = body.getVelocity();
                    point[0] = (int)(point[0] + ((long)velocity.x * depth >> 10));
                    point[1] = (int)(point[1] + ((long)velocity.y * depth >> 10));
                }
                // side measures the point along the axis turned a quarter turn, ranking candidates
                // across the contact face.
                int side = -localY * point[0] + localX * point[1] >> 10;
                if(count < 2)
                {
                    sides[count] = side;
                    points[count] = point;
                    // Once two points are stored, ascending records which slot holds the lower
                    // side value so later points replace the right end.
                    if(++count > 1)
                        ascending = sides[1] > sides[0] ? 1 : 0;
                } else
                {
                    int low = ascending != 0 ? 0 : 1;
                    int high = ascending != 0 ? 1 : 0;
                    if(side < sides[low])
                    {
                        sides[low] = side;
                        points[low] = point;
                    } else
                    if(side > sides[high])
                    {
                        sides[high] = side;
                        points[high] = point;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Clips the two support features against each other along the tangent of the normal and writes
     * up to two matched point pairs. It returns 0 when their tangent ranges do not overlap.
     */
    private static int pointsOfContact(Point normal, int depth, Body bodyA, Body bodyB, int[][] pointsA, int[][] pointsB)
    {
        int count = 0;
        int[][] candidatesA = new int[2][];
        int[][] candidatesB = new int[2][];
        int foundA = supportPoints(normal.x, normal.y, depth, bodyA, candidatesA);
        int foundB = supportPoints(-normal.x, -normal.y, depth, bodyB, candidatesB);
        // Two single points are paired as they are.
        if(foundA == 1 && foundB == 1)
        {
            pointsA[0] = candidatesA[0];
            pointsB[0] = candidatesB[0];
            return 1;
        }
        int tangentX = -normal.y;
        int tangentY = normal.x;
        int minA;
        int maxA = minA = (int)((long)candidatesA[0][0] * tangentX + (long)candidatesA[0][1] * tangentY >> 10);
        int minB;
        int maxB = minB = (int)((long)candidatesB[0][0] * tangentX + (long)candidatesB[0][1] * tangentY >> 10);
        // Each body's two candidates are ordered so [0] has the smaller tangent value; the XOR
        // steps swap the numbers and coordinates in place without a temporary.
        if(foundA == 2 && (maxA = (int)((long)candidatesA[1][0] * tangentX + (long)candidatesA[1][1] * tangentY >> 10)) < minA)
        {
            int swap = maxA ^ minA;
            minA ^= swap;
            maxA = swap ^ minA;
            candidatesA[0][0] ^= candidatesA[1][0];
            candidatesA[1][0] ^= candidatesA[0][0];
            candidatesA[0][0] ^= candidatesA[1][0];
            candidatesA[0][1] ^= candidatesA[1][1];
            candidatesA[1][1] ^= candidatesA[0][1];
            candidatesA[0][1] ^= candidatesA[1][1];
        }
        if(foundB == 2 && (maxB = (int)((long)candidatesB[1][0] * tangentX + (long)candidatesB[1][1] * tangentY >> 10)) < minB)
        {
            int swap = maxB ^ minB;
            minB ^= swap;
            maxB = swap ^ minB;
            candidatesB[0][0] ^= candidatesB[1][0];
            candidatesB[1][0] ^= candidatesB[0][0];
            candidatesB[0][0] ^= candidatesB[1][0];
            candidatesB[0][1] ^= candidatesB[1][1];
            candidatesB[1][1] ^= candidatesB[0][1];
            candidatesB[0][1] ^= candidatesB[1][1];
        }
        // Disjoint tangent ranges mean the features share no contact.
        if(minA > maxB || minB > maxA)
            return 0;
        // The first pair starts at the later minimum: the body whose minimum lies inside the
        // other's range keeps its own point, and the other side gets the nearest point on its
        // segment. The checks above make sure the segment handed to closestPoint always comes from
        // a body with two candidates.
        if(minA == minB)
        {
            pointsA[0] = candidatesA[0];
            pointsB[0] = candidatesB[0];
            count++;
        } else
        if(minA > minB)
        {
            pointsA[0] = candidatesA[0];
            pointsB[0] = closestPoint(candidatesA[0], candidatesB[0], candidatesB[1]);
            count++;
        } else
        {
            pointsA[0] = closestPoint(candidatesB[0], candidatesA[0], candidatesA[1]);
            pointsB[0] = candidatesB[0];
            count++;
        }
        // A second pair, ending at the smaller maximum, exists only when both features span a
        // range; a corner on either side gives one pair.
        if(maxA != minA && maxB != minB)
        {
            if(maxA <= maxB)
            {
                pointsA[1] = candidatesA[1];
                pointsB[1] = closestPoint(candidatesA[1], candidatesB[0], candidatesB[1]);
                count++;
            } else
            {
                pointsA[1] = closestPoint(candidatesB[1], candidatesA[0], candidatesA[1]);
                pointsB[1] = candidatesB[1];
                count++;
            }
        }
        return count;
    }

    /**
     * Separating-axis test worked in body B's frame: A's rotation and offset are expressed
     * relative to B, and edge normals of both shapes are tried. The first separating axis returns
     * false; otherwise the axis with the smallest penetration becomes normal in world space, and
     * its signed overlap goes to depth[0]. Two single points never collide.
     */
    private static boolean findSeparation(Body bodyA, Body bodyB, Point normal, int[] depth)
    {
        Point[] verticesA = bodyA.shape.vertices;
        Point[] verticesB = bodyB.shape.vertices;
        if(verticesA.length == 1 && verticesB.length == 1)
            return false;
        Matrix2D rotationB = bodyB.getRotation();
        Matrix2D rotationA = bodyA.getRotation();
        // rotation of A expressed in the frame of B
        int[] relative = {
            (int)((long)rotationA.matrix[0][0] * rotationB.matrix[0][0] + (long)rotationA.matrix[0][1] * rotationB.matrix[0][1] >> 10),
            (int)((long)rotationA.matrix[0][0] * rotationB.matrix[1][0] + (long)rotationA.matrix[0][1] * rotationB.matrix[1][1] >> 10),
            (int)((long)rotationA.matrix[1][0] * rotationB.matrix[0][0] + (long)rotationA.matrix[1][1] * rotationB.matrix[0][1] >> 10),
            (int)((long)rotationA.matrix[1][0] * rotationB.matrix[1][0] + (long)rotationA.matrix[1][1] * rotationB.matrix[1][1] >> 10)
        };
        Point centerA = bodyA.position;
        // The centre difference is multiplied by B's transposed rotation, giving A's position as
        // seen from B.
        Point centerB = bodyB.position;
        int offsetX = (int)((long)(centerA.x - centerB.x) * rotationB.matrix[0][0] + (long)(centerA.y - centerB.y) * rotationB.matrix[1][0] >> 10);
        int offsetY = (int)((long)(centerA.x - centerB.x) * rotationB.matrix[0][1] + (long)(centerA.y - centerB.y) * rotationB.matrix[1][1] >> 10);
        int[][] axes = new int[verticesA.length + verticesB.length + 1][2];
        int[] overlaps = new int[axes.length];
        int axisCount = 0;
        if(verticesA.length > 1)
        {
            int length;
            int current;
            int previous;
            // A polygon starts with the edge from its last vertex back to the first, so the edges
            // wrap; a two-vertex shape has the single edge from 0 to 1.
            if((length = verticesA.length) == 2)
            {
                current = 1;
                previous = 0;
            } else
            {
                current = 0;
                previous = length - 1;
            }
            for(; current < length; current++)
            {
                // Edge (dx,dy) gives the unnormalised normal (-dy,dx); normals of A are then
                // turned into B's frame with relative, while B's normals are already in it.
                int[] axis;
                (axis = axes[axisCount])[0] = verticesA[previous].y - verticesA[current].y;
                axis[1] = verticesA[current].x - verticesA[previous].x;
                int rotatedX = (int)((long)axis[0] * relative[0] + (long)axis[1] * relative[1] >> 10);
                int rotatedY = (int)((long)axis[0] * relative[2] + (long)axis[1] * relative[3] >> 10);
                axis[0] = rotatedX;
                axis[1] = rotatedY;
                if(!separatingAxisTest(verticesA, verticesB, offsetX, offsetY, 0, 0, relative, axis, overlaps, axisCount, false))
                    return false;
                axisCount++;
                previous = current;
            }
        }
        if(verticesB.length > 1)
        {
            int length;
            int current;
            int previous;
            if((length = verticesB.length) == 2)
            {
                current = 1;
                previous = 0;
            } else
            {
                current = 0;
                previous = length - 1;
            }
            for(; current < length; current++)
            {
                int[] axis;
                (axis = axes[axisCount])[0] = verticesB[previous].y - verticesB[current].y;
                axis[1] = verticesB[current].x - verticesB[previous].x;
                if(!separatingAxisTest(verticesA, verticesB, offsetX, offsetY, 0, 0, relative, axis, overlaps, axisCount, false))
                    return false;
                axisCount++;
                previous = current;
            }
        }
        if(verticesA.length == 2)
        {
            int[] axis;
            (axis = axes[axisCount])[0] = verticesA[0].y - verticesA[1].y;
            axis[1] = verticesA[1].x - verticesA[0].x;
            int rotatedX = (int)((long)axis[0] * relative[0] + (long)axis[1] * relative[1] >> 10);
            int rotatedY = (int)((long)axis[0] * relative[2] + (long)axis[1] * relative[3] >> 10);
            axis[0] = rotatedX;
            axis[1] = rotatedY;
            if(!separatingAxisTest(verticesA, verticesB, offsetX, offsetY, 0, 0, relative, axis, overlaps, axisCount, false))
                return false;
            axisCount++;
        }
        if(verticesB.length == 2)
        {
            int[] axis;
            (axis = axes[axisCount])[0] = verticesB[0].y - verticesB[1].y;
            axis[1] = verticesB[1].x - verticesB[0].x;
            if(!separatingAxisTest(verticesA, verticesB, offsetX, offsetY, 0, 0, relative, axis, overlaps, axisCount, false))
                return false;
            axisCount++;
        }
        // pick the axis with the largest normalised overlap
        int best = -1;
        int bestLength = 0;
        // Overlaps were measured on unnormalised axes, so each is divided by its axis length on
        // the 1024 scale before comparing. Every stored overlap is zero or negative, so the
        // largest is the shallowest penetration, and the first axis wins ties.
        for(int k = 0; k < axisCount; k++)
        {
            int length = FixedMath.approxLength(axes[k][0], axes[k][1]);
            overlaps[k] = (int)(((long)overlaps[k] << 10) / length);
            if(best == -1 || overlaps[k] > depth[0])
            {
                best = k;
                bestLength = length;
                depth[0] = overlaps[k];
                normal.x = axes[k][0];
                normal.y = axes[k][1];
            }
        }
        // The winning axis is divided by its own length and turned back into world space with B's
        // rotation.
        normal.divideInPlace(bestLength);
        normal.transformInPlace(rotationB);
        return true;
    }

    /**
     * Projects both shapes onto one axis given in B's frame. Pass 0 turns the axis into A's frame
     * through the transpose of relative, projects A and shifts its range by the offset; pass 1
     * projects B directly. lowGap is B's minimum minus A's maximum, and highGap is B's maximum
     * minus A's minimum.
     */
    private static boolean separatingAxisTest(Point[] verticesA, Point[] verticesB, long offsetX, long offsetY, int velocityX, int velocityY, int[] relative, int[] axis, int[] overlaps, int index, boolean sweep)
    {
        int[][] ranges = null;
        if(sweep)
            ranges = new int[2][2];
        int halfA = 0;
        int midA = 0;
        int lowGap = 0;
        int highGap = 0;
        for(int pass = 0; pass < 2; pass++)
        {
            Point[] vertices;
            int axisX;
            int axisY;
            if(pass == 0)
            {
                vertices = verticesA;
                axisX = (int)((long)axis[0] * relative[0] + (long)axis[1] * relative[2] >> 10);
                axisY = (int)((long)axis[0] * relative[1] + (long)axis[1] * relative[3] >> 10);
            } else
            {
                vertices = verticesB;
                axisX = axis[0];
                axisY = axis[1];
            }
            int max;
            int min = max = (int)((long)vertices[0].x * axisX + (long)vertices[0].y * axisY >> 10);
            int length = vertices.length;
            for(int k = 1; k < length; k++)
            {
                int projection;
                if((projection = (int)((long)vertices[k].x * axisX + (long)vertices[k].y * axisY >> 10)) < min)
                    min = projection;
                else
                if(projection > max)
                    max = projection;
            }

            if(pass == 0)
            {
                int shift = (int)(offsetX * axis[0] + offsetY * axis[1] >> 10);
                min += shift;
                // The width and centre are halved with shifts, so odd values lose one unit.
                halfA = (max += shift) - min >> 1;
                midA = max + min >> 1;
            } else
            {
                lowGap = min - halfA - midA;
                highGap = max + halfA - midA;
            }
            if(sweep)
            {
                ranges[pass][0] = min;
                ranges[pass][1] = max;
            }
        }

        // Overlap when lowGap <= 0 <= highGap; the smaller escape is stored as a non-positive
        // overlap, flipping the axis when it is lowGap. Example: A on [0,100] and B on [80,300]
        // give halfA 50, midA 50, lowGap -20 and highGap 300, so the axis flips and -20 is stored.
        if(lowGap <= 0 && highGap >= 0)
        {
            if((lowGap < 0 ? -lowGap : lowGap) < (highGap < 0 ? -highGap : highGap))
            {
                axis[0] = -axis[0];
                axis[1] = -axis[1];
                overlaps[index] = lowGap;
            } else
            {
                overlaps[index] = -highGap;
            }
            return true;
        }
        // With sweep set and no overlap, entry and exit times are computed from the closing speed
        // along the axis and put in order, and the first positive one is stored; it counts as a
        // hit only in (0,1024]. A zero closing speed returns false.
        if(sweep)
        {
            int closing;
            if((closing = (int)((long)velocityX * axis[0] + (long)velocityY * axis[1] >> 10)) == 0)
                return false;
            if((int)(offsetX * axis[0] + offsetY * axis[1] >> 10) < 0)
            {
                axis[0] = -axis[0];
                axis[1] = -axis[1];
            }
            int enter = (int)((-(long)(ranges[0][0] - ranges[1][1]) << 10) / closing);
            int leave = (int)(((long)(ranges[1][0] - ranges[0][1]) << 10) / closing);
            if(enter > leave)
            {
                int swap = enter ^ leave;
                leave ^= swap;
                enter = swap ^ leave;
            }
            overlaps[index] = enter > 0 ? enter : leave > 0 ? leave : 0;
            return overlaps[index] != 0 && overlaps[index] <= 1024;
        }
        return false;
    }

    /**
     * Bounds are [minX, minY, maxX, maxY], and the comparisons are inclusive, so boxes that only
     * touch count as overlapping.
     */
    private static boolean aabbOverlap(int[] first, int[] second)
    {
        return first[2] >= second[0] && first[0] <= second[2] && first[3] >= second[1] && first[1] <= second[3];
    }

    /**
     * Reports the value that reset set.
     */
    public final int getStallFrames()
    {
        return stallFrames;
    }

    public final long getStallSpeedSquared()
    {
        return stallSpeedSquared;
    }

    public final int getStallSpin()
    {
        return stallSpin;
    }

    /**
     * Returns 0 whatever the mode field holds.
     */
    public final byte getMode()
    {
        return 0;
    }

    /**
     * Always throws: the message is chosen by code, and the checked Exception leaves through
     * rethrow, so code after a fail call never runs. An out-of-range code throws
     * ArrayIndexOutOfBoundsException inside the try, which is rethrown the same way.
     */
    public static void fail(byte code)
    {
        try
        {
            throw new Exception(errorMessages[code]);
        }
        catch(Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    // throws the checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to the type variable is erased, so it is not checked at run time and the given
        // Throwable is thrown as is; the RuntimeException return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }
}

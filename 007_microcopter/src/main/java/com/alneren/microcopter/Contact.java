package com.alneren.microcopter;

/**
 * A joint that pins two bodies together at a shared anchor point. PhysicsWorld.stepSimulation
 * solves it.
 */
public final class Contact
{

    public Contact(Body one, Body two, Point anchor)
    {
        bodyA = one;
        bodyB = two;
        // Anchors are stored in each body's local frame so they follow the body as it rotates.
        frameA = anchor.minus(bodyA.position).transformedTransposed(bodyA.getRotation());
        frameB = anchor.minus(bodyB.position).transformedTransposed(bodyB.getRotation());
    }

    public Point frameA;

    public Point frameB;

    public Body bodyA;

    public Body bodyB;

}

package com.alneren.microcopter;

/**
 * A joint that pins two bodies together at a shared anchor point.
 */
public final class Contact
{

    public Contact(GameObject one, GameObject two, Vec2 anchor)
    {
        bodyA = one;
        bodyB = two;
        // Anchors are stored in each body's local frame so they follow the body as it rotates.
        anchorA = anchor.minus(bodyA.position).multiplyTranspose(bodyA.getRotation());
        anchorB = anchor.minus(bodyB.position).multiplyTranspose(bodyB.getRotation());
    }
    /**
     * This method applies the joint.
     */
    public final void apply()
    {
        int invMassA = bodyA.getInvMass();
        int invMassB = bodyB.getInvMass();
        int invIA = bodyA.getInvInertia();
        int invIB = bodyB.getInvInertia();
        // Nothing to do when neither body can move, either because its inverse mass is zero or it
        // is static; both casts to Ship assume the body is a Ship when its inverse mass is
        // nonzero.
        if((invMassA==0||((Ship)bodyA).isStatic())&&(invMassB==0||((Ship)bodyB).isStatic()))
        {
        	return;
        }
        Vec2 r1 = anchorA.multiply(bodyA.getRotation());
        Vec2 r2 = anchorB.multiply(bodyB.getRotation());
        // Starts the 2x2 effective-mass matrix with the summed inverse masses on the diagonal,
        // rescaled by 10 bits to the matrix's fixed-point scale.
        Matrix2 invK = new Matrix2( (invMassA+invMassB) >>10, (invMassA+invMassB) >>10);
        // Adds each body's rotational term; the long intermediate keeps the inverse inertia times
        // the lever arm from overflowing before the two shifts.
        invK.m[0][0] += (int)((((long)invIA*r1.py>>20)*r1.py)>>10);
        invK.m[0][1] += -(int)((((long)invIA*r1.px>>20)*r1.py)>>10);
        invK.m[1][0] += -(int)((((long)invIA*r1.px>>20)*r1.py)>>10);
        invK.m[1][1] += (int)((((long)invIA*r1.px>>20)*r1.px)>>10);
        invK.m[0][0] += (int)((((long)invIB*r2.py>>20)*r2.py)>>10);
        invK.m[0][1] += -(int)((((long)invIB*r2.px>>20)*r2.py)>>10);
        invK.m[1][0] += -(int)((((long)invIB*r2.px>>20)*r2.py)>>10);
        invK.m[1][1] += (int)((((long)invIB*r2.px>>20)*r2.px)>>10);
        invK.invert();
        // Positional drift is the separation between the two world anchor points; only about a
        // tenth of it (102/1024) is fed back each step.
        Vec2 dp = bodyA.position.plus(r1);
        dp.subtract(bodyB.position);
        dp.subtract(r2);
        dp.scaleTenth();
        // Relative velocity at the anchors: each body's linear velocity plus its angular velocity
        // times the perpendicular of its lever arm.
        Vec2 dv = r2.perpendicular().scaleShift(bodyB.getAngularVelocity(), 2);
        dv.subtract(r1.perpendicular().scaleShift(bodyA.getAngularVelocity(), 2));
        dv.add(bodyB.getVelocity());
        dv.subtract(bodyA.getVelocity());
        dv.subtract(dp);
        dv.px = -dv.px;
        dv.py = -dv.py;
        // The negated velocity error times the inverted matrix gives the impulse that cancels it.
        dv.transform(invK);
		if (invMassA > 0)
		{
			Ship shipA = ((Ship) bodyA);
			// Equal and opposite impulses: A loses what B gains, each scaled by its own inverse
			// mass.
			shipA.getVelocity().subtract(dv.scaleShift(invMassA,3));
			if (invIA > 0)
			{
				shipA.setAngularVelocity(shipA.getAngularVelocity() - (int)(((long)r1.cross(dv) * invIA) >> 20));
			}
			if(shipA.isStatic())
			{
				// A static body is put back to sleep after each impulse so the joint does not keep
				// it moving.
				shipA.sleep(); 
			}
		}    
		if (invMassB > 0)
		{
			Ship shipB = ((Ship) bodyB);
			shipB.getVelocity().add(dv.scaleShift(invMassB,3));
			if (invIB > 0)
			{
				shipB.setAngularVelocity(shipB.getAngularVelocity() + (int)(((long)r2.cross(dv) * invIB) >> 20));
			}
			if(shipB.isStatic())
			{
				shipB.sleep(); 
			}
		}
    }
    
    private Vec2 anchorA;

    private Vec2 anchorB;

    public GameObject bodyA;

    public GameObject bodyB;

}

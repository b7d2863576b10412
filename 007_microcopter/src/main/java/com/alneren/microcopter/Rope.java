package com.alneren.microcopter;

/**
 * Tether that grabs one MovingActor through a physics Contact.
 */
public final class Rope extends Copter {
    final Point offset;
    public boolean enabled;
    boolean attached;
    private final PhysicsWorld world;
    private Contact joint;
    public MovingActor caught;

    public Rope(final PhysicsWorld world) {
        this.offset = new Point(0, -12).toFixed();
        this.world = world;
        this.enabled = true;
        this.attached = false;
    }

    /**
     * Another Rope or the current target is never attachable.
     */
    public final boolean canCollide(final Body other) {
        return !(other instanceof Rope) && (this.caught == null || !other.equals(this.caught));
    }

    protected final void onHit(final Body other, final int[][] mine, final int[][] theirs, final int count) {
        // Only one joint at a time. detach keeps the joint field, so later onHit calls return
        // here.
        if (this.joint != null || !this.enabled || !(other instanceof MovingActor) || other instanceof Helicopter2 || other instanceof Rope || count <= 0) {
            return;
        }
        this.caught = (MovingActor) other;
        this.joint = new Contact(this, other, position);
        this.attached = true;
        // A failing addContact is only printed; caught and attached stay set.
        try {
            this.world.addContact(this.joint);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void detach() {
        if (this.joint != null) {
            this.world.removeContact(this.joint);
            this.attached = false;
        }
        super.detach();
    }
}

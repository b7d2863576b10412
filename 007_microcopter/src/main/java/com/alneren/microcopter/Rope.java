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
    public MovingActor target2;

    public Rope(final PhysicsWorld world) {
        this.offset = new Point(0, -12).toFixed();
        this.world = world;
        this.enabled = true;
        this.attached = false;
    }

    /**
     * Another Rope or the current target is never attachable.
     */
    public final boolean canCollide(final Body game) {
        return !(game instanceof Rope) && (this.target2 == null || !game.equals(this.target2));
    }

    protected final void onHit(final Body game, final int[][] array, final int[][] array2, final int n) {
        // Only one joint at a time. detach keeps the joint field, so later onHit calls return
        // here.
        if (this.joint != null || !this.enabled || !(game instanceof MovingActor) || game instanceof Helicopter2 || game instanceof Rope || n <= 0) {
            return;
        }
        this.target2 = (MovingActor) game;
        this.joint = new Contact(this, game, position);
        this.attached = true;
        // A failing addContact is only printed; target2 and attached stay set.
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

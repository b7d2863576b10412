package com.alneren.microcopter;

/**
 * Tether that grabs one MovingActor through a physics Link.
 */
public final class Rope extends Copter {
    final Point offset;
    public boolean enabled;
    boolean attached;
    private final PhysicsWorld world;
    private Link joint;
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
    public final boolean isAttachable(final BaseGame game) {
        return !(game instanceof Rope) && (this.target2 == null || !game.equals(this.target2));
    }

    protected final void tryAttach(final BaseGame game, final int[][] array, final int[][] array2, final int n) {
        // Only one joint at a time. detach keeps the joint field, so later tryAttach calls return
        // here.
        if (this.joint != null || !this.enabled || !(game instanceof MovingActor) || game instanceof Helicopter2 || game instanceof Rope || n <= 0) {
            return;
        }
        this.target2 = (MovingActor) game;
        this.joint = new Link(this, game, position);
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

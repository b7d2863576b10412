package com.alneren.microcopter;

public final class ChopperAnimator extends Mover
{
    public ChopperAnimator(MovingActor actor)
    {
        super(actor);
    }

    /**
     * When the actor stalls, it is reset and its sprite restarts the 0..5 frame loop, each frame
     * held for 2 updates.
     */
    public final void update()
    {
        if(actor.isStalled())
        {
            actor.reset();
            actor.sprite.setFrameSequence(FRAME_SEQUENCE);
        }
    }

    public final void reset()
    {
        if(actor.isStalled())
            actor.sprite.setFrameSequence(FRAME_SEQUENCE);
    }

    private static final int FRAME_SEQUENCE[] = {
        0, 0, 1, 1, 2, 2,
        3, 3, 4, 4, 5, 5
    };
}

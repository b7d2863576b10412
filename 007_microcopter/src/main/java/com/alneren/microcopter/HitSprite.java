/*
 * While the sprite is active, each update first calls stashItems when it collides with the
 * helicopter's sprite and the helicopter's current state mode is 1. It then advances one frame and
 * calls restoreItems.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Image;

public final class HitSprite extends GameSprite {
    public HitSprite(Image image, int frameWidth, int frameHeight, int[] frames, int x, int y) {
        super(image, frameWidth, frameHeight, frames, x, y);
    }

    public final void update(Helicopter helicopter, MovingActor[] actors) {
        if (this.active) {
            if (this.collidesWith(helicopter.sprite, true) && helicopter.currentState.mode == 1) {
                this.stashItems();
            }

            this.nextFrame();
            this.restoreItems();
        }

    }
}

package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public abstract class SpriteRenderer extends ChoiceMenu {
    protected Sprite sprite;
    
    
    /**
     * Draws the frame chosen for item n, vertically centred in the row that starts at n2 with
     * height n3.
     */
    protected final void paintItem(final Graphics graphics, final int n, final int n2, final int n3) {
        final int selectFrame = this.selectFrame(n);
        this.sprite.setFrame(selectFrame);
        this.sprite.setPosition(GameEngine.getLeftMargin() + GameEngine.getScreenWidth() - this.sprite.getWidth() - 1, n2 + n3 / 2 - this.sprite.getHeight() / 2);
        this.sprite.paint(graphics);
    }
    
    
    protected abstract int selectFrame(final int p0);
}

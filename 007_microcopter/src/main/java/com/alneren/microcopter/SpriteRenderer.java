package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public abstract class SpriteRenderer extends ChoiceMenu {
    protected Sprite sprite;
    
    
    /**
     * Draws the frame chosen for item itemIndex, vertically centred in the row that starts at y with
     * the given height.
     */
    protected final void paintItem(final Graphics graphics, final int itemIndex, final int y, final int height) {
        this.sprite.setFrame(this.selectFrame(itemIndex));
        this.sprite.setPosition(GameEngine.getLeftMargin() + GameEngine.getScreenWidth() - this.sprite.getWidth() - 1, y + height / 2 - this.sprite.getHeight() / 2);
        this.sprite.paint(graphics);
    }
    
    
    protected abstract int selectFrame(final int index);
}

package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Soft-key icon drawn at the bottom of the screen: icon 0 pause, 1 back, 2 select (frames of
 * /k.png); corner 0 left, 1 middle, 2 right.
 */
class MenuBar {
    Sprite sprite;

    MenuBar(int icon, int corner) {
        int size = GameEngine.getIconeBtnWidth();
        sprite = new Sprite(ImageLoader.load("/k.png"), size, size);
        sprite.setFrame(icon);
        sprite.setPosition(corner * (GameBase.canvas.getWidth() - size) / 2, GameBase.canvas.getHeight() - size);
    }

    final void render(Graphics g) {
        sprite.paint(g);
    }

    /** Bathroom map /sdb.tmx (levels sdb1-4): 640 x 320 pixels. */
    static javax.microedition.lcdui.game.LayerManager createSdbLayers() {
        return ResourceLoader.createLayers(640, 320);
    }
}

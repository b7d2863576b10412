package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Start screen shown when the options are already saved: the logo on white for 40 frames (two
 * seconds at one frame per 50 ms), or until a key is pressed; then the main menu.
 */
public final class MenuScene extends GameScene {
    private Image logoImage = ImageLoader.load("/logo_alneren.png");
    private int framesLeft = 40;

    public final void onKeyPressed(int key) {
        framesLeft = 0;
    }

    public final void onKeyReleased(int key) {
    }

    public final void update() {
        --framesLeft;
    }

    public final boolean render(Graphics g) {
        GameEngine.resetGraphics(g);
        fillScreen(g, 16777215);
        drawImage(g, logoImage, GameBase.canvas.getWidth() / 2, GameBase.canvas.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        return framesLeft > 0;
    }

    public final int getNextScene() {
        return 2;
    }
}

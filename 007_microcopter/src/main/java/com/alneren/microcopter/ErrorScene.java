/*
 * Error screen that fills the display with black and draws string-table text 37 from the top-left
 * corner. Any key press quits the MIDlet. render always returns true, and getNextScene always
 * reports 0.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;

public final class ErrorScene extends GameScene {
    private String text;

    public ErrorScene() {

        this.text = StringTable.getText(37);


    }

    public final void onKeyPressed(final int key) {
        GameManager.instance.gameMidlet.quit();
    }

    public final void onKeyReleased(final int key) {
    }

    public final int getNextScene() {
        return 0;
    }

    public final boolean render(final Graphics g) {
        final int width = GameEngine.getScreenWidth();
        g.setColor(0);
        g.fillRect(0, 0, width, GameEngine.getScreenHeight());

        GameEngine.getFont().drawString(g, this.text, 0, 0, width);
        return true;
    }
}

/*
 * Shows text 37 on a black full screen. Any key press calls advance on the context's PttSheet, and
 * the reported state is always 0.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;

public final class MessageScreen
    extends Screen
{

    private String message;

    public MessageScreen()
    {
        message = Texts.get(37);
    }

    public final void release()
    {
        message = null;
    }

    public final void onKey(int keyCode)
    {
        Game.context.pttSheet.advance();
    }

    public final void onHide(int state)
    {
    }

    public final int getState()
    {
        return 0;
    }

    /**
     * Clears the whole in-game area, then draws the message from the top-left using the screen
     * width as the text width.
     */
    public final boolean paint(Graphics g)
    {
        int width = GameContext.getLargeurIngame();
        g.setColor(0);
        g.fillRect(0, 0, width, GameContext.getHauteurIngame());
        PttSheet ptts = GameContext.getPttSheet();
        ptts.drawText(g, message, 0, 0, width);
        return true;
    }
}

/*
 * A two-option menu that records the chosen entry as an integer state readable through getState.
 * It paints a black panel behind the options at the in-game y offset.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class MenuScreen
    extends Menu
{
    /**
     * Stays -1 until a choice is made, and is set by select and onSelect.
     */
    int selected;

    public MenuScreen()
    {
        selected = -1;
        initMenu();
    }

    public final void release()
    {
        super.release();
    }

    protected final void paintBackground(Graphics g)
    {
        int height = Math.max(font.getLineHeight(), logo.getHeight());
        int width = Assets.background.getWidth();
        g.setColor(0);
        // The panel height is one row per option, each row being the taller of a font line and the
        // logo, plus 16. For example, two options with 20-pixel rows give 56.
        g.fillRect(0, GameContext.getYIngame(), width, (height * options.length + 0 * (options.length - 1)) + 16);
    }

    protected final boolean select()
    {
        selected = 2;
        return false;
    }

    protected final Sprite createSprite()
    {
        return null;
    }

    protected final int getY()
    {
        return GameContext.getYIngame();
    }

    protected final String[] getOptions()
    {
        String[] tmp = new String[2];
        tmp[0] = Texts.get(62);
        tmp[1] = Texts.get(27);
        return tmp;
    }

    /**
     * Indices 0 and 1 map to states 0 and 1, and index 2 maps to state 3. Any other index resets
     * the state to -1 and is the only case that returns true.
     */
    protected final boolean onSelect(int index)
    {
        switch (index) {
            case 0:
                selected = 0;
                return false;
            case 1:
                selected = 1;
                return false;
            case 2:
                selected = 3;
                return false;
            default:
                selected = -1;
        }
        return true;
    }

    public final int getState()
    {
        return selected;
    }

    public final boolean paintScreen(Graphics g)
    {
        return super.paint(g);
    }
}

/*
 * Two-item ChoiceMenu whose selection is read as the next scene number: the first item gives 0,
 * the second gives 1 and back gives 2, while -1 means nothing has been chosen yet.
 */
package com.alneren.microcopter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SelectMenu extends ChoiceMenu {
    int selection;

    public SelectMenu() {
        this.selection = -1;

        // selection is set before resetLayout so it starts at -1.
        super.resetLayout();

    }

    protected final void paintBackground(Graphics g) {
        // The black band holds one row per item, each as tall as the larger of the font line and
        // the selection sprite, plus 16. Example: a line of 14, a sprite of 18 and two items give
        // 52 pixels.
        final int max = Math.max(itemFont.getLineHeight(), selectSprite.getHeight());
        g.setColor(0);
        g.fillRect(0, GameEngine.getTopMargin(), GameBase.canvas.getWidth(), max * items.length + 0 * (items.length - 1) + 16);
    }

    /**
     * Back always leads to scene 2.
     */
    protected final boolean onBack() {
        selection = 2;
        return false;
    }

    protected final Sprite createCenterSprite() {
        return null;
    }

    protected final int getTopOffset() {
        return GameEngine.getTopMargin();
    }

    protected final String[] buildItems() {
        final String[] items = new String[2];
        items[0] = StringTable.getText(62);
        items[1] = StringTable.getText(27);
        return items;
    }

    protected final boolean onItemChosen(final int selectedIndex) {
        switch (selectedIndex) {
            case 0: {
                this.selection = 0;
                return false;
            }
            case 1: {
                this.selection = 1;
                return false;
            }
            case 2: {

                this.selection = 3;
                return false;
            }
            default: {
                // An unlisted index clears the selection and returns true, unlike every listed
                // case.
                this.selection = -1;
                return true;
            }
        }
    }

    public final int getNextScene() {
        return this.selection;
    }

    public final boolean drawMenu(final Graphics g) {
        return super.render(g);
    }


}

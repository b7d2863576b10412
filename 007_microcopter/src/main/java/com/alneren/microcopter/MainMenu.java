/*
 * Main menu. onItemChosen turns each entry into the scene number that getNextScene reports; entry
 * 0 first loads /gre4.hyp into Scripts and resets GameEngine state. Entry 3 instead pages through
 * three help texts shown as the title, without leaving the menu. The constructor picks four or
 * five labels via PromoScreen.isGmgOn() and builds the help pages, and update() starts music
 * loading once per construction.
 */
package com.alneren.microcopter;

import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

/**
 * Main menu entries
 */
public final class MainMenu extends ChoiceMenu {
    private int nextScreen;
    /**
     * This is static and is only ever raised to 5, so once the fifth entry appears it stays for
     * later menus in the same run.
     */
    private static int itemCount = 4;
    private Vector helpTexts;
    private static boolean firstVisit = false;

    public MainMenu() {
        // Must be set before resetLayout(), which builds the item labels from itemCount.
        if (PromoScreen.isGmgOn()) {
            itemCount = 5;
        }

        resetLayout();
        int[] textIds = new int[]{20, 21, 22};
        this.helpTexts = new Vector();

        for (int i = 0; i < textIds.length; ++i) {
            // Each page ends with its number, so the second page reads its text, a line break and
            // "2/3".
            String text = StringTable.getText(textIds[i]) + "\n" + (i + 1) + "/" + textIds.length;
            this.helpTexts.addElement(text);
        }

        firstVisit = true;
    }

    /**
     * Back first closes an open help page and stays in the menu; only when no title is shown does
     * it leave for scene 0.
     */
    protected final boolean onBack() {
        if (title != null) {
            title = null;
            return true;
        } else {
            nextScreen = 0;
            return false;
        }
    }

    protected final Sprite createCenterSprite() {
        return new Sprite(ImageLoader.load("/b1.png"));
    }

    protected final String[] buildItems() {
        String[] labels = new String[itemCount];
        labels[0] = StringTable.getText(55);
        labels[1] = StringTable.getText(30);
        labels[2] = StringTable.getText(48);
        labels[3] = StringTable.getText(4);
        if (itemCount == 5) {
            labels[4] = StringTable.getText(5);
        }

        return labels;
    }

    protected final boolean onItemChosen(int index) {
        switch (index) {
            case 0:
                Scripts.levelIndex = -1;
                Scripts.roomProgress = null;
                Scripts.levelPath = "/gre4.hyp";
                Scripts.world = LevelLoader.loadLevel("/gre4.hyp");
                nextScreen = 1;
                GameEngine.resetState();
                return false;
            case 1:
                nextScreen = 4;
                return false;
            case 2:
                nextScreen = 6;
                return false;
            case 3:
                if (title == null) {
                    this.showHelpPage(0);
                } else {
                    // Advances from the page being shown. On page 3, indexOf gives 2, so page 3 is
                    // requested; that is past the end and clears the title.
                    this.showHelpPage(this.helpTexts.indexOf(title) + 1);
                }

                return true;
            case 4:
                nextScreen = 7;
                return false;
            default:
                return true;
        }
    }

    public final int getNextScene() {
        return nextScreen;
    }

    private void showHelpPage(int page) {
        if (title == null) {
            title = (String) this.helpTexts.elementAt(0);
        } else if (page < this.helpTexts.size()) {
            title = (String) this.helpTexts.elementAt(page);
        } else {
            title = null;
        }

    }

    /**
     * Music is started only on the first update() after construction.
     */
    public final void update() {
        if (firstVisit) {
            GameEngine engine;
            if ((engine = GameEngine.getInstance()).musicEnabled) {
                engine.music.loadMusicAsync();
            }

            firstVisit = false;
        }

    }
}

/*
 * Supplies SpriteRenderer's hooks for the level list. buildItems labels one entry per levelIds
 * value through RoomData.ROOM_CODES and the string table, and buildEnabled loads a LevelProgress
 * per entry and decides which entries are unlocked. selectFrame shows each entry's star count as a
 * medal frame. Choosing an unlocked entry stores its progress in Scripts and sets scene 5, while
 * back sets scene 2.
 */
package com.alneren.microcopter;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Level selection menu; a level is enabled once the previous one has stars.
 */
public final class LevelSelectMenu extends SpriteRenderer {
    private int nextScreen;

    private Vector levelEntries;
    public static final int[] levelIds = new int[]{0, 1, 2, 3, 4, 5};

    public LevelSelectMenu() {
        super();
        resetLayout();
    }

    protected final boolean onBack() {
        nextScreen = 2;
        return false;
    }

    protected final Sprite createCenterSprite() {
        return new Sprite(ImageLoader.load("/b2.png"));
    }

    protected final String[] buildItems() {
        String[] labels = new String[levelIds.length];

        for (int i = 0; i < levelIds.length; ++i) {
            int levelId = levelIds[i];
            labels[i] = StringTable.getText(RoomData.ROOM_CODES[levelId]);
        }

        return labels;
    }

    protected final boolean[] buildEnabled() {
        // Medal frames are square, getEndMedalWidth on each side; selectFrame picks the frame by
        // star count.
        sprite = new Sprite(ImageLoader.load("/m.png"), GameEngine.getEndMedalWidth(), GameEngine.getEndMedalWidth());
        levelEntries = new Vector();
        // The array is sized from items, so buildItems must already have filled items before this
        // runs.
        boolean[] enabledFlags = new boolean[items.length];

        for (int i = 0; i < levelIds.length; ++i) {
            LevelProgress progress = new LevelProgress(i);
            levelEntries.addElement(progress);
            enabledFlags[i] = i == 0 ? true : ((LevelProgress) levelEntries.elementAt(i - 1)).stars != 0;
        }

        return enabledFlags;
    }

    protected final boolean onItemChosen(int index) {
        if (enabled[index]) {
            nextScreen = 5;
            Scripts.roomProgress = (LevelProgress) levelEntries.elementAt(index);
            Scripts.levelIndex = -1;
            return false;
        } else {
            // A locked entry toggles a hint title. The first press shows text 26 for the last
            // entry or text 47 for the others, and the next press clears it.
            if (title == null) {
                if (index == items.length - 1) {
                    title = StringTable.getText(26);
                } else {
                    title = StringTable.getText(47);
                }
            } else {
                title = null;
            }

            return true;
        }
    }

    public final int getNextScene() {
        return nextScreen;
    }

    public final boolean render(Graphics graphics) {
        boolean result = super.render(graphics);
        this.drawTitle(graphics);
        return result;
    }

    protected final int selectFrame(int index) {
        return ((LevelProgress) levelEntries.elementAt(index + scrollOffset)).stars;
    }
}

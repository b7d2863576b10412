package com.alneren.microcopter;

import javax.microedition.lcdui.game.Sprite;

/**
 * Level list of the chosen room (scene 5): each level with its medal and best time. A level is
 * open once the one before it has a medal; choosing it loads it and starts play (scene 1).
 */
public final class HelpScene extends SpriteRenderer {
    /** Text ids of the level names, per room (RoomData.ROOM_NAMES order) and slot; the table of 004/Level.getLevelId. */
    private static final int[][] LEVEL_NAMES = new int[][]{
        {2, 14, 15, 16}, {11, 12, 8, 9}, {53, 49, 50, 51}, {44, 32, 34, 31}, {54, 57, 56, 52}, {43, 45, 46}};
    private int nextScreen;
    private final LevelProgress progress;

    public HelpScene() {
        super();
        progress = Scripts.roomProgress;
        resetLayout();
    }

    protected final boolean onBack() {
        nextScreen = 4;
        return false;
    }

    protected final Sprite createCenterSprite() {
        return new Sprite(ImageLoader.load("/b2.png"));
    }

    protected final String[] buildItems() {
        String[] labels = new String[progress.slots.length];

        for (int i = 0; i < labels.length; ++i) {
            labels[i] = StringTable.getText(LEVEL_NAMES[LevelSelectMenu.levelIds[progress.index]][i]);
            if (progress.bestTimes[i] != -1) {
                labels[i] += " " + StringUtils.formatTime(progress.bestTimes[i], true);
            }
        }

        return labels;
    }

    protected final boolean[] buildEnabled() {
        sprite = new Sprite(ImageLoader.load("/m.png"), GameEngine.getEndMedalWidth(), GameEngine.getEndMedalWidth());
        boolean[] enabledFlags = new boolean[items.length];

        for (int i = 0; i < enabledFlags.length; ++i) {
            enabledFlags[i] = i == 0 || progress.getTier(i - 1) != 0;
        }

        return enabledFlags;
    }

    protected final boolean onItemChosen(int index) {
        if (!enabled[index]) {
            return true;
        }
        Scripts.levelIndex = index;
        Scripts.levelPath = progress.slots[index];
        Scripts.world = LevelLoader.loadLevel(Scripts.levelPath);
        nextScreen = 1;
        return false;
    }

    public final int getNextScene() {
        return nextScreen;
    }

    protected final int selectFrame(int index) {
        return progress.getTier(index + scrollOffset);
    }
}

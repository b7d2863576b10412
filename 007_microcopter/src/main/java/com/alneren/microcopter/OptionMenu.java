package com.alneren.microcopter;

import javax.microedition.lcdui.game.Sprite;

/**
 * Selection menu used for:
 * <ul>
 *   <li>Choosing the language (languageMode = true)</li>
 *   <li>Choosing whether music is enabled (languageMode = false)</li>
 * </ul>
 */
public final class OptionMenu extends ChoiceMenu {

    /** True when choosing the language; false when choosing the music setting. */
    private boolean languageMode;

    /** Value reported by {@link #getNextScene()} once a choice was made (3 or 2). */
    private int result;

    /**
     * Creates a new menu.
     *
     * @param startingGame true to list the languages;
     *                     false to list the two music choices
     */
    public OptionMenu(boolean startingGame) {
        // Must be set before resetLayout, which calls buildItems and reads this flag.
        languageMode = startingGame;
        resetLayout(false);
    }

    protected final String[] buildItems() {
        if (this.languageMode) {
            // The shared array is returned as is, so the menu shows the language codes array
            // itself.
            return OptionsMenu.languageCodes;
        }
        return new String[] {
                StringTable.getText(35),
                StringTable.getText(60),
        };
    }

    protected final boolean onItemChosen(int selectedIdx) {
        GameEngine eng = GameEngine.getInstance();
        if (this.languageMode) {
            // Apply the chosen language
            eng.language = selectedIdx;
            StringTable.setLanguage(selectedIdx);

            result = 3;
        } else {
            // First entry turns music on, the other turns it off; then save the options
            eng.musicEnabled = (selectedIdx == 0);
            RecordStorage.saveOptions(eng.musicEnabled,
                    eng.vibrationOn, eng.language);

            result = 2;
        }
        // Returning false ends the menu after any choice; the caller then reads getNextScene.
        return false;
    }

    protected final Sprite createCenterSprite() {
        return null;
    }

    protected final boolean onBack() {
        // The back key keeps this menu open
        return true;
    }

    /**
     * Stays 0 until an item is chosen.
     */
    public final int getNextScene() {
        return result;
    }

}

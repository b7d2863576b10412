package com.alneren.microcopter;

/**
 * Menu listing either the levels or two choices stored in the settings.
 */
public final class LevelMenu extends MenuScreen
{
    private boolean levelMode;
    private int nextState;

    public LevelMenu(boolean levelMode)
    {
        this.levelMode = levelMode;
        // With false, no back icon is created for this menu.
        layout(false);
    }

    public final void release()
    {
        super.release();
    }

    protected final String[] buildItems()
    {
        String[] names;

        if (this.levelMode) {
            names = new String[Labels.levels.length];
            for (int i = 0; i < names.length; ++i) {
                names[i] = Labels.levels[i];
            }
        }
        else {
            names = new String[] {
                Strings.getString(35),
                Strings.getString(60)
            };
        }

        return names;
    }

    /**
     * Always returns false so that the menu closes after any choice; getNextState then gives 3
     * after a level is picked and 2 after the setting is changed.
     */
    protected final boolean onSelect(int itemIndex)
    {
        Settings s = Settings.getInstance();
        if (this.levelMode) {
            s.level = itemIndex;
            Strings.selectLevel(s.level);
            this.nextState = 3;
        }
        else {
            // Only the first entry turns music on; the new value is saved at once, together with
            // the current sound and level.
            s.musicOn = (itemIndex == 0);
            SaveData.saveSettings(s.musicOn, s.soundOn, s.level);
            this.nextState = 2;
        }
        
        return false;
    }

    protected final boolean onBack()
    {
        return true;
    }

    public final int getNextState()
    {
        return this.nextState;
    }
}

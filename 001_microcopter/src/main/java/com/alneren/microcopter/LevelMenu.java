package com.alneren.microcopter;

/**
 * Menu listing either the languages or two choices stored in the settings.
 */
public final class LevelMenu extends MenuScreen
{
    private boolean languageMode;
    private int nextState;

    public LevelMenu(boolean languageMode)
    {
        this.languageMode = languageMode;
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

        if (this.languageMode) {
            names = new String[Labels.languages.length];
            for (int i = 0; i < names.length; ++i) {
                names[i] = Labels.languages[i];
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
     * after a language is picked and 2 after the setting is changed.
     */
    protected final boolean onSelect(int itemIndex)
    {
        Settings settings = Settings.getInstance();
        if (this.languageMode) {
            settings.language = itemIndex;
            Strings.selectLanguage(settings.language);
            this.nextState = 3;
        }
        else {
            // Only the first entry turns music on; the new value is saved at once, together with
            // the current vibration and language.
            settings.musicOn = (itemIndex == 0);
            SaveData.saveSettings(settings.musicOn, settings.vibrateOn, settings.language);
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

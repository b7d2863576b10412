package com.alneren.microcopter;

import javax.microedition.lcdui.game.Sprite;

/**
 * Options screen: item 0 cycles the language, item 1 toggles vibration, and item 2 toggles music
 * when the jar holds the music. Every change is saved at once.
 */
public final class OptionsMenu extends ChoiceMenu {
    private int nextScene;
    public static final String[] languageCodes;

    static {
        // The order here is the order of languageIndex. onItemChosen wraps after index 4, so
        // adding a code means changing that limit too.
        languageCodes = new String[] { "en", "fr", "it", "de", "sp" };
        new StringBuffer().append("nb langues = ").append(OptionsMenu.languageCodes.length).toString();
        for (int i = 0; i < OptionsMenu.languageCodes.length; ++i) {
            new StringBuffer().append("NOMS_LANGUES[").append(i).append("] = ").append(OptionsMenu.languageCodes[i]).toString();
        }
    }
    
    
    /**
     * Builds the item labels fresh from engine state. The array has 3 entries, or 2 when there is no
     * music, so item indices never shift.
     */
    protected final String[] buildItems() {
    	boolean hasMusic ;
        int itemCount = 3;
        final GameEngine engine = GameEngine.getInstance();
        if (!(hasMusic = GameEngine.hasIntroMusic())) {
            --itemCount;
        }
        final String[] strings = new String[itemCount];
        new StringBuffer().append("indexLangue = ").append(GameEngine.getInstance().language).toString();
        // The language label is the localized prefix followed by the raw code, e.g. "...en".
        strings[0] = new StringBuffer().append(StringTable.getText(39)).append(OptionsMenu.languageCodes[GameEngine.getInstance().language]).toString();
        if (engine.vibrationOn) {
            strings[1] = StringTable.getText(36);
        }
        else {
            strings[1] = StringTable.getText(61);
        }
        if (hasMusic) {
            if (engine.musicEnabled) {
                strings[2] = StringTable.getText(35);
            }
            else {
                strings[2] = StringTable.getText(60);
            }
        }
        return strings;
    }
    
    
    protected final boolean onItemChosen(final int index) {
        final GameEngine engine = GameEngine.getInstance();
        switch (index) {
	        case 0: {
	            // Steps through indices 0 to 4, then back to 0.
	            GameEngine.getInstance().language = ((GameEngine.getInstance().language < 4) ? (GameEngine.getInstance().language + 1) : 0);
	            StringTable.setLanguage(engine.language);
	            break;
	        }
	        case 1: {
	            engine.vibrationOn = !engine.vibrationOn;
	            // The phone only vibrates once, as a test, when vibration is switched on.
	            if (engine.vibrationOn) {
	                GameEngine.vibrate();
	                break;
	            }
	            break;
	        }
	        case 2: {
	            engine.musicEnabled = !engine.musicEnabled;
	            if (engine.musicEnabled) {
	                engine.music.loadMusicAsync();
	                break;
	            }
	            else {
	                engine.music.stopMusic();
	                break;
	            }
	        }
        }
        // Saves all three settings after any choice, even one that changed nothing.
        RecordStorage.saveOptions(engine.musicEnabled, engine.vibrationOn, engine.language);
        // Rebuilding the items updates the labels. The selection is restored afterwards so the
        // cursor stays on the chosen item.
        this.resetLayout();
        this.selectedIndex = index;
        return true;
    }
    
    
    public final int getNextScene() {
        return this.nextScene;
    }
    
    
    protected final Sprite createCenterSprite() {
        return new Sprite(ImageLoader.load("/b2.png"));
    }
    
    
    protected final boolean onBack() {
        // Scene 2 is what getNextScene reports once the menu is left.
        this.nextScene = 2;
        return false;
    }
    
            
    public OptionsMenu() {
        super();
        this.resetLayout();
    }
}

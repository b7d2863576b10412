package com.alneren.microcopter;

import javax.microedition.lcdui.game.Sprite;

/**
 * Options screen: item 0 cycles the language, item 1 toggles music, and item 2 toggles vibration
 * when the device supports it. Every change is saved at once.
 */
public final class OptionsMenu extends ChoiceMenu {
    private int mode;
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
     * Builds the item labels fresh from engine state. The array has 3 entries, or 2 when vibration
     * is unsupported, so item indices never shift.
     */
    protected final String[] buildItems() {
    	boolean v ;
        int n = 3;
        final GameEngine engine = GameEngine.instance();
        if (!(v = GameEngine.supportsVibration())) {
            --n;
        }
        final String[] strings = new String[n];
        new StringBuffer().append("indexLangue = ").append(GameEngine.instance().languageIndex).toString();
        // The language label is the localized prefix followed by the raw code, e.g. "...en".
        strings[0] = new StringBuffer().append(StringTable.getText(39)).append(OptionsMenu.languageCodes[GameEngine.instance().languageIndex]).toString();
        if (engine.musicOn) {
            strings[1] = StringTable.getText(36);
        }
        else {
            strings[1] = StringTable.getText(61);
        }
        if (v) {
            if (engine.vibrationOn) {
                strings[2] = StringTable.getText(35);
            }
            else {
                strings[2] = StringTable.getText(60);
            }
        }
        return strings;
    }
    
    
    protected final boolean onItemChosen(final int n) {
        final GameEngine engine = GameEngine.instance();
        switch (n) {
	        case 0: {
	            // Steps through indices 0 to 4, then back to 0.
	            GameEngine.instance().languageIndex = ((GameEngine.instance().languageIndex < 4) ? (GameEngine.instance().languageIndex + 1) : 0);
	            StringTable.setLanguage(engine.languageIndex);
	            break;
	        }
	        case 1: {
	            engine.musicOn = !engine.musicOn;
	            // Music is only re-applied when it is switched on.
	            if (engine.musicOn) {
	                GameEngine.applyMusic();
	                break;
	            }
	            break;
	        }
	        case 2: {
	            engine.vibrationOn = !engine.vibrationOn;
	            if (engine.vibrationOn) {
	                engine.vibrator.start();
	                break;
	            }
	            else {
	                engine.vibrator.stop();
	                break;
	            }
	        }
        }
        // Saves all three settings after any choice, even one that changed nothing.
        RecordStorage.saveOptions(engine.vibrationOn, engine.musicOn, engine.languageIndex);
        // Rebuilding the items updates the labels. The selection is restored afterwards so the
        // cursor stays on the chosen item.
        this.reset2();
        this.selectedIndex = n;
        return true;
    }
    
    
    public final int getNextScene() {
        return this.mode;
    }
    
    
    protected final Sprite createCenterSprite() {
        return new Sprite(ImageLoader.load("/b2.png"));
    }
    
    
    protected final boolean onConfirm() {
        // Mode 2 is the scene getNextScene reports once the menu is left.
        this.mode = 2;
        return false;
    }
    
            
    public OptionsMenu() {
        super();
        this.reset2();
    }
}

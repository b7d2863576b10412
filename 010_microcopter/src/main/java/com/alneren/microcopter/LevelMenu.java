/*
 * Menu of six levels whose names come from Levels.nameIds through LEVEL_IDS. Unlock flags come
 * from one LevelProgress per level, each level opening when the one before it has a nonzero score.
 * Selecting an open level stores its progress in GameSession and leaves with state 5; selecting a
 * locked one toggles a message; back leaves with state 2.
 */
package com.alneren.microcopter;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class LevelMenu
 extends RatedMenu {

	/**
	 * State code read by GameController once render reports the menu finished.
	 */
	private int nextScreen;
	// tous les niveaux, même ceux verrouillés
	private Vector levels;

	/** Le tableau de correspondances entre les positions du menu et les numéros de niveau. */
	public static final int[] LEVEL_IDS = new int[6];
	static {
		// Identity mapping: menu position i shows level i.
		LEVEL_IDS[0] = 0;
		LEVEL_IDS[1] = 1;
		LEVEL_IDS[2] = 2;
		LEVEL_IDS[3] = 3;
		LEVEL_IDS[4] = 4;
		LEVEL_IDS[5] = 5;
	}

	public LevelMenu() {
		init();
	}

	@Override
	protected final boolean onBack() {
		nextScreen = 2;
		return false;
	}

	@Override
	protected final Sprite createBackground() {
		return new Sprite(ImageLoader.load("/b2.png"));
	}

	@Override
	protected final String[] getItems() {
		String[] levelNames = new String[LEVEL_IDS.length];
		for (int i = 0; i < LEVEL_IDS.length; i++) {
			int levelNum = LEVEL_IDS[i];
			levelNames[i] = Texts.get(Levels.nameIds[levelNum]);
		}
		return levelNames;
	}

	@Override
	protected final boolean[] createUnlockFlags() {
		// Also creates the marker sprite; items must already be filled, since the flag array takes
		// its length.
		markerSprite = new Sprite(ImageLoader.load("/m.png"), Engine.getTileSize(), Engine.getTileSize());
		levels = new Vector();
		boolean[] unlockedLevels = new boolean[items.length];
		for (int i = 0; i < LEVEL_IDS.length; i++) {
			// Built from the menu position i; with the identity table this equals the level
			// number.
			LevelProgress levelState = new LevelProgress(i);
			levels.addElement(levelState);
			// un niveau est ouvert si le précédent a un score
			unlockedLevels[i] = i == 0 ? true : (((LevelProgress) levels.elementAt(i - 1)).score != 0);
		}
		return unlockedLevels;
	}

	@Override
	protected final boolean onSelect(final int itemNum) {
		if (unlocked[itemNum]) {
			nextScreen = 5;
			GameSession.levelProgress = (LevelProgress) levels.elementAt(itemNum);
			GameSession.checkpoint = -1;
			return false; // playing level
		}
		else { // niveau verrouillé
			// First press shows text 26 on the last item or text 47 otherwise, the next press
			// clears it; returning true keeps the menu open.
			if (message == null) {
				if (itemNum == items.length - 1) {
					message = Texts.get(26);
				}
				else {
					message = Texts.get(47);
				}
			}
			else {
				message = null;
			}
		}
		return true;
	}

	public final int getNextState() {
		return nextScreen;
	}

	public final boolean render(final Graphics g) {
		boolean stillRunning = super.render(g);
		drawOverlay(g);
		return stillRunning;
	}

	@Override
	protected final int getItemScore(final int itemNum) {
		// itemNum is a visible row, so the scroll offset is added: row 1 with offset 2 reads level
		// 3's score.
		return ((LevelProgress) levels.elementAt(itemNum + scrollOffset)).score;
	}
}

/*
 * Level selection menu built on Menu: labels come from the level name table and unlock flags from
 * one LevelEntry per level. Choosing an unlocked level stores its LevelEntry in Selection and sets
 * state 5, while choosing a locked one toggles a hint instead. The state starts at 2.
 */
package com.alneren.microcopter;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Menu that allows the user to select a level.
 */
public final class LevelMenu extends Menu {
	/** IDs of the levels. Used to look up level names. */
	public static final int[] LEVEL_IDS = new int[] { 
		0, 1, 2, 3, 4, 5
	};
	
	private int state;
	private Vector levels;
	
	public LevelMenu() {
		this.init();
	}
	
	protected final boolean initState() {
		this.state = 2;
		return false;
	}
	
	protected final Sprite createSprite() {
		return new Sprite(Resources.loadImage("/b2.png"));
	}
	
	protected final String[] getLabels() {
		// Look up the level names
		String[] labels = new String[LevelMenu.LEVEL_IDS.length];
		for (int i = 0; i < LevelMenu.LEVEL_IDS.length; i++) {
			int id = LevelMenu.LEVEL_IDS[i];
			labels[i] = Text.get(LevelNames.names[id]);
		}
		return labels;
	}
	
	protected final boolean[] createUnlockStates() {
		this.cursor = new Sprite(Resources.loadImage("/m.png"), Utils.getCellSize(), Utils.getCellSize());
		
		this.levels = new Vector();
		
		// The first level is unlocked, the others once the previous level has a non-zero status
		final boolean[] unlocked = new boolean[this.items.length];
		// unlocked is sized by items while the loop runs over LEVEL_IDS, so items must hold at
		// least as many entries as there are level IDs.
		for (int i = 0; i < LevelMenu.LEVEL_IDS.length; i++) {
			LevelEntry level = new LevelEntry(i);
			this.levels.addElement(level);
			unlocked[i] = i == 0 || ((LevelEntry)this.levels.elementAt(i - 1)).status != 0;
		}
		
		return unlocked;
	}
	
	protected final boolean onSelect(int index) { 
		if (this.available[index]) {
			this.state = 5;
			Selection.selectedLevel = (LevelEntry) this.levels.elementAt(index);
			Selection.selectedIndex = -1;
			return false;
		} else {
			// A locked choice shows a hint on the first press, text 26 for the last item and 47
			// for the others, and clears it on the next press.
			if (this.hint == null) {
				if (index == this.items.length - 1) {
					this.hint = Text.get(26);
				} else {
					this.hint = Text.get(47);
				}
			} else {
				this.hint = null;
			}
			return true;
		}
	}
	
	public final int getState() { 
		return this.state;
	}
	
	public final boolean paint(Graphics g) {
		final boolean paint = super.paint(g);
		this.drawOverlay(g);
		return paint;
	}
	
	protected final int getLevelStatus(int i) {
		// i counts from the first visible row, so offset is added to reach the matching entry in
		// levels.
		return ((LevelEntry) this.levels.elementAt(i + this.offset)).status;
	}

}

package com.alneren.microcopter;

import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

public final class MainMenu
 extends Menu {

	private int nextScreen;
	/**
	 * Static and only ever raised to 5, so once options are enabled later menus keep five items.
	 */
	private static int itemCount = 4;
	private Vector helpPages;
	private static boolean pendingCleanup = false;

	public MainMenu() {
		if (OptionsScreen.isEnabled()) {
			itemCount = 5; // un élément de plus
		}
		init();
		int[] helpTextIds = { // présentation toujours dans l'ordre
			20,
			21,
			22,
		};
		helpPages = new Vector();
		for (int i = 0; i < helpTextIds.length; i++) {
			String helpText = Texts.get(helpTextIds[i]);
			// Each page gets a counter below its name, for example "name\n2/3".
			String page = helpText + "\n" + (i + 1) + "/" + helpTextIds.length;
			helpPages.addElement(page);
		}
		// Static flag so music restarts once on the first cleanup after this menu was created.
		pendingCleanup = true;
	}

	protected final boolean onBack() {
		// Back first closes an open message, then returns to state 0.
		if (message != null) {
			message = null;
			return true;
		}
		nextScreen = 0;
		return false;
	}

	protected final Sprite createBackground() {
		return new Sprite(ImageLoader.load("/b1.png"));
	}

	protected final String[] getItems() {
		String[] items = new String[itemCount];
		items[0] = Texts.get(55);
		items[1] = Texts.get(30);
		items[2] = Texts.get(48);
		items[3] = Texts.get(4);
		if (itemCount == 5) {
			items[4] = Texts.get(5);
		}
		return items;
	}

	protected final boolean onSelect(final int itemNum) {
		switch (itemNum) {
			case 0:
				// New game: resets session progress and loads the fixed level file before going to
				// state 1.
				GameSession.checkpoint = -1;
				GameSession.levelProgress = null;
				GameSession.levelFile = "/gre4.hyp";
				GameSession.levelData = LevelLoader.load("/gre4.hyp");
				nextScreen = 1;
				Engine.stopSounds();
				return false;
			case 1:
				nextScreen = 4;
				return false;
			case 2:
				nextScreen = 6;
				return false;
			case 3:
				if (message == null) {
					showHelpPage(0); // première page de la présentation
				}
				else {
					// Item 3 pages through helpPages: indexOf finds the page shown, +1 the next;
					// after the last page the message closes.
					showHelpPage(helpPages.indexOf(message) + 1); // page suivante de la présentation
				}
				return true;
			case 4:
				nextScreen = 7;
				return false;
			default:
				return true;
		}
	}

	public final int getNextState() {
		return nextScreen;
	}

	// les pages seront affichées dans l'ordre de leur liste
	private void showHelpPage(final int pageNumber) {
		if (message == null) {
			message = (String) helpPages.elementAt(0);
		}
		else if (pageNumber < helpPages.size()) { // à moins d'être à la fin de la liste
			message = (String) helpPages.elementAt(pageNumber);
		}
		else { // fin de la liste
			message = null;
		}
	}

	public final void cleanup() {
		if (pendingCleanup) {
			Engine engine;
			if ((engine = Engine.getInstance()).musicOn) {
				engine.music.play();
			}
			pendingCleanup = false;
		}
	}
}

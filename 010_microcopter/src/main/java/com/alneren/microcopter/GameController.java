/*
 * Owns the current screen and drives it from the canvas callbacks: each paint draws and renders
 * that screen, and when render returns false its next-state code and params pick the replacement.
 * The constructor reads stored options, sizes the game in portrait and initialises the engine
 * before choosing the first screen. Key presses reach the screen only in portrait and when not
 * hidden. Losing visibility, or a landscape canvas, goes through pauseGame, which either flags a
 * paused game or switches to a hidden mode that waits for any key.
 */
package com.alneren.microcopter;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * Handles transitions between screens.
 */
public final class GameController
 extends CanvasHandler {

	private Screen currentScreen;

	/**
	 * Assigned as the constructor's last step, so it stays null until construction has succeeded.
	 */
	public static GameController instance = null;
	public MicrocopterMIDlet midlet = null;

	/**
	 * Set by pauseGame only while a game screen is current; nothing in this class clears it.
	 */
	public boolean pausedFlag = false;
	/**
	 * True only while the screen built for state 1 is current; every transition first resets it to
	 * false.
	 */
	private boolean pauseOnHide = false;
	/**
	 * Cleared when the main menu is first created; until then pausing never enters the hidden
	 * mode.
	 */
	private boolean beforeMainMenu = true;

	/**
	 * While true, paint shows text 63 instead of rendering the screen, and the next key press
	 * resumes music and clears it.
	 */
	private boolean hidden = false;

	public GameController(final MicrocopterMIDlet midlet) {
		super(midlet);
		this.midlet = midlet;
		canvas.setFullScreenMode(true);
		OptionsScreen.init(midlet);

		// Lecture des options
		boolean sound, vibrate;
		int language;
		byte[] optContents;
		// A missing "hypopt" record gives sound on, vibrate on and language -1. The record is read
		// again for each of the three options.
		sound = (optContents = Storage.read("hypopt")) == null
			? true
			: "true".equals(new PropertyReader(new ByteArrayInputStream(optContents)).get("m"));
		vibrate = (optContents = Storage.read("hypopt")) == null
			? true
			: "true".equals(new PropertyReader(new ByteArrayInputStream(optContents)).get("v"));
		language = (optContents = Storage.read("hypopt")) == null
			? -1
			: Integer.parseInt(new PropertyReader(new ByteArrayInputStream(optContents)).get("l"));
		new StringBuffer().append("musique = ").append(sound).toString();
		new StringBuffer().append("vibreur = ").append(vibrate).toString();
		new StringBuffer().append("langue = ").append(language).toString();

		// determine screen dimensions
		int gameWidth = CanvasHandler.canvas.getWidth();
		int gameHeight = CanvasHandler.canvas.getHeight();
		// Swaps the sides so the game is always sized in portrait; a 320x240 canvas gives a
		// 240-wide, 320-high game.
		if (CanvasHandler.canvas.getWidth() > CanvasHandler.canvas.getHeight()) {
			gameWidth = CanvasHandler.canvas.getHeight();
			gameHeight = CanvasHandler.canvas.getWidth();
		}
		Engine.init(gameWidth, gameHeight, sound, vibrate, language);

		// -1 comes only from the missing options record, so a first run starts on the language
		// choice.
		if (language == -1) {
			// langue pas encore choisie
			currentScreen = new LanguageScreen(true);
		}
		else {
			currentScreen = new IntroScreen();
		}

		instance = this;
	}

	/** Repaints. */
	public final void paint(final Graphics g) {
		if (currentScreen != null) {
			currentScreen.paint(g);
		}
		// Draws text 65 wrapped inside 80% of the width, centred; on a 320-wide canvas w is 256
		// and x is 32. Returning before beginFrame means the screen neither renders nor changes.
		if (CanvasHandler.canvas.getWidth() > CanvasHandler.canvas.getHeight()) { // écran en mode paysage
			pauseGame();
			BitmapFont fnt = (Engine.getFont());
			String msg = Texts.get(65);
			int w = CanvasHandler.canvas.getWidth() * 80 / 100;
			fnt.drawString(
				g,
				msg,
				(CanvasHandler.canvas.getWidth() - w) / 2,
				CanvasHandler.canvas.getHeight() / 2,
				w
			);
			return;
		}
		else if (hidden) {
			BitmapFont fnt;
			int x, y;
			String msg;
			fnt = (Engine.getFont());
			msg = Texts.get(63);
			x = CanvasHandler.canvas.getWidth() / 2 - fnt.getStringWidth(msg) / 2;
			y = CanvasHandler.canvas.getHeight() / 2;
			fnt.drawString(g, msg, x, y);
			return;
		}
		Engine.beginFrame(g);
		try {
			if (!currentScreen.render(g)) {
				// the current screen has finished - handle transition to the next one here
				int nextState = currentScreen.getNextState();
				Hashtable parameters = currentScreen.params;
				currentScreen = null;
				Engine.stopSounds();
				pauseOnHide = false;
				switch (nextState) {
					case 0:
						currentScreen = new TitleScreen();
						break;
					case 1:
						currentScreen = new GameScreen();
						pauseOnHide = true;
						break;
					case 2:
						currentScreen = new MainMenu();
						beforeMainMenu = false;
						break;
					case 3:
						currentScreen = new LanguageScreen(false);
						break;
					case 4:
						currentScreen = new LevelMenu();
						break;
					case 5:
						currentScreen = new LevelStartScreen();
						break;
					case 6:
						currentScreen = new RecordsScreen();
						break;
					case 7:
						currentScreen = new OptionsScreen();
						break;
					case 8:
						// Expects the finished screen's params to hold a Long under "e" and an
						// Integer under "a".
						currentScreen = new ScoreEntryScreen(
							(Long) parameters.get("e"),
							(Integer) parameters.get("a")
						);
						break;
					case 10:
						currentScreen = new ErrorScreen();
						break;
					default:
						break;
				}
				System.currentTimeMillis();
			}
		}
		catch (Throwable t) {
			t.printStackTrace();
			new StringBuffer().append("t:").append(t).toString();
			currentScreen = new ErrorScreen();
		}
		Engine.endFrame(g);
	}

	/** Handle key events. */
	public final void keyPressed(final int keyCode) {
		if (CanvasHandler.canvas.getWidth() > CanvasHandler.canvas.getHeight()) { // écran en mode paysage
			return;
		}
		// The key that resumes is consumed; music restarts through stop then play.
		if (hidden) { // pour reprendre, il faut appuyer sur n'importe quelle touche
			Engine engine;
			if ((engine = Engine.getInstance()).musicOn) {
				engine.music.stop();
				engine.music.play();
			}
			hidden = false;
			return;
		}
		if (currentScreen != null) {
			currentScreen.pressKey(keyCode);
		}
	}

	/** Handle key events. */
	public final void keyReleased(final int keyCode) {
		// Releases are forwarded even in landscape or hidden mode, unlike presses.
		if (currentScreen != null) {
			currentScreen.releaseKey(keyCode);
		}
	}

	/**
	 * The platform calls this when the canvas leaves the display; it goes straight to pauseGame.
	 */
	public final void hideNotify() {
		new StringBuffer().append("GestMoteurs.hideNotify() [").append(System.currentTimeMillis()).append("]")
			.toString();
		pauseGame();
	}

	public final void cleanup() {
		if (currentScreen != null) {
			currentScreen.cleanup();
		}
	}

	public final void showNotify() {
		new StringBuffer().append("GestMoteurs.showNotify() [").append(System.currentTimeMillis()).append("]")
			.toString();
	}

	public static void startCanvas() {
		CanvasHandler.canvas.start();
	}

	public static void stopCanvas() {
		CanvasHandler.canvas.stop();
	}

	/**
	 * During play only the paused flag is set; outside play the hidden message is used once
	 * the main menu has been opened; music stops in every case.
	 */
	private void pauseGame() {
		if (pauseOnHide) {
			pausedFlag = true;
		}
		else if (!beforeMainMenu) {
			hidden = true;
		}
		Engine engine;
		// Music is stopped whichever branch above was taken.
		if ((engine = Engine.getInstance()).musicOn) {
			engine.music.stop();
		}
	}
}

/*
 * Runs the game's scene loop on a full-screen canvas and holds the one active scene. Each paint
 * draws that scene and, unless suspended, runs its update between GameHelper.beginDraw and
 * endDraw. When update returns false, the scene's next-state id and params are read and the
 * matching scene is built. The constructor reads stored options, passes them to GameHelper.init
 * and picks the first scene. On hide, gameplay gets a pause request through the static instance;
 * other scenes may be suspended until the next key press.
 */
package com.alneren.microcopter;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends BaseCanvas
{
	/**
	 * Only replaced inside paint. An id with no case, such as 9, leaves it null; the next paint
	 * then skips draw, update throws, and the catch installs ErrorScene.
	 */
	private BaseScene currentState;

	/**
	 * Assigned last in the constructor; GameplayState reads and clears pauseRequested through it.
	 */
	public static GameScreen instance = null;

	public MicrocopterMIDlet midlet = null;
	
	/**
	 * Set by hideNotify only while gameRunning is true; GameplayState resets it once it has
	 * paused.
	 */
	public boolean pauseRequested = false;
	
	private boolean gameRunning = false;
	
	private boolean hideWithoutSuspend = true;
	
	/**
	 * While true, paint shows only a centred message over the last drawn scene, and key presses
	 * only resume.
	 */
	private boolean suspended = false;

	public GameScreen(MicrocopterMIDlet midlet)
	{
		super(midlet);
		this.midlet = midlet;
		display.setFullScreenMode(true);
		
		LevelSelectScene.init(midlet);

		// saved options; defaults apply when nothing has been stored yet
		byte[] options;

		boolean isMusicEnabled = true;
		options = Storage.read("hypopt");
		if (options != null)
			isMusicEnabled = "true".equals(new PropertyFile(new ByteArrayInputStream(options)).getProperty("m"));

		boolean isVibratorEnabled = true;
		options = Storage.read("hypopt");
		if (options != null)
			isVibratorEnabled = "true".equals(new PropertyFile(new ByteArrayInputStream(options)).getProperty("v"));

		int language = -1;
		options = Storage.read("hypopt");
		if (options != null)
			language = Integer.parseInt(new PropertyFile(new ByteArrayInputStream(options)).getProperty("l"));
		
		new StringBuffer().append("musique = ").append(isMusicEnabled).toString();
		new StringBuffer().append("vibreur = ").append(isVibratorEnabled).toString();
		new StringBuffer().append("langue = ").append(language).toString();
		
		GameHelper.init(display.getWidth(), display.getHeight(), isMusicEnabled, isVibratorEnabled, language);
		
		// Only a first run with no stored options starts at IntroScene(true); otherwise
		// StartupScene comes first.
		currentState = (language == -1) ? new IntroScene(true) : (BaseScene) new StartupScene();
		
		instance = this;
	}

	public final void paint(Graphics g)
	{
		// Drawing comes before the suspended check so the message at 69-71 lands on top of the
		// scene's last frame.
		if (currentState != null)
			currentState.draw(g);
		
		if (suspended)
		{
			Font f = GameHelper.getFont();
			String str = Strings.get(63);
			f.drawString(g, str, display.getWidth()/2-f.stringWidth(str)/2, display.getHeight()/2);
			return;
		}

		GameHelper.beginDraw(g);

		try 
		{ 
			if (!currentState.update(g) )
			{
				// Next id and params are read before the scene is dropped, because the new scene
				// is built from them.
				int nextState = currentState.getNextState();
				Hashtable params = currentState.params;

				currentState = null;
				GameHelper.resetState();

				// Cleared on every switch and set again only for case 1, so hideNotify requests a
				// pause only during gameplay.
				gameRunning = false;
				
				switch (nextState)
				{
				case 0:
					currentState = new MenuScene();
					break;
				case 1:
					currentState = new GameplayState();
					gameRunning = true;
					break;
				case 2:
					currentState = new HelpScene();
					// Nothing shown sets hideWithoutSuspend back to true, so once help has been opened,
					// hiding in any later scene other than gameplay suspends it.
					hideWithoutSuspend = false;
					break;
				case 3:
					currentState = new IntroScene(false);
					break;
				case 4:
					currentState = new OptionsScene();
					break;
				case 5:
					currentState = new ScoreScene();
					break;
				case 6:
					currentState = new CreditsScene();
					break;
				case 7:
					currentState = new LevelSelectScene();
					break;
				case 8:
					// Params are the previous scene's table: GameplayState stores a Long under "e"
					// and an Integer under "a".
					currentState = new ResultScene((Long)params.get("e"), (Integer)params.get("a"));
					break;
				case 10:
					currentState = new ErrorScene();
					break;
				}
				System.currentTimeMillis();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			new StringBuffer().append("t:").append(t).toString();
			currentState = new ErrorScene();
		}

		GameHelper.endDraw(g);
	}

	public final void keyPressed(int keyCode)
	{
		if (suspended)
		{
			// The resuming key is not passed on to the scene.
			GameHelper gh = GameHelper.instance();
			if (gh.musicOn)
				gh.music.startMusic();

			suspended = false;
			return;
		}
		
		if (currentState != null)
			currentState.keyPressed(keyCode);
	}

	public final void keyReleased(int keyCode)
	{
		if (currentState != null)
			currentState.keyReleased(keyCode);
	}

	public final void hideNotify()
	{
		new StringBuffer().append("GestMoteurs.hideNotify() [").append(System.currentTimeMillis()).append("]").toString();

		// Music is stopped on every hide. A pause is requested in gameplay, and other scenes are
		// suspended only once hideWithoutSuspend is false.
		if (gameRunning)
			pauseRequested = true;
		else if (!hideWithoutSuspend)
			suspended = true;

		GameHelper gh = GameHelper.instance();
		if (gh.musicOn)
			gh.music.stopMusic();
	}

	public final void tick() 
	{
		if (currentState != null)
			currentState.tick();
	}

	public final void showNotify()
	{
		new StringBuffer().append("GestMoteurs.showNotify() [").append(System.currentTimeMillis()).append("]").toString();
	}

	public static void suspendGame()
	{
		display.pause();
	}

	public static void resumeGame()
	{
		display.resume();
	}
}

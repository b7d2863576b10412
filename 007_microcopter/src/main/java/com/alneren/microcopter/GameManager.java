/*
 * Holds the current screen and swaps it for the next one, as the game's top-level controller over
 * GameBase's canvas. The constructor reads saved options from the "hypopt" record and passes them
 * to GameEngine.configure. It then opens the options screen when no language is stored, or the
 * menu otherwise. Each render draws the scene, and when its render returns false, the scene's
 * getNextScene id and params pick the next scene after engine state is reset. Key events are
 * remapped and forwarded to the scene, while onHide and a later key press pause and resume,
 * stopping and reloading music.
 */
package com.alneren.microcopter;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class GameManager extends GameBase
{
  private GameScene scene;
  public static GameManager instance = null;
  public MicrocopterMIDlet gameMidlet = null;

  public boolean pauseRequested = false;

  /**
   * True only while the scene is a GameScreen (next-scene id 1), and onHide uses it to choose
   * between requesting a pause and pausing directly.
   */
  private boolean gameplayActive = false;
  private boolean hideAllowed = true;
  /**
   * While set, render shows only the pause text and the next key press resumes instead of reaching
   * the scene.
   */
  private boolean paused = false;

  public GameManager(MicrocopterMIDlet paramMidlet)
  {
    super(paramMidlet);

    this.gameMidlet = paramMidlet;

    canvas.setFullScreenMode(true);

    PromoScreen.init(paramMidlet);
    boolean music;
	// The record is read again for each setting; with no record, music and vibration default on
	// and language to -1.
	byte[] lerecord;
	/* read in music-settings */
    if ((lerecord = RecordStorage.readRecord("hypopt")) != null)
    	music = "true".equals(new PropertyTable(new ByteArrayInputStream(lerecord)).getValue("m"));
    else
    	music=true;
    
	/*read in vibration settings*/
    boolean vibration;
    if ((lerecord = RecordStorage.readRecord("hypopt")) != null)
    	vibration = "true"
    		.equals(new PropertyTable(new ByteArrayInputStream(lerecord)).getValue("v"));
    else
    	vibration=true;
    
    /*read in language settings*/
    int language;
    if ((lerecord = RecordStorage.readRecord("hypopt")) != null)
    	language = 
    		Integer.parseInt(new PropertyTable(new ByteArrayInputStream(lerecord)).getValue("l"));
    else
    	language=-1;

    new StringBuffer().append("musique = ").append(music).toString();
    new StringBuffer().append("vibreur = ").append(vibration).toString();
    new StringBuffer().append("langue = ").append(language).toString();

    GameEngine.configure(GameBase.canvas.getWidth(), 
      GameBase.canvas.getHeight(), music, 
      vibration, language);

    // Language -1 means nothing was saved, so the options screen (built with true) comes before
    // the menu.
    if (language == -1)
      this.scene = new OptionMenu(true);
    else {
      this.scene = new MenuScene();
    }
    instance = this;
  }

  public final void render(Graphics paramGraphics)
  {
    if (this.scene != null) {
      this.scene.clearScreen(paramGraphics);
    }
    if (this.paused) {
      BitmapFont localFont = GameEngine.getFont();
      String str = StringTable.getText(63);
      // Centres the text horizontally: a 240-pixel canvas and a 100-pixel string give x = 120 - 50
      // = 70.
      localFont.drawString(paramGraphics, str, GameBase.canvas.getWidth() / 2 - 
        localFont.getStringWidth(str) / 2, GameBase.canvas.getHeight() / 2);
      // Returning here skips the scene's render, so nothing advances while paused.
      return;
    }

    GameEngine.setupGraphics(paramGraphics);
    try
    {
      if (!this.scene.render(paramGraphics))
      {
        // The id and params are taken before scene is cleared, since the new scene may need them
        // (id 8 reads "e" and "a").
        int nextScene = this.scene.getNextScene();

        Hashtable localHashtable = this.scene.params;

        this.scene = null;
        GameEngine.resetState();
        this.gameplayActive = false;
        switch (nextScene) {
        case 0:
          this.scene = new CreditsScreen();
          break;
        case 1:
          this.scene = new GameScreen();
          this.gameplayActive = true;
          break;
        case 10:
          this.scene = new ErrorScene();
          break;
        case 2:
          this.scene = new MainMenu();
          // After the main menu opens, hiding the app no longer skips pausing: onHide will set
          // paused when not in gameplay.
          this.hideAllowed = false;
          break;
        case 3:
          this.scene = new OptionMenu(false);
          break;
        case 4:
          this.scene = new LevelSelectMenu();
          break;
        case 6:
          this.scene = new OptionsMenu();
          break;
        case 8:
          this.scene = new SaveGameScene((Long)localHashtable.get("e"), 
            (Integer)localHashtable.get("a"));
          break;
        case 5:
          this.scene = new HelpScene();
          break;
        case 7:
          this.scene = new PromoScreen();
        case 9:
        }
        System.currentTimeMillis();
      }
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
      new StringBuffer().append("t:").append(localThrowable).toString();

      // Any failure while rendering or building the next scene, including a null scene, switches
      // to the error screen; resetGraphics below still runs.
      this.scene = new ErrorScene();
    }

    GameEngine.resetGraphics(paramGraphics);
  }

  public final void onKeyPressed(int paramInt)
  {
    // Any key resumes and is consumed, reloading music if enabled, because onHide stopped it.
    if (this.paused) {
      GameEngine localGame = GameEngine.getInstance();
      if (localGame.musicEnabled) {
        localGame.music.loadMusicAsync();
      }
      this.paused = false;
      return;
    }

    if (this.scene != null)
      this.scene.onKeyPressed(mapKeyCode(paramInt));
  }

  public final void onKeyReleased(int paramInt)
  {
    if (this.scene != null)
      this.scene.onKeyReleased(mapKeyCode(paramInt));
  }

  /**
   * Turns five raw codes into the negative codes GameScene's tests accept: 116 to -1 (up), 98 to
   * -2 (down), 102 to -3 (left), 104 to -4 (right), 103 to -5 (fire); others pass unchanged.
   */
  private static int mapKeyCode(int paramInt) {
    switch (paramInt) {
    case 116:
      paramInt = -1;
      break;
    case 102:
      paramInt = -3;
      break;
    case 104:
      paramInt = -4;
      break;
    case 98:
      paramInt = -2;
      break;
    case 103:
      paramInt = -5;
    }

    return paramInt;
  }

  public static void startFrameLoop() {
    canvas.start();
  }

  public static void stopFrameLoop() {
    canvas.stop();
  }

  public final void onHide()
  {
    new StringBuffer().append("GestMoteurs.hideNotify() [")
      .append(System.currentTimeMillis()).append("]").toString();

    // Hiding during gameplay asks the game screen to pause; elsewhere it pauses only once the
    // main menu has been reached.
    if (this.gameplayActive) {
      this.pauseRequested = true;
    }
    else if (!this.hideAllowed) {
      this.paused = true;
    }

    // Music stops on every hide, whatever was decided about pausing.
    GameEngine localGame = GameEngine.getInstance();
    if (localGame.musicEnabled)
      localGame.music.stopMusic();
  }

  public final void update()
  {
    if (this.scene != null)
      this.scene.update();
  }

  public final void onShow()
  {
    new StringBuffer().append("GestMoteurs.showNotify() [")
      .append(System.currentTimeMillis()).append("]").toString();
  }
}

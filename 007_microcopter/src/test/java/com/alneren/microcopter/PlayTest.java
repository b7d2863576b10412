/*
 * Plays levels through GameScreen as the real game builds them, driven only by key codes (-5
 * select, -6 and -7 soft keys, -1 and -2 up and down). Every test begins with Phone.start, so no
 * progress from another test remains. The helpers read and move the helicopter through
 * Scripts.world.copter.currentState. The tests check the result that GameScreen leaves in its
 * params map ("a" for the outcome, "e" for the time) and which scene Phone.runUntil reaches.
 */
package com.alneren.microcopter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/** Playing a level (scene 1) through GameScreen as GameManager builds it, driven by keys. */
public class PlayTest {


  /** A first start, through the language and music questions, into the tutorial level. */
  static GameScreen play() {
    // One frame draws the first question; the three selects answer language, then music, then
    // enter the tutorial.
    Phone.start();
    Phone.frames(1);
    Phone.press(-5);
    Phone.press(-5);
    Phone.press(-5);
    return (GameScreen) Phone.scene();
  }

  static Point copter() {
    return Scripts.world.copter.currentState.pixelPosition();
  }

  /** Moves the helicopter to a pixel position, as the script command "translation" does. */
  static void moveCopterTo(int x, int y) {
    Point p = copter();
    // steer takes the offset from the current pixel position, in fixed point, so the helicopter
    // ends up at (x, y).
    Scripts.world.copter.currentState.steer(new Point(x - p.x, y - p.y).toFixed());
  }

  /** Puts the helicopter just above the tutorial's landing pad and lets it land. */
  static void land() {
    Point pad = Scripts.world.getPlayer().pixelPosition();
    // 32 px above the pad; up to 300 frames are allowed for it to land and reach SaveGameScene.
    moveCopterTo(pad.x, pad.y - 32);
    Phone.runUntil(SaveGameScene.class, 300);
  }

  @Test
  public void holdingUpRaisesTheHelicopter() {
    play();
    int y = copter().y;
    Phone.down(-1);
    Phone.frames(20);
    Phone.up(-1);
    assertTrue(copter().y < y - 10);
  }

  @Test
  public void landingOnThePadEndsInTheResultWithTheTimeAndTheMedal() {
    GameScreen play = play();
    // gold (the fastest time) is already past: the medal is silver
    Scripts.world.goldTime = 1;
    land();
    assertTrue(Phone.scene() instanceof SaveGameScene);
    // Outcome 2 matches the silver case; the time must lie between goldTime 1 and silverTime.
    assertEquals(new Integer(2), play.params.get("a"));
    long time = ((Long) play.params.get("e")).longValue();
    assertTrue(time > 1 && time < Scripts.world.silverTime);
  }

  @Test
  public void aStoredBronzeMedalIsShownAsBronzeWithItsTime() throws Exception {
    Phone.start();
    LevelProgress kitchen = new LevelProgress(0);
    // Stored tier 1 with a 1000 ms best time; the level's medal text must show the level's
    // bronzeTime, not the stored time.
    kitchen.tiers[0] = 1;
    kitchen.bestTimes[0] = 1000;
    RecordStorage.saveProgress(kitchen);
    RoomsTest.firstStartToKitchen();
    Phone.press(-5);
    Field medal = GameScreen.class.getDeclaredField("medalText");
    medal.setAccessible(true);
    assertEquals(StringUtils.formatTime(Scripts.world.bronzeTime, false), medal.get(Phone.scene()));
  }

  @Test
  public void leavingTheMapFailsAndReloadsTheLevel() {
    GameScreen play = play();
    LevelConfig level = Scripts.world;
    // x -40 is off the map. One frame sets outcome -1, replaces Scripts.world with a level that
    // has no helicopter, and then leads through SaveGameScene to a new GameScreen.
    moveCopterTo(-40, 100);
    Phone.frames(1);
    assertEquals(new Integer(-1), play.params.get("a"));
    assertTrue(Scripts.world != level && Scripts.world.copter == null);
    assertTrue(Phone.runUntil(SaveGameScene.class, 5) instanceof SaveGameScene);
    GameScene again = Phone.runUntil(GameScreen.class, 200);
    assertTrue(again instanceof GameScreen && again != play && Scripts.world.copter != null);
  }

  @Test
  public void hidingPausesAndThePausedTimeIsNotCounted() throws Exception {
    long start = System.currentTimeMillis();
    GameScreen play = play();
    MusicController music = GameEngine.getInstance().music;
    assertTrue(MusicTest.playing(music));
    // The pause lasts through 1.5 s of sleep and 20 frames, during which the music player's status
    // must not be 2. The right soft key resumes play, and the landed time must exclude those 1500
    // ms.
    GameBase.canvas.hideNotify();
    Phone.frames(1);
    Thread.sleep(1500);
    Phone.frames(20);
    assertFalse(music.player.getStatus() == 2);
    Phone.press(-7);
    Phone.frames(1);
    assertTrue(MusicTest.playing(music));
    land();
    long time = ((Long) play.params.get("e")).longValue();
    assertTrue(time <= System.currentTimeMillis() - start - 1500);
  }

  @Test
  public void restartFromThePauseMenuReloadsTheLevel() {
    GameScreen play = play();
    LevelConfig level = Scripts.world;
    // -6 opens the pause menu, and -5 picks its first entry; two frames later a new GameScreen
    // runs on a new world over /gre4.hyp.
    Phone.press(-6);
    Phone.press(-5);
    Phone.frames(2);
    assertTrue(Phone.scene() instanceof GameScreen && Phone.scene() != play && Scripts.world != level);
    assertEquals("/gre4.hyp", Scripts.levelPath);
  }

  @Test
  public void quitFromThePauseMenuGoesBackToTheLevelList() {
    Phone.start();
    Phone.frames(1);
    Phone.press(-5);
    Phone.press(-5);
    // Down, then three selects, reach a GameScreen.
    Phone.press(-2);
    Phone.press(-5);
    Phone.press(-5);
    Phone.press(-5);
    assertTrue(Phone.scene() instanceof GameScreen);
    Phone.press(-6);
    // The pause menu, then down and select, leave the level; the level list follows within 3
    // frames.
    Phone.press(-2);
    Phone.press(-5);
    assertTrue(Phone.runUntil(HelpScene.class, 3) instanceof HelpScene);
  }
}

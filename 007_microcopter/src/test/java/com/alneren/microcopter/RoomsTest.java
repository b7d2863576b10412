/*
 * Tests how won levels unlock rooms and how results are stored. Progress is either written
 * directly with RecordStorage.saveProgress or earned by a win, and then read back through new
 * LevelProgress(0) for the first room and through the enabled flags of LevelSelectMenu and
 * HelpScene. The helpers reach the kitchen's level list by keys (-2 moves down, -5 selects). win()
 * sets finished directly instead of flying the level.
 */
package com.alneren.microcopter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class RoomsTest {


  /** From the main menu to the level list of the kitchen, the first room. */
  static HelpScene openKitchen() {
    Phone.frames(1);
    // From the main menu: down, then two selects, reach the kitchen's level list.
    Phone.press(-2);
    Phone.press(-5);
    Phone.press(-5);
    return (HelpScene) Phone.scene();
  }

  /** A first start, through the language and music questions, to the kitchen's level list. */
  static HelpScene firstStartToKitchen() {
    Phone.frames(1);
    // The two selects answer the language and music questions of a first start.
    Phone.press(-5);
    Phone.press(-5);
    return openKitchen();
  }

  /** Plays the chosen level of the level list to a win, and back to the level list. */
  static HelpScene win(int slot) {
    // Each down press moves the selection one slot, so slot 0 needs none.
    for (int i = 0; i < slot; i++) {
      Phone.press(-2);
    }
    Phone.press(-5);
    Phone.frames(1);
    // Setting finished ends the level as a win; SaveGameScene follows within 5 frames, and the
    // level list within 200.
    Scripts.world.finished = true;
    Phone.runUntil(SaveGameScene.class, 5);
    return (HelpScene) Phone.runUntil(HelpScene.class, 200);
  }

  static void saveKitchen(int wonLevels, long bestTime) {
    LevelProgress kitchen = new LevelProgress(0);
    for (int i = 0; i < wonLevels; i++) {
      // Tier 3 is written for each of the first wonLevels slots, each with the same best time.
      kitchen.tiers[i] = 3;
      kitchen.bestTimes[i] = bestTime;
    }
    RecordStorage.saveProgress(kitchen);
  }

  @Test
  public void aRoomOpensOnlyOnceEveryLevelOfThePreviousHasAMedal() {
    Phone.start();
    Phone.frames(1);
    assertFalse(new LevelSelectMenu().enabled[1]);
    saveKitchen(3, 1000);
    // Three medals in the kitchen still leave room 1 closed; with four it opens, while room 2
    // stays closed.
    assertFalse(new LevelSelectMenu().enabled[1]);
    saveKitchen(4, 1000);
    LevelSelectMenu rooms = new LevelSelectMenu();
    assertTrue(rooms.enabled[1]);
    assertFalse(rooms.enabled[2]);
  }

  @Test
  public void aRoomStoreLeftEmptyByAFailedSaveReadsAsNoProgress() throws Exception {
    Phone.start();
    Phone.frames(1);
    // An empty store under the kitchen's record name must read as no progress: room 1 closed and a
    // best time of -1.
    RecordStore.openRecordStore(RoomData.ROOM_NAMES[LevelSelectMenu.levelIds[0]], true).closeRecordStore();
    assertFalse(new LevelSelectMenu().enabled[1]);
    assertEquals(-1, new LevelProgress(0).bestTimes[0]);
  }

  @Test
  public void pickingALevelLoadsItAndStartsPlay() {
    Phone.start();
    saveKitchen(1, 1000);
    HelpScene levels = firstStartToKitchen();
    // With one level won, slot 1 of the list is open and slot 2 is closed; down and select then
    // load level 1.
    assertTrue(levels.enabled[1]);
    assertFalse(levels.enabled[2]);
    Phone.press(-2);
    Phone.press(-5);
    assertTrue(Phone.scene() instanceof GameScreen);
    assertEquals(1, Scripts.levelIndex);
    assertEquals(RoomData.KITCHEN_FILES[1], Scripts.levelPath);
    assertTrue(Scripts.world != null && Scripts.world.copter != null);
  }

  @Test
  public void aWinIsSavedAndListedAfterARestart() {
    Phone.start();
    firstStartToKitchen();
    win(0);
    LevelProgress saved = new LevelProgress(0);
    assertTrue(saved.bestTimes[0] >= 0);
    assertTrue(saved.tiers[0] >= 1 && saved.tiers[0] <= 3);

    // restart keeps the stored records; up to 500 frames are allowed to reach the main menu.
    Phone.restart();
    Phone.runUntil(MainMenu.class, 500);
    HelpScene levels = openKitchen();
    // The row text ends with the saved time, and its medal frame equals the saved tier.
    assertTrue(levels.items[0].endsWith(StringUtils.formatTime(saved.bestTimes[0], true)));
    assertEquals(saved.tiers[0], levels.selectFrame(0));
    // the medal is drawn at the right end of its row, on the screen
    Phone.frames(1);
    assertTrue(levels.sprite.getX() + levels.sprite.getWidth() <= GameBase.canvas.getWidth());
    assertTrue(levels.enabled[1]);
  }

  @Test
  public void aWinSlowerThanBronzeSavesTheTimeButNoMedal() {
    Phone.start();
    firstStartToKitchen();
    Phone.press(-5);
    Phone.frames(1);
    // With every medal time at 0, any win is slower than bronze: the time is saved, but the tier
    // is 0 and the next slot stays closed.
    Scripts.world.goldTime = Scripts.world.silverTime = Scripts.world.bronzeTime = 0;
    Scripts.world.finished = true;
    Phone.runUntil(SaveGameScene.class, 5);
    HelpScene levels = (HelpScene) Phone.runUntil(HelpScene.class, 200);
    LevelProgress saved = new LevelProgress(0);
    assertTrue(saved.bestTimes[0] >= 0);
    assertEquals(0, saved.tiers[0]);
    assertFalse(levels.enabled[1]);
  }

  @Test
  public void aSlowerWinKeepsTheBestTime() {
    Phone.start();
    // A stored best of 1 ms beats any real win, so the saved best time stays 1.
    saveKitchen(1, 1);
    firstStartToKitchen();
    win(0);
    assertEquals(1, new LevelProgress(0).bestTimes[0]);
  }
}

/*
 * Drives the whole MIDlet through Phone: it starts the app, presses key codes and steps frames,
 * then checks which scene GameManager shows, what the "hypopt" record holds and what the frame
 * shows. firstRun is the shared opening for most tests: it answers the two first-run questions and
 * asserts that the main menu follows. Expected words come from StringTable ids, so the language
 * chosen decides the text. Pixel checks read the returned frame Image with getRGB and look only at
 * the RGB bits.
 */
package com.alneren.microcopter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The start-up, main menu, options, credits, promo, error and hide jobs, driven by keys. */
public class MenuTest {

  /**
   * Each press goes through Phone.press, so taps(-2, 3) leaves the main-menu cursor on its fourth
   * item, the help entry.
   */
  static void taps(int code, int n) {
    for (int i = 0; i < n; i++) {
      Phone.press(code);
    }
  }

  static String option(String key) {
    // Parses the saved "hypopt" record with the game's own key=value reader and returns one key;
    // the first-run test shows the record is absent until both questions are answered.
    return new PropertyTable(new ByteArrayInputStream(RecordStorage.readRecord("hypopt"))).getValue(key);
  }

  /** First run: French (second language), then music on; ends in the main menu. */
  static MicrocopterMIDlet firstRun() {
    MicrocopterMIDlet midlet = Phone.start();
    // One frame puts the first-run OptionMenu on screen before any key is pressed.
    Phone.frames(1);
    // One move down and a choice pick the second language; the next choice takes the first music
    // item, music on, since the second item saves m=false in the test below.
    Phone.press(-2);
    Phone.press(-5);
    Phone.press(-5);
    Phone.frames(1);
    assertTrue(Phone.scene() instanceof MainMenu);
    return midlet;
  }

  @Test
  public void firstRunAsksTheLanguageThenTheMusicAndSavesThem() {
    Phone.start();
    Phone.frames(1);
    assertTrue(Phone.scene() instanceof OptionMenu);
    // Nothing is saved until both questions are answered.
    assertNull(RecordStorage.readRecord("hypopt"));
    Phone.press(-2);
    Phone.press(-5);
    assertTrue(Phone.scene() instanceof OptionMenu);
    // The music question appears in the same scene class, and its first item is text 35.
    assertEquals(StringTable.getText(35), ((ChoiceMenu) Phone.scene()).items[0]);
    Phone.press(-2);
    Phone.press(-5);
    assertTrue(Phone.scene() instanceof MainMenu);
    // The second music item saves "false", and "l" is 1, the index of the second language, under
    // which text 30 reads in French.
    assertEquals("false", option("m"));
    assertEquals("1", option("l"));
    assertEquals("Jouer", StringTable.getText(30));
  }

  @Test
  public void upOrDownBeforeAMenuIsFirstDrawnMovesTheCursor() {
    Phone.start();
    Phone.frames(1);
    Phone.press(-2);
    Phone.press(-5);
    Phone.press(-5);
    ChoiceMenu menu = (ChoiceMenu) Phone.scene();
    // Calls GameManager directly with no frame in between, so the key reaches the menu before it
    // is ever drawn; the frame after that must still show the cursor on item 1.
    GameManager.instance.onKeyPressed(-2);
    GameManager.instance.onKeyReleased(-2);
    Phone.frames(1);
    assertEquals(1, menu.selectedIndex);
  }

  @Test
  public void aCrlfOptionsTextWithABlankLineStillReads() {
    // CRLF line ends and an empty line between entries must neither break parsing nor glue values
    // together.
    PropertyTable options = new PropertyTable(new ByteArrayInputStream("m=true\r\n\r\nl=2\r\n".getBytes()));
    assertEquals("true", options.getValue("m"));
    assertEquals("2", options.getValue("l"));
  }

  @Test
  public void aLaterStartShowsMenuSceneThenTheMainMenu() {
    firstRun();
    // With "hypopt" saved, the restart skips the questions and opens MenuScene.
    Phone.restart();
    Phone.frames(1);
    assertTrue(Phone.scene() instanceof MenuScene);
    // After 31 frames the logo still shows, because MenuScene counts down 40 frames; runUntil then
    // allows up to 20 more frames for the switch to the main menu.
    Phone.frames(30);
    assertTrue(Phone.scene() instanceof MenuScene);
    assertTrue(Phone.runUntil(MainMenu.class, 20) instanceof MainMenu);
    assertEquals("Jouer", StringTable.getText(30));
  }

  @Test
  public void optionsAreSavedAndReadAtTheNextStart() {
    firstRun();
    // Two moves down and a choice open the options menu.
    taps(-2, 2);
    Phone.press(-5);
    assertTrue(Phone.scene() instanceof OptionsMenu);
    Phone.frames(1);
    Phone.press(-5);
    Phone.press(-2);
    Phone.press(-5);
    // language it, vibration off, music still on: not swapped in the record
    assertEquals("2", option("l"));
    assertEquals("false", option("v"));
    assertEquals("true", option("m"));
    // The restart rebuilds GameEngine from the record, so the fields below come from storage;
    // language 2 gives "Gioca" for text 30.
    Phone.restart();
    GameEngine engine = GameEngine.getInstance();
    assertEquals(2, engine.language);
    assertFalse(engine.vibrationOn);
    assertTrue(engine.musicEnabled);
    assertEquals("Gioca", StringTable.getText(30));
  }

  @Test
  public void fireCyclesTheThreeHelpPagesOfTheMainMenu() {
    firstRun();
    // Each fire on the help item moves the title through the pages, texts 20 to 22 with "n/3"; a
    // fourth fire clears the title and keeps the same menu object.
    taps(-2, 3);
    ChoiceMenu menu = (ChoiceMenu) Phone.scene();
    Phone.press(-5);
    assertEquals(StringTable.getText(20) + "\n1/3", menu.title);
    Phone.press(-5);
    Phone.press(-5);
    assertEquals(StringTable.getText(22) + "\n3/3", menu.title);
    Phone.press(-5);
    assertNull(menu.title);
    assertTrue(Phone.scene() == menu);
  }

  @Test
  public void backOpensTheCreditsAndAKeyEndsTheMidlet() {
    MicrocopterMIDlet midlet = firstRun();
    // The -7 key on the main menu opens the credits; five idle frames must not end the MIDlet, but
    // a fire and one frame do.
    Phone.press(-7);
    assertTrue(Phone.scene() instanceof CreditsScreen);
    Phone.frames(5);
    assertFalse(Phone.destroyed(midlet));
    Phone.press(-5);
    Phone.frames(1);
    assertTrue(Phone.destroyed(midlet));
  }

  @Test
  public void leftAloneTheCreditsQuitOnlyOnceTheirLastLineHasScrolledPast() {
    MicrocopterMIDlet midlet = firstRun();
    Phone.press(-7);
    Image screen = Phone.frames(1);
    int[] last = new int[screen.getWidth() * screen.getHeight()];
    // Runs up to 5000 frames and reads screen into last before each one, then checks that no pixel
    // is pure black, so the text must be gone before the MIDlet ends.
    for (int i = 0; i < 5000 && !Phone.destroyed(midlet); i++) {
      screen.getRGB(last, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
      Phone.frames(1);
    }
    assertTrue(Phone.destroyed(midlet));
    // the text is black on white; the logo is grey
    for (int i = 0; i < last.length; i++) {
      assertTrue("text still on screen", (last[i] & 0xFFFFFF) != 0);
    }
  }

  @Test
  public void aWrappedTextIsMeasuredByItsOwnFontAsItsLinesStand() {
    firstRun();
    BitmapFont font = GameEngine.getFont();
    // full is the width of the longer line, so the wrapped width equals it, and wrapping at
    // exactly that width must not split the line.
    int full = font.getStringWidth("Head of Production");
    assertEquals(full, font.getWrappedWidth("Head of Production\nCEO", 1000));
    // a line break after a full line starts one new line, not two
    assertEquals(2 * font.getLineHeight(), font.getWrappedHeight("Head of Production\nCEO", full));
    // the bold font, wider, wraps a text that the regular one then still holds on one line
    String text = "Measured by its own font";
    // width is the regular font's single-line width for text, which the wider bold font cannot fit
    // on one line.
    int width = font.getStringWidth(text);
    assertEquals(2 * GameEngine.getBoldFont().getLineHeight(), GameEngine.getBoldFont().getWrappedHeight(text, width));
    assertEquals(font.getLineHeight(), font.getWrappedHeight(text, width));
  }

  @Test
  public void thePromoOpensItsLinkThenQuits() {
    MicrocopterMIDlet midlet = firstRun();
    taps(-2, 4);
    Phone.press(-5);
    assertTrue(Phone.scene() instanceof PromoScreen);
    // Only log output after this length counts, so output from earlier screens cannot satisfy the
    // check.
    int logged = Phone.log().length();
    // The -6 key on the promo logs its link and, after one frame, the MIDlet is destroyed.
    Phone.press(-6);
    Phone.frames(1);
    assertTrue(Phone.log().indexOf("http://localhost:8080/", logged) >= 0);
    assertTrue(Phone.destroyed(midlet));
  }

  @Test
  public void anErrorShowsTheErrorSceneAndAKeyQuits() throws Exception {
    MicrocopterMIDlet midlet = firstRun();
    // Reflection swaps the private scene field for a scene whose render throws; the next frame
    // must catch the error and switch to ErrorScene, where fire ends the MIDlet.
    java.lang.reflect.Field scene = GameManager.class.getDeclaredField("scene");
    scene.setAccessible(true);
    scene.set(GameManager.instance, new GameScene() {
      public void onKeyPressed(int key) {}
      public void onKeyReleased(int key) {}
      public boolean render(Graphics g) {
        throw new IllegalStateException("broken scene");
      }
      public int getNextScene() {
        return 2;
      }
    });
    Phone.frames(1);
    assertTrue(Phone.scene() instanceof ErrorScene);
    assertNotNull(StringTable.getText(37));
    Phone.press(-5);
    assertTrue(Phone.destroyed(midlet));
  }

  /** Counts the non-black pixels of the rows from y0 to y1 of the last frame. */
  static int drawn(Image screen, int y0, int y1) {
    // Reads y1 - y0 full-width rows; masking off the alpha byte counts every colour except black.
    int[] rows = new int[screen.getWidth() * (y1 - y0)];
    screen.getRGB(rows, 0, screen.getWidth(), 0, y0, screen.getWidth(), y1 - y0);
    int n = 0;
    for (int i = 0; i < rows.length; i++) {
      n += (rows[i] & 0xFFFFFF) != 0 ? 1 : 0;
    }
    return n;
  }

  @Test
  public void hiddenOutsidePlayTheAppShowsOnlyThePauseTextUntilAKey() {
    firstRun();
    // A hideNotify while a menu shows leaves the top third black and draws only a band 12 rows
    // high at mid-height, the pause text; fire returns to the main menu, which draws into the top
    // third again.
    GameBase.canvas.hideNotify();
    Image screen = Phone.frames(1);
    int h = screen.getHeight();
    assertEquals(0, drawn(screen, 0, h / 3));
    assertTrue(drawn(screen, h / 2, h / 2 + 12) > 0);
    Phone.press(-5);
    assertTrue(Phone.scene() instanceof MainMenu);
    assertTrue(drawn(Phone.frames(1), 0, h / 3) > 0);
  }
}

package com.alneren.microcopter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

  /** The phone starts the MIDlet; its first screen, the language choice, is drawn. */
  @Test
  public void firstStartDrawsTheLanguageChoice() {
    Phone.start();
    Image screen = Phone.frames(2);
    assertTrue(Phone.scene() instanceof OptionMenu);
    // Counts pixels unlike the top-left one; more than 100 means something was drawn.
    int[] pixels = new int[screen.getWidth() * screen.getHeight()];
    screen.getRGB(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
    int drawn = 0;
    for (int i = 0; i < pixels.length; i++) {
      if (pixels[i] != pixels[0]) {
        drawn++;
      }
    }
    assertTrue("nothing drawn on the first screen", drawn > 100);
  }

  /**
   * Beside a videoWidth x videoHeight video at the top left, a frame repaints the strip below it and
   * the band to its right: two paints.
   */
  @Test
  public void aFrameBesideAVideoRepaintsBelowAndRightOfIt() throws Exception {
    MenuTest.firstRun();
    final int[] paints = new int[1];
    Field scene = GameManager.class.getDeclaredField("scene");
    scene.setAccessible(true);
    // A scene that only counts its paints replaces the running one.
    scene.set(GameManager.instance, new GameScene() {
      public void onKeyPressed(int key) {}
      public void onKeyReleased(int key) {}
      public boolean render(Graphics g) {
        paints[0]++;
        return true;
      }
      public int getNextScene() {
        return 2;
      }
    });
    // Pending paints are flushed and the count cleared, so only the paints of the RepaintTask run
    // below count.
    GameBase.canvas.showNotify();
    GameBase.canvas.repaint();
    GameBase.canvas.serviceRepaints();
    paints[0] = 0;
    // A video covering the top-left quarter of the canvas.
    GameView.videoWidth = GameBase.canvas.getWidth() / 2;
    GameView.videoHeight = GameBase.canvas.getHeight() / 2;
    try {
      new RepaintTask(GameBase.canvas).run();
    } finally {
      // Reset in finally so later tests see no video.
      GameView.videoWidth = 0;
      GameView.videoHeight = 0;
    }
    assertEquals(2, paints[0]);
  }
}

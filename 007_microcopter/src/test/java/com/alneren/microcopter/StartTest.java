package com.alneren.microcopter;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

  /** The phone starts the MIDlet; its first screen, the language choice, is drawn. */
  @Test
  public void firstStartDrawsTheLanguageChoice() {
    Phone.start();
    Image screen = Phone.frames(2);
    assertTrue(Phone.scene() instanceof OptionMenu);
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
}

package com.alneren.microcopter;

import java.io.File;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

/**
 * Test harness: runs the MIDlet in MicroEmulator's headless phone inside the test JVM (file RMS
 * under user.home) and lets a test drive its frames and keys itself.
 */
final class Phone {
  /**
   * Appended by the logger's appender and read by log(), both under a lock on LOG.
   */
  private static final StringBuffer LOG = new StringBuffer();
  /**
   * Set by the first launch; the appender is added only then, so later launches don't log each
   * line twice.
   */
  private static boolean booted;
  private static Image screen;

  /** An empty MIDlet, launched only so that Image, Display and RecordStore work. */
  public static final class Idle extends MIDlet {
    protected void startApp() {}
    protected void pauseApp() {}
    protected void destroyApp(boolean unconditional) {}
  }

  private Phone() {}

  /** Starts the phone once in this JVM. */
  static void boot() {
    if (!booted) {
      launch(Idle.class);
    }
  }

  /** A first start: no record stores, a fresh MIDlet, frame timer stopped. */
  static MicrocopterMIDlet start() {
    // With --rms file the record stores live under this folder, so deleting it makes the next
    // launch a first start.
    delete(new File(System.getProperty("user.home"), ".microemulator"));
    return restart();
  }

  /** A later start: a fresh MIDlet over the record stores of the earlier runs. */
  static MicrocopterMIDlet restart() {
    // Cleared first so the instance read after the launch cannot be the previous run's.
    GameManager.instance = null;
    launch(MicrocopterMIDlet.class);
    // With the timer stopped only frames() advances the game, so each test step is repeatable.
    GameManager.stopFrameLoop();
    // Dropped so frames() makes a new image at the current canvas size.
    screen = null;
    return GameManager.instance.gameMidlet;
  }

  /** Runs n frames as RepaintTask does: update, then render into an off-screen image. */
  static Image frames(int n) {
    if (screen == null) {
      screen = Image.createImage(GameBase.canvas.getWidth(), GameBase.canvas.getHeight());
    }
    for (int i = 0; i < n; i++) {
      GameManager.instance.update();
      GameManager.instance.render(screen.getGraphics());
    }
    return screen;
  }

  /**
   * A key held over one frame, as a finger does (game codes: -1 up ... -7 right soft): a menu acts
   * on the key in its frame and forgets it on release.
   */
  static void press(int code) {
    // One frame between down and up, so the key is seen held in exactly one update.
    down(code);
    frames(1);
    up(code);
  }

  static void down(int code) {
    GameBase.canvas.keyPressed(code);
  }

  static void up(int code) {
    GameBase.canvas.keyReleased(code);
  }

  /** The scene GameManager currently runs. */
  static GameScene scene() {
    try {
      Field f = GameManager.class.getDeclaredField("scene");
      f.setAccessible(true);
      return (GameScene) f.get(GameManager.instance);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** Runs frames until the scene is of the given class, at most max frames; returns the scene. */
  static GameScene runUntil(Class sceneClass, int max) {
    for (int i = 0; i < max && !sceneClass.isInstance(scene()); i++) {
      frames(1);
    }
    return scene();
  }

  /** Whether the phone has ended this MIDlet (notifyDestroyed). */
  static boolean destroyed(MIDlet midlet) {
    // A null context means the MIDlet has ended.
    return MIDletBridge.getMIDletContext(midlet) == null;
  }

  /** What the phone logged so far, e.g. the URLs handed to platformRequest. */
  static String log() {
    try {
      // Gives log lines from a call just made time to arrive; an interrupt only cuts the wait
      // short.
      Thread.sleep(200);
    } catch (InterruptedException e) {
    }
    synchronized (LOG) {
      return LOG.toString();
    }
  }

  private static void launch(Class midletClass) {
    if (!booted) {
      booted = true;
      Logger.addAppender(new LoggerAppender() {
        public void append(LoggingEvent event) {
          synchronized (LOG) {
            LOG.append(event.getMessage()).append('\n');
          }
        }
      });
    }
    Headless.main(new String[] {"--rms", "file", "--usesystemclassloader", midletClass.getName()});
  }

  private static void delete(File file) {
    File[] children = file.listFiles();
    // listFiles gives null for a plain file or a missing path, which ends the recursion; children
    // go first because a directory that is not empty cannot be deleted.
    for (int i = 0; children != null && i < children.length; i++) {
      delete(children[i]);
    }
    file.delete();
  }
}

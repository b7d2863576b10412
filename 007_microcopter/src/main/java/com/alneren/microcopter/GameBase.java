package com.alneren.microcopter;

import java.io.DataInputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * GameBase is the abstract base class of the game engine architecture. It
 * coordinates the game loop, input handling, content lifecycle, and rendering.
 */
public abstract class GameBase {
  /**
   * The MIDlet that owns this game.
   */
  public static MIDlet midlet;

  /**
   * Table of integer values read from /res/wrdat.res.
   * <p>
   * Lazily loaded on first call to getTableValue.
   * </p>
   */
  private static int[] dataTable = null;

  /**
   * The game canvas displayed on the screen.
   */
  public static GameView canvas;

  /**
   * Retrieves an integer value from the internal data table.
   * The table is lazily loaded from "/res/wrdat.res" on first access. If the file
   * cannot be read, all values default to 0.
   *
   * @param index the zero-based index into the data table
   * @return the integer value at the specified index
   */
  public static int getTableValue(int index) {
    // Initialize the table on first call
    if (dataTable == null) {
      DataInputStream stream = null;
      // The table is assigned before loading, so a concurrent or reentrant caller may see zeros
      // during the load.
      dataTable = new int[16];
      try {
        try {
          stream = new DataInputStream(StringTable.openResource("/res/wrdat.res"));

          // Skip the header (first 4 bytes)
          stream.skipBytes(4);

          // Read data table values (16 integers, 4 bytes each)
          byte[] buffer = new byte[4];

          for (int i = 0; i < dataTable.length; i++) {
            for (int j = 0; j < 4; j++) {
              buffer[j] = stream.readByte();
            }
            // Each value is assembled big-endian; bytes 00 00 01 02 give 258.
            dataTable[i] = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16)
                + ((buffer[2] & 255) << 8) + ((buffer[3] & 255));
          }
        } catch (Exception e) {
          // Any read failure, including a short file, zeroes all sixteen entries, so earlier
          // values read are discarded too.
          for (int i = 0; i < dataTable.length; i++) {
            dataTable[i] = 0;
          }
        }
      } finally {
        if (stream != null) {
          try {
            stream.close();
          } catch (Exception e) {
          }
        }
      }
    }
    // Indexes outside 0 to 15 throw ArrayIndexOutOfBoundsException.
    return dataTable[index];
  }

  /**
   * Stores the MIDlet, creates the game canvas and sets it as the current display.
   *
   * @param midlet reference to the parent MIDlet
   */
  public GameBase(MIDlet midlet) {
    // The static midlet and canvas are overwritten by each new GameBase.
    GameBase.midlet = midlet;
    canvas = new GameView(this);

    // Set the custom canvas as the current display
    Display.getDisplay(GameBase.midlet).setCurrent(canvas);
  }

  /**
   * Handles key-press events.
   *
   * @param keyCode the key code of the pressed key
   */
  public abstract void onKeyPressed(int keyCode);

  /**
   * Handles key-release events.
   *
   * @param keyCode the key code of the released key
   */
  public abstract void onKeyReleased(int keyCode);

  /**
   * Called when the canvas is shown.
   */
  public abstract void onShow();

  /**
   * Called when the canvas is hidden.
   */
  public abstract void onHide();

  /**
   * Renders the current game frame to the graphics context.
   *
   * @param g the graphics context to draw into
   */
  public abstract void render(Graphics g);

  /**
   * Updates game logic for the current frame.
   */
  public abstract void update();

  /**
   * Hands the URL to the platform via {@code midlet.platformRequest()}.
   *
   * @param url the URL to open
   * @return the result of {@code platformRequest}, or {@code false} if there is no MIDlet
   */
  public static boolean openUrl(String url) throws ConnectionNotFoundException {
    if (midlet != null) {
      // platformRequest returns true when the MIDlet must exit before the request is handled.
      return midlet.platformRequest(url);
    }
    return false;
  }
}

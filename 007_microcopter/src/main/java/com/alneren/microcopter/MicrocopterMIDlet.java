package com.alneren.microcopter;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. The first startApp creates the GameManager; every startApp and
 * pauseApp starts and stops its frame loop.
 */
public final class MicrocopterMIDlet extends MIDlet {

  protected void startApp() {
    if (GameManager.instance == null || GameManager.instance.gameMidlet != this) {
      new GameManager(this);
    }
    GameManager.startFrameLoop();
  }

  protected void pauseApp() {
    GameManager.stopFrameLoop();
  }

  protected void destroyApp(boolean unconditional) {
    GameManager.stopFrameLoop();
  }

  /** Stops the frame loop and ends the MIDlet. */
  public void quit() {
    destroyApp(true);
    notifyDestroyed();
  }
}

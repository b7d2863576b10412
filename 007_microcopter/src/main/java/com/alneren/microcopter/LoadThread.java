package com.alneren.microcopter;

/**
 * Loads /i.mid into the controller's player and plays it in a loop, off the frame thread. A
 * player that is already playing (status 2) is kept as it is.
 */
final class LoadThread extends Thread {
  private final MusicController controller;

  LoadThread(MusicController controller) {
    this.controller = controller;
  }

  public final void run() {
    // One load at a time per controller, so two quick starts do not make two players.
    synchronized (controller) {
      if (controller.player != null && controller.player.getStatus() == 2)
        return;
      try {
        controller.name = "/i.mid";
        controller.player = MidiPlayer.create(MusicController.readAll(GameEngine.openResource(controller.name)));
        controller.player.load();
        controller.player.restoreVolume();
        // -1 repeats the tune until stopMusic.
        controller.player.setLoopCount(-1);
        controller.player.play();
      } catch (Exception e) {
        new StringBuffer().append("ERR:lancerMusique:").append(e.getMessage()).toString();
        e.printStackTrace();
      }
    }
  }
}

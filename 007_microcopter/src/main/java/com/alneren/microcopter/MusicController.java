/*
 * Keeps the current MIDI player and its name, reads a whole stream into a byte array, starts a
 * LoadThread that is handed this controller, and stops then releases the player while holding this
 * object's lock.
 */
package com.alneren.microcopter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * MusicController holds the current music player and starts loading music
 * on a background thread; it can also stop and release the player.
 */

public final class MusicController {
  MidiPlayer player;
  String name;

  /**
   * Copies the stream in 1024-byte chunks until read returns 0 or less; returns null if a read
   * throws, and closes both streams either way.
   */
  static byte[] readAll(InputStream stream) {
    final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    final byte[] buffer = new byte[1024];
    int bytesRead;
    byte[] result = null;
    try {
      do {
        bytesRead = stream.read(buffer);
        if (bytesRead > 0) {
          byteStream.write(buffer, 0, bytesRead);
        }
      } while (bytesRead > 0);
      result = byteStream.toByteArray();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        byteStream.close();
        stream.close();
      } catch (IOException e2) {
      }
    }
    return result;
  }

  public final void loadMusicAsync() {
    new LoadThread(this).start();
  }

  public final synchronized void stopMusic() {
    if (player != null) {
      // The player field is not cleared here, so a later call reaches the same player again; any
      // error is printed and swallowed.
      try {
        player.stop();
        player.release();
      } catch (Exception e) {
        new StringBuffer().append("ERR:arreterMusique:").append(e.getMessage())
            .toString();
        e.printStackTrace();
      }
    }
  }
}

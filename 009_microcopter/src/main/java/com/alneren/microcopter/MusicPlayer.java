/*
 * Plays one MIDI resource and stops it on request. startMusic returns early when the current
 * clip's state is 2. Otherwise it reads the whole resource into memory, then creates, loads,
 * prepares, sets the loop count and plays a new AudioClip. stopMusic stops and closes the clip but
 * keeps the reference. Errors in either method are printed, not thrown.
 */
package com.alneren.microcopter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MusicPlayer {
    private String musicPath;
    private AudioClip player;

    /**
     * Reads until read() returns zero or less and closes the stream; returns null if reading
     * fails, so callers must expect null.
     */
    private static byte[] readStream(InputStream inputStream) {
        byte[] inputData = null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            int actualLen = 0;
            // The loop ends when read returns 0 or -1; the collected bytes become the result only
            // if no IOException occurs.
            while ((actualLen = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, actualLen);
            }
            inputData = outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return inputData;
    }

    public final void startMusic() {
        if (this.player != null && this.player.getState() == 2) {
            return;
        }
        this.musicPath = "/i.mid";
        try {
            // If readStream returned null, that null is passed on to create; any exception from
            // this chain is caught below.
            this.player = AudioClip.create(readStream(Game.openResource(this.musicPath)));
            this.player.load();
            this.player.prepare();
            this.player.setLoopCount(-1);
            this.player.play();
        } catch (Exception e) {
            new StringBuffer().append("ERR:lancerMusique:").append(e.getMessage()).toString();
            e.printStackTrace();
        }
    }


    public final void stopMusic() {
        // After stop and close the reference is kept, so the next startMusic checks that clip's
        // state and builds a new one unless the state is 2.
        if (this.player != null) {
            try {
                player.stop();
                player.close();
            } catch (Exception e) {
                new StringBuffer().append("ERR:arreterMusique:").append(e.getMessage()).toString();
                e.printStackTrace();
            }
        }
    }
}

/*
 * Plays music on a separate thread and stops it through the Sound held in player. startMusic hands
 * this instance to a new MusicThread, and stopMusic stops and disposes player when it is set.
 * readAll is a helper that buffers a whole stream into a byte array.
 */
package com.alneren.microcopter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MusicPlayer
{
//static methods
//------------------------------------------------------------------------------

    static byte[] readAll(InputStream inStream)
    {
        byte[] result = null;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        try {
            int nb_read;
            do {
                if ((nb_read = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, nb_read);
                }
            } while (nb_read > 0);

            result = outStream.toByteArray();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            try { outStream.close(); } catch (IOException e) {}
        }

        return result;
    }

//protected fields
//------------------------------------------------------------------------------

    Sound player;
    String name;

//public methods
//------------------------------------------------------------------------------

    public final void startMusic()
    {
        MusicThread thread = new MusicThread(this);
        thread.start();
    }

    public final void stopMusic()
    {
        if (this.player != null) {
            // Failures are only printed, never thrown to the caller.
            try {
                this.player.stop();
                this.player.dispose();
            }
            catch (Exception e) {
                new StringBuffer().append("ERR:arreterMusique:").append(e.getMessage()).toString();
                e.printStackTrace();
            }
        }
    }
}

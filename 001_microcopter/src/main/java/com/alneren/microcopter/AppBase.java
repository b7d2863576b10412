/*
 * Base for the application object: its constructor records the MIDlet in a static field, builds
 * the GameCanvas around the new instance and makes that canvas the current display. Subclasses
 * supply the key, update, start, render and stop callbacks. The static helpers reach the platform
 * through the stored MIDlet or read a small table of ints from a resource.
 */
package com.alneren.microcopter;

import java.io.DataInputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public abstract class AppBase
{
    public static GameCanvas canvas;
    /**
     * Shared statically and set by the constructor; openUrl returns false until an instance has
     * been created.
     */
    public static MIDlet midlet;

    public abstract void onKeyPressed(int keyIndex);
    public abstract void onKeyReleased(int keyIndex);

    public abstract void update();
    public abstract void start();
    public abstract void render(Graphics g);
    
    public abstract void stop();

	/**
	 * Affiche l'URL spécifiée dans le navigateur du téléphone.
	 */
	public static boolean openUrl(String address) throws ConnectionNotFoundException
    {
        boolean result = false;
        if (AppBase.midlet != null) {
            result = AppBase.midlet.platformRequest(address);
        }

        return result;
    }

    /**
     * Stays null until the first getWord call, which fills all sixteen entries at once; after that
     * the resource is never read again, even if that load failed and left zeros.
     */
    private static int[] wordTable = null;

    public static int getWord(int index)
    {
        if (wordTable == null) {
            DataInputStream stream = null;
            wordTable = new int[16];
            try {
                stream = new DataInputStream(Strings.openResource("/res/wrdat.res")); // 16 ints
                stream.skipBytes(4);

                byte[] bb_values = new byte[4];
                for (int i = 0; i < wordTable.length; ++i) {
                    for (int i_bb_values = 0; i_bb_values < 4; ++i_bb_values) {
                        bb_values[i_bb_values] = stream.readByte();
                    }

                    // The four bytes are joined big-endian, so 00 00 01 02 gives 258.
                    wordTable[i] = ((bb_values[0] & 255) << 24) + ((bb_values[1] & 255) << 16) + ((bb_values[2] & 255) << 8) + ((bb_values[3] & 255));
                }
            }
            catch(Exception e) {
                for (int i = 0; i < wordTable.length; ++i) {
                    wordTable[i] = 0;
                }
            }
            finally {
                if (stream != null) {
                    try {
                        stream.close();
                    }
                    catch(Exception e) {
                    }
                }
            }
        }

        return AppBase.wordTable[index];
    }

  	public AppBase(MIDlet midlet)
  	{
        AppBase.midlet = midlet;
        AppBase.canvas = new GameCanvas(this);
        Display.getDisplay(AppBase.midlet).setCurrent(AppBase.canvas);
  	}
}

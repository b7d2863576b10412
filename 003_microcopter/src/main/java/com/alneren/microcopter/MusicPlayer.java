/*
 * Plays one MIDI resource on endless loop through MidiPlayer. startMusic reads the whole resource
 * into memory and starts a new player; stopMusic stops and closes the current one.
 */
package com.alneren.microcopter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MusicPlayer
{
	private String musicPath;
	
	private MidiPlayer player;

	/**
	 * Copies the stream in 1024-byte chunks until read returns 0 or less; returns null if reading
	 * throws.
	 */
	private static byte[] readAll(InputStream is) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int read = 0;
		byte[] rbytes = null;
		try {
			do {
				read = is.read(buffer);
				if (read > 0) {
					bos.write(buffer, 0, read);
				}
			} while (read > 0);

			rbytes = bos.toByteArray();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			try {
				bos.close();
			} catch (IOException e) { }
		}
		return rbytes;
	}


	public void startMusic()
	{
		// Returns early only when the existing player reports state 2. Otherwise a new player
		// replaces the field and the resource is read again.
		if (player != null)
			if (player != null && player.getState() == 2)
				return;

		InputStream input = null;
		try {
			musicPath = "/i.mid";
			input = GameHelper.openStream(musicPath);
			player = MidiPlayer.load(MusicPlayer.readAll(input));
			player.prepare();
			player.setLoop(-1);
			player.start();
		}
		catch (Exception ex)
		{
			new StringBuffer().append("ERR:lancerMusique:").append(ex.getMessage()).toString();
			ex.printStackTrace();
		}
		finally {
			try {
				if (input != null)
					input.close();
			} catch (IOException e) { }
		}
	}

	public void stopMusic()
	{
		if (player != null)
		{
			// The field keeps the closed player, so the next startMusic checks that player's
			// state.
			try
			{
				player.stop();
				player.close();
			}
			catch (Exception ex)
			{
				new StringBuffer().append("ERR:arreterMusique:").append(ex.getMessage()).toString();
				ex.printStackTrace();
			}
		}
	}
}

package com.alneren.microcopter;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

/**
 * One playable MIDI buffer. All created tracks share a static registry, and the track at
 * videoTrackIndex also drives video output.
 */
public final class MidiPlayer implements Runnable, PlayerListener {
	private static boolean vibrationEnabled = true, fullScreen = true;
	private static Vector tracks = new Vector();
	private static int videoTrackIndex = -1;
	private static int videoWidth = -1;
	private static int videoHeight = -1;
	private static int maxTracks = -1; // -1: no limit on the number of tracks
	private static int defaultVolume = 50;
	private String mimeType = null;

	public static void vibrate() {
		if (vibrationEnabled == true) {
			Display.getDisplay(GameBase.midlet).vibrate(300);
		}
	}

	private byte[] data = null;
	private int state = 0;// etat du player: -1=erreur, 0=non charge,
							// 1=stoppe, 2=en lecture
	private long mediaTime = 0L;
	private int loopCount = 1;

	private int volume = 100;
	private boolean muted = false;
	private Exception error = null;

	// Internal objects
	private Player player;
	private VolumeControl volumeControl = null;
	private static VideoControl videoControl;

	/**
	 * Create the media
	 * 
	 * @param data
	 *            the MIDI data
	 * @return the created track
	 */
	public static MidiPlayer create(byte[] data) {
		String type = "audio/midi";
		MidiPlayer track = new MidiPlayer();
		track.data = data;
		track.mimeType = type;

		// -1 means no limit. When the registry is full, a null slot is reused, and with no free
		// slot creation throws.
		if (maxTracks == -1) {
			tracks.addElement(track);
		} else if (tracks.size() < maxTracks) {// l'ensemble n'est pas plein
			tracks.addElement(track);
		} else {
			boolean freePlace = false;
			for (int i = 0; i < tracks.size(); i++) {
				if (tracks.elementAt(i) == null) {
					// Place dispo
					tracks.setElementAt(track, i);
					freePlace = true;
					break;
				}
			}
			if (!freePlace) {
				throw rethrow(new Exception("The media array is full"));
			}
		}
		return track;
	}

	/**
	 * Listener reacting to the player's events
	 */

	public final void playerUpdate(Player player, String event, Object eventData) {
		// Events from any other Player are ignored.
		if (player != this.player) {
			return;
		}
		try {
			if (PlayerListener.END_OF_MEDIA.equals(event)) {
				this.mediaTime = 0;
				// With a single loop, the end of the media returns the track to stopped; looping
				// tracks stay marked as playing.
				if (this.loopCount == 1) {
					this.state = 1;
				}
			} else {
				if (event.equals(PlayerListener.DEVICE_UNAVAILABLE)) {
					// The position and the playing state are kept so that playback can continue
					// when the device comes back.
					this.mediaTime = player.getMediaTime();
					player.stop();
				} else {
					if (event.equals(PlayerListener.DEVICE_AVAILABLE)) {
						// Playback resumes only if the track was playing when the device was lost.
						if (this.state == 2) {
							player.setLoopCount(this.loopCount);
							player.setMediaTime(this.mediaTime);
							player.start();
						}
					} else if (PlayerListener.DURATION_UPDATED.equals(event)) {
						((Long) eventData).longValue();
					}
				}
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * sets the volume to half the default volume
	 */
	public final void restoreVolume() {
		this.applyVolume(defaultVolume, 50, false, this.muted, false);
	}

	/**
	 * Apply a volume on the media
	 * 
	 * @param base
	 *            the base volume in the range [0;100]
	 * @param rate
	 *            the percentage of the base volume, in the range [0;100]
	 */
	private void applyVolume(int base, int rate, boolean mute, boolean muted,
			boolean force) {

		// The rate is clamped to [0;100]. Example: base 50 and rate 50 give level 25.
		if (rate > 100) {
			rate = 100;
		} else if (rate < 0) {
			rate = 0;
		}

		int level = base * rate / 100;

		// The level is pushed only when it changed, unless force is set. run forces it once so
		// that a fresh VolumeControl gets the stored settings.
		if ((base != defaultVolume) || (rate != this.volume) || force) {
			if (this.volumeControl != null) {
				this.volumeControl.setLevel(level);
			}
			this.volume = rate;
		}
		if (muted != this.muted || force) {
			if (this.volumeControl != null) {
				this.volumeControl.setMute(muted);
			}
			this.muted = muted;
		}
	}

	/**
	 * Builds and prefetches the player. Any failure leaves state -1 and keeps the error for play
	 * to rethrow.
	 */
	public final void run() {
		this.error = null;
		try {
			if (this.data != null) {
				this.player = Manager.createPlayer(new ByteArrayInputStream(
						this.data), this.mimeType);
			} else {
				throw new Exception("Unsupported datas");
			}

			// Add listener
			this.player.addPlayerListener(this);
			this.player.realize();
			// 200, 300 and 400 are the MIDP Player states REALIZED, PREFETCHED and STARTED.
			this.waitForState(Player.REALIZED);

			// Video
			if (tracks.indexOf(this) == videoTrackIndex) {
				videoControl = (VideoControl) this.player
						.getControl("VideoControl");

				if (videoControl != null) {
					try {
						// Each display call has its own try, so a setting the device rejects does
						// not stop the others.
						videoControl.initDisplayMode(
								VideoControl.USE_DIRECT_VIDEO, GameBase.canvas);
					} catch (Exception exception) {
					}
					try {
						videoControl.setDisplayLocation(0, 0);
					} catch (Exception exception) {
					}
					if (videoWidth == -1) {
						videoWidth = videoControl.getSourceWidth();
					}
					if (videoHeight == -1) {
						videoHeight = videoControl.getSourceHeight();
					}
					try {
						videoControl.setDisplaySize(videoWidth, videoHeight);
					} catch (Exception exception) {
					}
					try {
						videoControl.setDisplayFullScreen(false);
					} catch (Exception exception) {
					}

					// In full screen, the video size is handed to GameView for the repaint below.
					if (fullScreen) {
						GameView.videoX = 0;
						GameView.videoY = 0;
						GameView.videoWidth = videoWidth;
						GameView.videoHeight = videoHeight;

					} else {
						GameView.videoX = 0;
						GameView.videoY = 0;
						GameView.videoWidth = 0;
						GameView.videoHeight = 0;
					}

					// Paint va etre appelé
					GameBase.canvas.repaint();
					GameBase.canvas.serviceRepaints();
				}
			}// video
			this.player.prefetch();
			this.waitForState(Player.PREFETCHED);

			// Récuperation du controller de volume
			this.volumeControl = (VolumeControl) this.player
					.getControl("VolumeControl");
			this.applyVolume(defaultVolume, this.volume, false, muted, true);
			this.mediaTime = 0;
			this.state = 1;
		} catch (Exception e) {
			this.error = new Exception("Load error : " + e.getMessage());
			this.state = -1;
			// A player created before the failure is closed, since release skips failed tracks.
			if (this.player != null) {
				this.player.close();
			}
		}

	}

	/**
	 * Wait for the player state
	 * 
	 * @param targetedState
	 * @throws Exception
	 */
	private void waitForState(int targetedState) {
		long until = System.currentTimeMillis() + 3000000L;
		while (true) {
			if (this.getState() == targetedState
					|| System.currentTimeMillis() > until) {
				break;
			}
			try {
				Thread.sleep(1000);
			} catch (Exception exception) {
				break;
			}
		}

		if (this.getState() != targetedState) {
			throw rethrow(new Exception("Waiting for state - Timeout"));
		}
	}

	private int getState() {
		return this.player.getState();
	}

	/**
	 * charge le media s'il n'est pas encore charge
	 * 
	 */
	public final synchronized void load() {
		// Also retries a load that failed earlier.
		if ((this.state == 0) || (this.state == -1)) {
			this.state = 0;
			this.run();
		}
	}

	/**
	 * joue le media
	 */
	public final synchronized void play() {
		if (this.state == 0) {
			this.load();
		}
		// Reports the stored load error to the caller.
		if ((this.state == -1) && (this.error != null)) {
			throw rethrow(this.error);
		} else if (this.state == 2) {
			this.stop();
		}
		if ((this.state == 1) || (this.state == 3)) {
			try {
				if ((tracks.indexOf(this) == videoTrackIndex)
						&& (videoControl != null)) {
					videoControl.setVisible(fullScreen);
				}
				this.setLoopCount(this.loopCount);
				// Starts from the kept position, which stop and the end of the media set back to 0;
				// after a lost device the listener itself resumes playback.
				this.setMediaTime(this.mediaTime);
				this.player.start();
				this.waitForState(Player.STARTED);
				this.state = 2;
			} catch (Exception e) {
				throw rethrow(new Exception("[Track " + tracks.indexOf(this)
						+ "] Play error : " + e.getMessage()));
			}
		}
	}

	/**
	 * arrete le media
	 */
	public final synchronized void stop() {
		if ((this.state == 2) || (this.state == 3)) {
			this.mediaTime = 0;
			try {
				this.player.stop();
				if ((tracks.indexOf(this) == videoTrackIndex)
						&& (videoControl != null)) {
					videoControl.setVisible(false);
				}
				this.state = 1;
			} catch (Exception e) {
				throw rethrow(new Exception("[Track " + tracks.indexOf(this)
						+ "] Stop error : " + e.getMessage()));
			}
		}
	}

	/**
	 * Methode pour liberer de l'espace
	 */
	public final synchronized void release() {

		// Only a loaded track is released; it is stopped before its player is closed.
		if ((this.state != -1) && (this.state != 0)) {

			this.stop();

			try {
				this.player.deallocate();
				this.player.removePlayerListener(this);
				this.player.close();
				this.player = null;
				if (tracks.indexOf(this) == videoTrackIndex) {
					videoControl = null;
				}

				this.state = 0;
			} catch (Exception e) {
				throw rethrow(new Exception("[Track " + tracks.indexOf(this)
						+ "] Release error : " + e.getMessage()));
			}
		}
	}

	/**
	 * Modifier le nombre de repetition du son
	 * 
	 * @param nb
	 */
	public final void setLoopCount(int nb) {
		try {
			// A loop count of 0 is stored as 1.
			if (nb == 0) {
				nb = 1;
			}

			this.loopCount = nb;
			// The count is passed on only while a player exists and is not playing.
			if ((this.state != 2) && (this.state != 0)) {
				this.player.setLoopCount(this.loopCount);
			}
		} catch (Exception e) {
			throw rethrow(new Exception("[Track " + tracks.indexOf(this) + "] "
					+ e.getMessage()));
		}
	}

	private synchronized void setMediaTime(long mt) throws MediaException {
		// 100 is UNREALIZED, the state in which the media time is not set.
		if (this.player.getState() != Player.UNREALIZED) {
			this.player.setMediaTime(mt);
		}
	}

	public final int getStatus() {
		return state;
	}

	/** Throws the given exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(
			Throwable thrown) throws T {
		throw (T) thrown;
	}
}

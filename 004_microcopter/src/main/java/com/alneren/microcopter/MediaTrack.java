/*
 * Plays one audio/midi byte array per instance through an MMAPI Player, and keeps every created
 * track in a static registry. create registers a track. load, which play calls from state 0, runs
 * run() on the caller's thread to build, realize and prefetch the player, set up video for the
 * track at videoTrackIndex, and apply the volume. play, stop and release then move the state field
 * between loaded, playing and unloaded, and playerUpdate adjusts that state and the saved position
 * from player events.
 */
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

public final class MediaTrack implements Runnable, PlayerListener {
    // vibration
    private static boolean vibrationEnabled = true;

    // tracks
    private static Vector tracks = new Vector();

    // video options
    private static int videoTrackIndex = -1;

    /**
     * When true, the video track is made visible and the viewport takes the source size; when
     * false, the video stays hidden and the viewport is set to 0 by 0.
     */
    private static boolean useSourceSize = true;

    private static int sourceHeight = -1;
    private static int sourceWidth = -1;

    // array options
    private static int maxTracks = -1;

    // common options
    private static int defaultVolume = 50;

    private byte[] data = null;

    private String mimeType = null;
    private int state = 0; // 0:unloaded, 1:loaded, 2:playing, -1:error

    /**
     * Position in microseconds that setMediaTime restores before each start; stop and END_OF_MEDIA
     * reset it to 0, and DEVICE_UNAVAILABLE saves the current position.
     */
    private long mediaTime = 0L;

    // play parameters
    private int loopCount = 1;

    // volume parameters
    private int volume = 100;

    private boolean muted = false;

    /**
     * Cleared at the start of run and set when loading fails; play rethrows it while state is -1.
     */
    private Exception lastError = null;

    private Player player;
    private VolumeControl volumeControl = null;
    /**
     * Shared by all tracks, but only the track at videoTrackIndex assigns it in run or clears it
     * in release.
     */
    private static VideoControl videoControl;

    public static void vibrate2() {
    	if (!vibrationEnabled) return;
        // get the display
        Display display = Display.getDisplay(Assets.midlet);
        // vibrate
        display.vibrate(300);
    }

    /**
     * Only registers the track, and no player exists until load. With maxTracks at -1 the registry
     * grows without limit. With a limit, a full registry reuses the first null slot: with
     * maxTracks 2 and tracks [a, null] the new track takes index 1, while [a, b] throws.
     */
    public static MediaTrack create(byte[] data) {
    	String mimeType = "audio/midi";
        MediaTrack m = new MediaTrack();
        m.data = data;
        m.mimeType = mimeType;

        if (maxTracks == -1) {
            tracks.addElement(m);
        } else {
            if (tracks.size() >= maxTracks) {
                for (int i = 0; i < tracks.size(); i++) {
                    if (tracks.elementAt(i) == null) {
                        tracks.setElementAt(m, i);
                        return m;
                    }
                }

                throw rethrow(new Exception("The media array is full"));
            }

            tracks.addElement(m);
        }

        return m;
    }

    /**
     * PlayerListener implementation
     */
    public final void playerUpdate(Player player, String event, Object eventData) {
        // Events from any player other than the current one are ignored.
        if (player != this.player)
            return;
        try {
            if (END_OF_MEDIA.equals(event)) {
                mediaTime = 0L; // reset the media time for the next playing

                // A single-pass track returns to state 1 when it ends, so play can start it again;
                // for looping tracks the state stays 2.
                if (loopCount == 1) {
                    state = 1;
                    return;
                }
            } else if (event.equals(DEVICE_UNAVAILABLE)) {
                // The position is saved and only the player is stopped, so the state stays 2 and
                // DEVICE_AVAILABLE resumes from there.
                mediaTime = player.getMediaTime();

                player.stop();
            } else if (event.equals(DEVICE_AVAILABLE)) {
                // Resumes only if the track is still meant to play, reapplying the loop count and
                // seeking to the saved position before starting.
                if (state == 2) {
                    player.setLoopCount(loopCount);
                    setMediaTime(mediaTime);
                    player.start();
                }
            } else if (DURATION_UPDATED.equals(event)) {
                ((Long) eventData).longValue();
                return;
            }
        } catch (Exception ex) {
        }
        ;
    }

    public final void restoreVolume() {
        setVolume(defaultVolume, 100, false, muted, false);
    }

    private void setVolume(int globalLevel, int level, boolean useAbsolute, boolean isMuted, boolean force) {
    	int l = level;
        if (l > 100)
            l = 100;
        else if (l < 0)
            l = 0;

        // The clamped level is scaled by the global percentage: globalLevel 50 and level 80 put 40
        // on the control, while volume stores 80.
        level = l * globalLevel / 100;

        // The control is touched only when something differs from the cached values or force is
        // set; restoreVolume passes defaultVolume and 100, so it changes the level only if volume
        // is not already 100.
        if (globalLevel != defaultVolume || l != volume || force) {
            if (volumeControl != null)
                volumeControl.setLevel(level);

            volume = l;
        }

        // Without a control yet, volume and muted still record the request, and run applies them
        // with force once the player is prefetched.
        if (isMuted != muted || force) {
            if (volumeControl != null)
                volumeControl.setMute(isMuted);

            muted = isMuted;
        }
    }

    /**
     * Runs synchronously from load, under the track's lock. The listener is added before realize,
     * video setup runs once REALIZED is reached, and the volume control is fetched only after
     * prefetch.
     */
    public final void run() {
        lastError = null;
        try {
            // create player
            if (data != null) {
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                player = Manager.createPlayer(bais, mimeType);
            } else
                throw new Exception("Unsupported datas");

            // realize
            player.addPlayerListener(this);
            player.realize();
            waitForState(Player.REALIZED);

            // video control
            if (tracks.indexOf(this) == videoTrackIndex) {
                // The control may be absent, in which case video setup is skipped; each display
                // call below has its own try, so one unsupported call does not stop the rest.
                videoControl = (VideoControl) player.getControl("VideoControl");
                if (videoControl != null) {
                    // init the display mode
                    try {
                        videoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, Assets.canvas);
                    } catch (Exception ex) {
                    }
                    try {
                        videoControl.setDisplayLocation(0, 0);
                    } catch (Exception ex) {
                    }

                    // get the source size
                    if (sourceWidth == -1)
                        sourceWidth = videoControl.getSourceWidth();

                    if (sourceHeight == -1)
                        sourceHeight = videoControl.getSourceHeight();

                    try {
                        videoControl.setDisplaySize(sourceWidth, sourceHeight);
                    } catch (Exception ex) {
                    }

                    try {
                        videoControl.setDisplayFullScreen(false);
                    } catch (Exception ex) {
                    }

                    // set the display area
                    if (useSourceSize) {
                        Viewport.x = 0;
                        Viewport.y = 0;

                        Viewport.width = sourceWidth;
                        Viewport.height = sourceHeight;
                    } else {
                        Viewport.x = 0;
                        Viewport.y = 0;

                        Viewport.width = 0;
                        Viewport.height = 0;
                    }

                    // force the canvas to be repainted
                    Assets.canvas.repaint();
                    Assets.canvas.serviceRepaints();
                }
            }

            // prefetch
            player.prefetch();

            waitForState(Player.PREFETCHED);

            // volume control
            volumeControl = (VolumeControl) player.getControl("VolumeControl");

            // force makes the cached volume and mute reach the new control even though they equal
            // the stored values.
            setVolume(defaultVolume, volume, false, muted, true);

            // end of process
            mediaTime = 0L;
            state = 1;
        } catch (Exception ex) {
            // end of process
            lastError = new Exception("Load error : " + ex.getMessage());
            // On failure the partial player is closed, and state -1 lets a later load retry.
            if (player != null)
                player.close();
            state = -1;
        }
    }

    /**
     * The parameter is a Player state and shadows the track's state field. Polls once a second up
     * to 3,000,000 ms; an interrupted sleep ends the wait early, and either way it throws unless
     * the state was reached.
     */
    private void waitForState(int state) {
        // initialisation
        long timeOut = System.currentTimeMillis() + 3000000L;

        // wait the state
        while (getState() != state && System.currentTimeMillis() <= timeOut) {
            try {
                Thread.sleep(1000L);
            } catch (Exception e) {
                break;
            }
        }

        // verify the state
        if (getState() != state)
            throw rethrow(new Exception("Waiting for state - Timeout"));
    }

    private int getState() {
        return player.getState();
    }

    public final synchronized void load() {
        // Loaded or playing tracks are left alone; a track in the error state is reset and loaded
        // again.
        if ((state == 0) || (state == -1)) {
            state = 0;

            run();
        }
    }

    /**
     * Loads on demand and rethrows a stored load error. A playing track is stopped first, which
     * resets its position, so it restarts from 0; starting happens only from states 1 or 3.
     */
    public final synchronized void play() {
        if (state == 0)
            load();

        // verify the state
        if ((state == -1) && (lastError != null))
            throw rethrow(lastError);

        // stop if playing
        if (state == 2)
            stop();

        if ((state == 1) || (state == 3)) {
            try {
                // make the video visible
                if (tracks.indexOf(this) == videoTrackIndex) {
                    if (videoControl != null)
                        videoControl.setVisible(useSourceSize);
                }

                // start playing
                setLoopCount(loopCount);
                setMediaTime(mediaTime);
                player.start();
                waitForState(Player.STARTED);
                state = 2;
            } catch (Exception e) {
                throw rethrow(new Exception("[Track " + tracks.indexOf(this)
                        + "] Play error : " + e.getMessage()));
            }
        }
    }

    public final synchronized void stop() {
        if ((state == 2) || (state == 3)) {
            mediaTime = 0L;

            // stop
            try {
                player.stop();

                // make the video invisible
                if (tracks.indexOf(this) == videoTrackIndex) {
                    if (videoControl != null)
                        videoControl.setVisible(false);
                }

                state = 1;
            } catch (Exception e) {
                throw rethrow(new Exception("[Track " + tracks.indexOf(this)
                        + "] Stop error : " + e.getMessage()));
            }
        }
    }

    /**
     * Frees the player entirely, and state 0 makes the next play rebuild it from data. Nothing
     * happens in states 0 and -1.
     */
    public final synchronized void release() {
        if ((state != -1) && (state != 0)) {
            stop();

            try {
                player.deallocate();

                player.removePlayerListener(this);
                player.close();
                player = null;

                // remove the video
                if (tracks.indexOf(this) == videoTrackIndex)
                    videoControl = null;

                state = 0;
            } catch (Exception e) {
                throw rethrow(new Exception("[Track " + tracks.indexOf(this)
                        + "] Release error : " + e.getMessage()));
            }
        }
    }

    public final void setLoopCount(int count) {
        try {
            loopCount = count;
            // A count of 0 is stored as 1; other values, including -1, pass unchanged.
            if ((loopCount == 0))
                loopCount = 1;

            // While playing or before a player exists, the count is only stored, and play applies
            // it on the next start.
            if ((state != 2) && (state != 0))
                player.setLoopCount(loopCount);
        } catch (Exception e) {
            throw rethrow(new Exception("[Track " + tracks.indexOf(this) + "] "
                    + e.getMessage()));
        }
    }

    private synchronized void setMediaTime(long time) throws MediaException {
        if (player.getState() != Player.UNREALIZED) {
            player.setMediaTime(time);
        }
    }

    public final int getStatus() {
        return state;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception propagate without a throws clause; callers
        // write throw rethrow(...) so that the statement visibly ends.
        throw (T) thrown;
    }
}

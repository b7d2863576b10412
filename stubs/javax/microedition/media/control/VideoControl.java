/*
 * Stand-in: no served jar (microemulator 2.0.4 has only VolumeControl and ToneControl) holds
 * JSR-135's VideoControl, so this declares only the members MidiPlayer calls, with the JSR-135
 * signatures. It is compiled but never reached at run time: MidiPlayer's video path is dead
 * (videoTrackIndex stays -1).
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface VideoControl extends Control {
    int USE_DIRECT_VIDEO = 1;

    Object initDisplayMode(int mode, Object arg);

    void setDisplayLocation(int x, int y);

    int getSourceWidth();

    int getSourceHeight();

    void setDisplaySize(int width, int height) throws MediaException;

    void setDisplayFullScreen(boolean fullScreenMode) throws MediaException;

    void setVisible(boolean visible);
}

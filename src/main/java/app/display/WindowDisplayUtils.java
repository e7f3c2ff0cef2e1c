/*
 * Static helpers for the minimum volume of the music stream and for setting a window's cutout
 * mode. The cutout setter only edits the params, so callers must follow it with
 * Window.setAttributes.
 */
package app.display;

import android.media.AudioManager;
import android.view.WindowManager;

public abstract class WindowDisplayUtils {
    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}

package app.display;

import android.media.AudioManager;
import android.view.WindowManager;

public abstract class WindowDisplayUtils {
    public static int getMinVolume(AudioManager audioManager) {
        // Stream 3 is AudioManager.STREAM_MUSIC.
        return audioManager.getStreamMinVolume(3);
    }

    /**
     * The change takes effect only once the params are passed back through setAttributes.
     */
    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}

/*
 * Adds to NotificationHelper the minimum music-stream volume and the cutout setup step.
 * applyCutoutMode acts only when three conditions hold: the CUTOUT_HANDLING flag is on, no cutout
 * string is cached yet, and the activity is not in multi-window mode. It then lets the window
 * extend into short-edge cutouts and installs a CutoutInsetsListener, which records the cutout and
 * resets the mode.
 */
package app.display;

import android.app.Activity;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import client.FlagKeys;
import client.FlagRegistry;
import core.AdServices;

public class CutoutModeHelper extends NotificationHelper {
    @Override
    public final int getMinStreamVolume(AudioManager audioManager) {
        return WindowDisplayUtils.getMinVolume(audioManager);
    }

    @Override
    public final void applyCutoutMode(Activity activity) {
        if (((Boolean) FlagRegistry.instance.flags.get(FlagKeys.CUTOUT_HANDLING)).booleanValue() && AdServices.instance.state.getSettings().getDisplayCutout() == null && !activity.isInMultiWindowMode()) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES != attributes.layoutInDisplayCutoutMode) {
                WindowDisplayUtils.setCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                window.setAttributes(attributes);
            }
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new CutoutInsetsListener(activity));
        }
    }
}

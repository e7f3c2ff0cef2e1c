/*
 * Decides whether the activity runs in a split or reduced window. The SPLIT_WINDOW_CHECK flag
 * gates the whole check, and PLATFORM_MULTI_WINDOW selects the platform's multi-window answer.
 * Otherwise the configuration's screen size, converted to pixels, is compared with the display's
 * real metrics within a density-scaled tolerance.
 */
package app.display;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import client.FlagKeys;
import client.FlagRegistry;
import platform.PlatformHelper;
import util.DisplayUtil;

public class DisplayCutoutHelper extends PlatformHelper {
    @Override
    public final boolean isCutoutAllowed(Activity activity, Configuration configuration) {
        if (!((Boolean) FlagRegistry.instance.flags.get(FlagKeys.SPLIT_WINDOW_CHECK)).booleanValue()) {
            return false;
        }
        if (((Boolean) FlagRegistry.instance.flags.get(FlagKeys.PLATFORM_MULTI_WINDOW)).booleanValue()) {
            return activity.isInMultiWindowMode();
        }
        // The configured height is compared after adding the status bar height, while the width is
        // compared as it is.
        int screenHeight = DisplayUtil.dpToPx(activity, configuration.screenHeightDp);
        int screenWidth = DisplayUtil.dpToPixels(activity.getResources().getDisplayMetrics(), configuration.screenWidthDp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) activity.getApplicationContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing status_bar_height resource yields 0, so the height comparison then uses the
        // configured height alone.
        int dimensionPixelSize = identifier > 0 ? activity.getResources().getDimensionPixelSize(identifier) : 0;
        double density = (double) activity.getResources().getDisplayMetrics().density;
        // The tolerance scales with the density rounded after adding 0.5. For example, density
        // 2.75 gives round(3.25)=3, so a SIZE_TOLERANCE of 10 allows 30 pixels.
        int round = (int) Math.round(density + 0.5d);
        int intValue = ((Integer) FlagRegistry.instance.flags.get(FlagKeys.SIZE_TOLERANCE)).intValue() * round;
        // The window differs from the full display by more than the tolerance
        boolean widthMismatch = false;
        boolean heightMismatch = Math.abs(heightPixels - (screenHeight + dimensionPixelSize)) > intValue;
        if (Math.abs(widthPixels - screenWidth) > intValue) {
            widthMismatch = true;
        }
        if (heightMismatch || widthMismatch) {
            return true;
        }
        return false;
    }
}

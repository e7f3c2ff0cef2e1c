/*
 * Returns cutout mode 0 whenever the FORCE_DEFAULT_CUTOUT_MODE flag is on, and otherwise uses the
 * inherited getCutoutMode result.
 */
package app.display;

import android.content.Context;

import client.FlagKeys;
import client.FlagRegistry;

public final class CutoutAdsHelper extends CutoutModeHelper {
    @Override
    public final int getCutoutMode(Context context) {
        if (((Boolean) FlagRegistry.instance.flags.get(FlagKeys.FORCE_DEFAULT_CUTOUT_MODE)).booleanValue()) {
            return 0;
        }
        return super.getCutoutMode(context);
    }
}

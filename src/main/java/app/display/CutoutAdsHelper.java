package app.display;

import android.content.Context;

import com.google.android.gms.internal.ads.s7;

import client.FlagRegistry;

public final class CutoutAdsHelper extends CutoutModeHelper {
    /**
     * With the flag on this returns 0 without consulting the superclass.
     */
    @Override
    public final int getCutoutMode(Context context) {
        if (((Boolean) FlagRegistry.instance.flags.a(s7.J7)).booleanValue()) {
            return 0;
        }
        return super.getCutoutMode(context);
    }
}

// Stand-in for the ads SDK's platform helper base: plain defaults that the display helpers override.
package platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

public class PlatformHelper {
    public int getMinStreamVolume(AudioManager audioManager) {
        return 0;
    }

    public void applyCutoutMode(Activity activity) {
    }

    public boolean isCutoutAllowed(Activity activity, Configuration configuration) {
        return false;
    }

    public Intent createNotificationSettingsIntent(Activity activity) {
        return null;
    }

    public int getNetworkState(Context context, TelephonyManager telephonyManager) {
        return 0;
    }

    public void createNotificationChannel2(Context context) {
    }

    public boolean isNotificationBlocked(Context context) {
        return false;
    }

    public int getCutoutMode(Context context) {
        return 0;
    }
}

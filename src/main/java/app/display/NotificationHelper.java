/*
 * Adds notification and network helpers on top of DisplayCutoutHelper. These are an intent to the
 * app's notification settings, a data-state code, creation of the notification channel with a
 * flag-driven importance, and a check of whether that channel is blocked.
 */
package app.display;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import client.FlagKeys;
import client.FlagRegistry;
import notification.ChannelCompat;

public class NotificationHelper extends DisplayCutoutHelper {
    @Override
    public final Intent createNotificationSettingsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        return intent;
    }

    @Override
    public final int getNetworkState(Context context, TelephonyManager telephonyManager) {
        // Returns 1 when the network-state permission is missing or mobile data is off, and 2 only
        // when both checks pass. The permission is tested first, so isDataEnabled is not reached
        // without it.
        if (!SystemUtil.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE") || !telephonyManager.isDataEnabled()) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void createNotificationChannel2(Context context) {
        ChannelCompat.prepare();
        // The channel importance comes from the CHANNEL_IMPORTANCE flag, and prepare is called
        // before the channel is built.
        NotificationChannel channel = ChannelCompat.createChannel(((Integer) FlagRegistry.instance.flags.get(FlagKeys.CHANNEL_IMPORTANCE)).intValue());
        ChannelCompat.configure(channel);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    @Override
    public final boolean isNotificationBlocked(Context context) {
        NotificationChannel channel = ChannelCompat.findChannel(context.getSystemService(NotificationManager.class));
        // A channel that does not exist yet counts as not blocked; only importance NONE counts as
        // blocked.
        if (channel == null) {
            return false;
        }
        if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            return true;
        }
        return false;
    }
}

// Stand-in for the ads SDK's notification channel helper: makes and finds its one channel.
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ChannelCompat {
    public static final String CHANNEL_ID = "ads";
    public static final String CHANNEL_NAME = "Iklan";

    // Nothing to set up or add in the stand-in.
    public static void prepare() {
    }

    public static NotificationChannel createChannel(int importance) {
        return new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
    }

    public static void configure(NotificationChannel channel) {
    }

    public static NotificationChannel findChannel(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }
}

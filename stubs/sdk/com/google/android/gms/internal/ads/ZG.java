// Stand-in for the ads SDK's system service lookup: returns the notification manager.
package com.google.android.gms.internal.ads;

import android.app.NotificationManager;
import android.content.Context;

public final class ZG {
    public static NotificationManager k(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

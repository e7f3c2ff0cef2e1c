package db.sqlite;

import com.google.android.gms.internal.ads.Zu;

public interface DatabaseFactory {
    Database create(Zu openHelper);
}

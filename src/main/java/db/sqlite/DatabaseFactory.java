/*
 * Factory that opens a Database from the given DatabaseOpenHelper.
 */
package db.sqlite;

import com.google.android.gms.internal.ads.DatabaseOpenHelper;

public interface DatabaseFactory {
    Database create(DatabaseOpenHelper openHelper);
}

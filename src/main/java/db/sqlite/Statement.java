/*
 * Closeable statement binder. bindString and bindLong take the value first, while the other
 * binders take the index first.
 */
package db.sqlite;

import java.io.Closeable;

public interface Statement extends Closeable {
    void bindString(String value, int index);
    void bindNull(int index);
    void bindDouble(int index, double value);
    void bindLong(long value, int index);
    void bindBlob(int index, byte[] value);
}

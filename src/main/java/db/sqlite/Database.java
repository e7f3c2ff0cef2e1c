/*
 * Closeable database handle that compiles statements and switches write-ahead logging on or off.
 */
package db.sqlite;

import java.io.Closeable;

import framework.CompiledStatement;

public interface Database extends Closeable {
    CompiledStatement compileStatement();
    void setWriteAheadLoggingEnabled(boolean enabled);
}

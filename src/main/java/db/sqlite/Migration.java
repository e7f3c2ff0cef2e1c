/*
 * Named migration step that applies its changes through a Statement.
 */
package db.sqlite;

public interface Migration {
    String getName();
    void migrate(Statement statement);
}

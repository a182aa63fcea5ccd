// Stand-in for Realm Java's io.realm.exceptions.RealmMigrationNeededException: a store was opened
// with a higher schema version and no migration to reach it.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String path, String message) {
        super(message + " (" + path + ")");
    }
}

// Stand-in for Realm Java's io.realm.RealmMigration: run when a store is opened with a higher
// schema version than it was left at.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}

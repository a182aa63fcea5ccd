// Stand-in for Realm Java's io.realm.DynamicRealm: the store by class and field names, as a
// migration sees it.
package io.realm;

import java.util.List;

public class DynamicRealm {

    private final Store store;

    DynamicRealm(Store store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    /** Deletes every stored object; the schema stays. */
    public void deleteAll() {
        for (List<Row> table : store.tables.values()) {
            for (Row row : table) row.deleted = true;
            table.clear();
        }
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(null, store, className);
    }
}

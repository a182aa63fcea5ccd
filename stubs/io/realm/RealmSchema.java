// Stand-in for Realm Java's io.realm.RealmSchema: the stored classes by name.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final Store store;
    final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(Store store) {
        this.store = store;
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /**
     * Unlike Realm Java, which rejects a null or empty class name with IllegalArgumentException,
     * this stub checks only for duplicates and accepts any name.
     */
    public RealmObjectSchema create(String className) {
        if (contains(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(store, className);
        classes.put(className, schema);
        return schema;
    }

    /** Removes the class with all its objects. */
    public void remove(String className) {
        if (!contains(className)) throw new IllegalArgumentException("Class not found: " + className);
        store.delete(new ArrayList<>(store.table(className)));
        store.tables.remove(className);
        classes.remove(className);
    }

    /** Throws unless every step of the field path names a field, e.g. "playlist.key". */
    void checkField(String className, String path) {
        String current = className;
        for (String field : path.split("\\.")) {
            RealmObjectSchema schema = current == null ? null : classes.get(current);
            if (schema == null || !schema.hasField(field)) throw new IllegalArgumentException("Invalid field '" + path + "' in " + className);
            current = schema.columns.get(field).link;
        }
    }

    Map<String, RealmObjectSchema> copyClasses() {
        Map<String, RealmObjectSchema> copy = new LinkedHashMap<>();
        classes.forEach((name, schema) -> copy.put(name, schema.copy()));
        return copy;
    }
}

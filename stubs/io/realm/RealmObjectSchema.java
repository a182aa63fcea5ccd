// Stand-in for Realm Java's io.realm.RealmObjectSchema: one stored class, its fields (name, type,
// nullability, link target) and primary key. Each change applies to the stored objects at once.
package io.realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    static final class Column {
        final Class<?> type;
        boolean nullable;
        final String link;

        Column(Class<?> type, boolean nullable, String link) {
            this.type = type;
            this.nullable = nullable;
            this.link = link;
        }
    }

    private final Store store;
    final String className;
    final Map<String, Column> columns = new LinkedHashMap<>();
    String primaryKey;

    RealmObjectSchema(Store store, String className) {
        this.store = store;
        this.className = className;
    }

    public boolean hasField(String fieldName) {
        return columns.containsKey(fieldName);
    }

    /** A new field; stored objects get false or 0 for a primitive type, null otherwise. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        // Any class is accepted here as the field type, while Realm's addField throws
        // IllegalArgumentException for a type it cannot store.
        return add(fieldName, new Column(fieldType, !fieldType.isPrimitive(), null), zero(fieldType));
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new Column(RealmObject.class, true, objectSchema.className), null);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new Column(RealmList.class, false, objectSchema.className), new ArrayList<>());
    }

    public RealmObjectSchema removeField(String fieldName) {
        column(fieldName);
        columns.remove(fieldName);
        if (fieldName.equals(primaryKey)) primaryKey = null;
        for (Row row : rows()) row.values.remove(fieldName);
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        column(fieldName);
        if (primaryKey != null) throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        Set<Object> seen = new HashSet<>();
        for (Row row : rows()) {
            if (!seen.add(row.values.get(fieldName))) throw new IllegalArgumentException("Field " + fieldName + " of " + className + " has duplicate values");
        }
        primaryKey = fieldName;
        return this;
    }

    /** Making a field required turns its stored nulls into false or 0. */
    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        Column column = column(fieldName);
        column.nullable = nullable;
        if (!nullable) {
            for (Row row : rows()) row.values.putIfAbsent(fieldName, zero(column.type));
        }
        return this;
    }

    /** Runs the function on every stored object of this class. */
    public RealmObjectSchema transform(Function function) {
        for (Row row : new ArrayList<>(rows())) function.apply(new DynamicRealmObject(row));
        return this;
    }

    private RealmObjectSchema add(String fieldName, Column column, Object initial) {
        if (hasField(fieldName)) throw new IllegalArgumentException("Field already exists in " + className + ": " + fieldName);
        columns.put(fieldName, column);
        for (Row row : rows()) row.values.put(fieldName, initial instanceof List ? new ArrayList<>() : initial);
        return this;
    }

    private Column column(String fieldName) {
        Column column = columns.get(fieldName);
        if (column == null) throw new IllegalArgumentException("Field not found in " + className + ": " + fieldName);
        return column;
    }

    private List<Row> rows() {
        return store.table(className);
    }

    RealmObjectSchema copy() {
        RealmObjectSchema copy = new RealmObjectSchema(store, className);
        columns.forEach((name, column) -> copy.columns.put(name, new Column(column.type, column.nullable, column.link)));
        copy.primaryKey = primaryKey;
        return copy;
    }

    /**
     * Only boolean, int and long get a default here, so a new or newly required field of another
     * primitive type, such as float or double, gets null, where Realm stores 0.
     */
    static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        return null;
    }
}

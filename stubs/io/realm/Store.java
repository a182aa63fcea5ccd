// Part of the Realm stand-in (io.realm): the data of one configuration, kept in memory for the
// process. Tables of rows by class name, the schema, the schema version, and one writer at a time
// with what it needs to roll its transaction back.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class Store {

    long version = -1;
    final Map<String, List<Row>> tables = new HashMap<>();
    final RealmSchema schema = new RealmSchema(this);
    private final ReentrantLock writer = new ReentrantLock();
    private Map<String, List<Row>> savedTables;
    private Map<Row, Map<String, Object>> savedValues;
    private Map<String, RealmObjectSchema> savedSchema;

    List<Row> table(String className) {
        return tables.computeIfAbsent(className, name -> new ArrayList<>());
    }

    /** Waits for any other writer, then remembers the data as it is. */
    void begin() {
        writer.lock();
        synchronized (this) {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<String, List<Row>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (Row row : table.getValue()) {
                    Map<String, Object> values = new LinkedHashMap<>(row.values);
                    values.replaceAll((field, value) -> value instanceof List ? new ArrayList<>((List<?>) value) : value);
                    savedValues.put(row, values);
                }
            }
            savedSchema = schema.copyClasses();
        }
    }

    /** Ends the write: keeps the changes or puts back what begin remembered. */
    void end(boolean keep) {
        synchronized (this) {
            if (!keep) {
                tables.clear();
                tables.putAll(savedTables);
                for (Map.Entry<Row, Map<String, Object>> saved : savedValues.entrySet()) {
                    saved.getKey().values = saved.getValue();
                    saved.getKey().deleted = false;
                }
                schema.classes.clear();
                schema.classes.putAll(savedSchema);
            }
            savedTables = null;
            savedValues = null;
            savedSchema = null;
        }
        writer.unlock();
    }

    /** Removes the rows, and every link and list entry pointing at them. */
    void delete(Collection<Row> rows) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(rows);
        for (List<Row> table : tables.values()) {
            table.removeIf(gone::contains);
            for (Row row : table) {
                for (Map.Entry<String, Object> field : row.values.entrySet()) {
                    if (gone.contains(field.getValue())) field.setValue(null);
                    else if (field.getValue() instanceof List) ((List<?>) field.getValue()).removeIf(gone::contains);
                }
            }
        }
        for (Row row : rows) row.deleted = true;
    }
}

// Stand-in for Realm Java's io.realm.Realm (its native library runs on Android only): an
// in-memory object store, one per configuration, kept for the process. Model objects are copied
// field by field (by reflection) into rows; nested objects and RealmList elements become rows of
// their own class, linked. Reads hand out fresh objects; those handed out inside a write
// transaction are written back when it commits, and copyFromRealm gives detached copies.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    static volatile File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> stores = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> opened = ThreadLocal.withInitial(HashMap::new);
    private static final Map<Class<?>, Meta> metas = new ConcurrentHashMap<>();

    final Store store;
    private final Map<String, Realm> threadInstances;
    private final String path;
    private int references;
    private boolean closed;
    private boolean inTransaction;
    private final List<RealmObject> live = new ArrayList<>();
    private final Map<Object, Row> flushed = new IdentityHashMap<>();

    private Realm(Store store, Map<String, Realm> threadInstances, String path) {
        this.store = store;
        this.threadInstances = threadInstances;
        this.path = path;
    }

    /** Stores live under the app's files directory; also sets the default configuration. */
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** One instance per thread and configuration, counted: each call needs its close(). */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) throw new IllegalStateException("Call Realm.init(Context) before opening a Realm");
        Store store = open(configuration);
        Map<String, Realm> instances = opened.get();
        Realm realm = instances.get(configuration.path);
        if (realm == null) {
            realm = new Realm(store, instances, configuration.path);
            instances.put(configuration.path, realm);
        }
        realm.references++;
        return realm;
    }

    /** Creates the store at the configured version, or runs the migration up to it. */
    private static Store open(RealmConfiguration configuration) {
        Store store;
        synchronized (stores) {
            // Stores live only in memory, one per configuration path, for the life of the process;
            // unlike Realm, nothing is written to a file, so data never outlives the JVM.
            store = stores.computeIfAbsent(configuration.path, path -> new Store());
        }
        synchronized (store) {
            if (store.version < 0) store.version = configuration.schemaVersion;
            // Only version numbers are compared. Realm also checks the model classes against the
            // stored schema and throws RealmMigrationNeededException on a mismatch, but here a
            // changed class at the same version opens without error, since register only adds
            // classes not yet in the schema.
            if (store.version == configuration.schemaVersion) return store;
        }
        boolean migrated = false;
        store.begin();
        try {
            synchronized (store) {
                long version = store.version;
                if (configuration.schemaVersion < version) {
                    throw new IllegalArgumentException("Schema version " + configuration.schemaVersion + " is lower than the stored version " + version);
                }
                if (configuration.schemaVersion > version) {
                    if (configuration.migration == null) {
                        throw new RealmMigrationNeededException(configuration.path, "Schema version " + version + " needs a migration to " + configuration.schemaVersion);
                    }
                    configuration.migration.migrate(new DynamicRealm(store), version, configuration.schemaVersion);
                    store.version = configuration.schemaVersion;
                }
            }
            migrated = true;
        } finally {
            store.end(migrated);
        }
        return store;
    }

    @Override
    public void close() {
        if (closed || --references > 0) return;
        if (inTransaction) cancelTransaction();
        closed = true;
        threadInstances.remove(path, this);
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction");
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkWrite();
        synchronized (store) {
            flush();
        }
        finish(true);
    }

    /** Puts back the data as it was when the transaction began. */
    public void cancelTransaction() {
        checkWrite();
        finish(false);
    }

    /** Commits when the transaction returns; cancels and rethrows when it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (inTransaction) cancelTransaction();
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        synchronized (store) {
            return new RealmQuery<>(this, store, register(clazz).name);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        synchronized (store) {
            flush();
            store.delete(new ArrayList<>(store.table(register(clazz).name)));
        }
    }

    /** Throws RealmPrimaryKeyConstraintException when a primary key value is already stored. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(Collections.singletonList(object), false).get(0);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copy(objects, false);
    }

    /** Updates the stored object with the same primary key; the class needs a @PrimaryKey. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(Collections.singletonList(object), true).get(0);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copy(objects, true);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(Collections.singletonList(object)).get(0);
    }

    /** Detached deep copies of objects this store handed out. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        synchronized (store) {
            flush();
            Map<Row, Object> made = new IdentityHashMap<>();
            List<E> copies = new ArrayList<>();
            for (E object : objects) {
                Row row = ((RealmObject) object).row;
                if (row == null) throw new IllegalArgumentException("Only objects handed out by a Realm can be copied from it");
                copies.add((E) object(row, false, made));
            }
            return copies;
        }
    }

    void deleteRow(Row row) {
        checkWrite();
        synchronized (store) {
            flush();
            store.delete(Collections.singletonList(row));
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> List<E> copy(Iterable<E> objects, boolean update) {
        checkWrite();
        synchronized (store) {
            flush();
            Map<Object, Row> copied = new IdentityHashMap<>();
            List<Row> rows = new ArrayList<>();
            for (E object : objects) {
                if (update && meta(object.getClass()).primaryKey == null) {
                    throw new IllegalArgumentException("A " + object.getClass().getSimpleName() + " has no @PrimaryKey, so it can't be updated");
                }
                rows.add(rowFor(object, update, copied));
            }
            Map<Row, Object> made = new IdentityHashMap<>();
            List<E> managed = new ArrayList<>();
            for (Row row : rows) managed.add((E) object(row, true, made));
            return managed;
        }
    }

    /** Writes back the objects handed out during this write transaction. */
    void flush() {
        // Objects handed out are detached snapshots, not Realm's live objects. Field changes, list
        // changes included, reach the store only here: at commit, or before the next copy, delete
        // or copyFromRealm of the same transaction. An object already read never shows changes
        // made later until it is read again.
        if (!inTransaction) return;
        for (RealmObject object : live) {
            if (!object.row.deleted) write(object, object.row, true, flushed);
        }
    }

    private void finish(boolean keep) {
        live.clear();
        flushed.clear();
        inTransaction = false;
        store.end(keep);
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
    }

    private void checkWrite() {
        checkOpen();
        if (!inTransaction) throw new IllegalStateException("Realm data can only be changed inside a write transaction");
    }

    // Object -> row

    private Row rowFor(Object value, boolean update, Map<Object, Row> copied) {
        RealmObject object = (RealmObject) value;
        if (object.row != null && object.realm.store == store) return object.row;
        Row row = copied.get(object);
        if (row != null) return row;
        Meta meta = register(object.getClass());
        List<Row> table = store.table(meta.name);
        if (meta.primaryKey != null) {
            Object key = get(meta.primaryKey, object);
            for (Row stored : table) {
                if (Objects.equals(stored.values.get(meta.primaryKey.getName()), key)) {
                    row = stored;
                    break;
                }
            }
            if (row != null && !update) {
                throw new RealmPrimaryKeyConstraintException("A " + meta.name + " with primary key value '" + key + "' is already stored");
            }
        }
        if (row == null) {
            row = new Row(object.getClass());
            table.add(row);
        }
        copied.put(object, row);
        write(object, row, update, copied);
        return row;
    }

    private void write(Object object, Row row, boolean update, Map<Object, Row> copied) {
        for (Field field : meta(object.getClass()).fields) {
            row.values.put(field.getName(), toStored(get(field, object), update, copied));
        }
    }

    private Object toStored(Object value, boolean update, Map<Object, Row> copied) {
        if (value instanceof RealmModel) return rowFor(value, update, copied);
        if (value instanceof RealmList) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) list.add(toStored(element, update, copied));
            return list;
        }
        if (value instanceof Date) return new Date(((Date) value).getTime());
        return value;
    }

    // Row -> object

    /** A new object from the row; a managed one knows this Realm and, in a transaction, is live. */
    Object object(Row row, boolean managed, Map<Row, Object> made) {
        Object done = made.get(row);
        if (done != null) return done;
        Meta meta = meta(row.type);
        RealmObject object;
        try {
            object = (RealmObject) meta.constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create a " + meta.name, e);
        }
        made.put(row, object);
        if (managed) {
            object.realm = this;
            object.row = row;
            // An object read outside a transaction is not tracked, so setting its fields is
            // neither rejected with IllegalStateException, as Realm does, nor ever stored.
            if (inTransaction) live.add(object);
        }
        for (Field field : meta.fields) {
            if (!row.values.containsKey(field.getName())) continue;
            Object value = fromStored(row.values.get(field.getName()), managed, made);
            if (value != null || !field.getType().isPrimitive()) set(field, object, value);
        }
        return object;
    }

    private Object fromStored(Object value, boolean managed, Map<Row, Object> made) {
        if (value instanceof Row) return object((Row) value, managed, made);
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) list.add(fromStored(element, managed, made));
            return list;
        }
        if (value instanceof Date) return new Date(((Date) value).getTime());
        return value;
    }

    // Classes

    /** The class's fields, and its schema (and that of the classes it links to) in this store. */
    private Meta register(Class<?> type) {
        Meta meta = meta(type);
        if (!store.schema.contains(meta.name)) {
            RealmObjectSchema schema = store.schema.create(meta.name);
            schema.primaryKey = meta.primaryKey == null ? null : meta.primaryKey.getName();
            List<Class<?>> linked = new ArrayList<>();
            for (Field field : meta.fields) {
                Class<?> target = linkedClass(field);
                if (target != null) linked.add(target);
                schema.columns.put(field.getName(), new RealmObjectSchema.Column(field.getType(),
                        !field.getType().isPrimitive() && field.getType() != RealmList.class, target == null ? null : meta(target).name));
            }
            for (Class<?> target : linked) register(target);
        }
        return meta;
    }

    private static Class<?> linkedClass(Field field) {
        if (RealmModel.class.isAssignableFrom(field.getType())) return field.getType();
        if (RealmList.class.isAssignableFrom(field.getType()) && field.getGenericType() instanceof ParameterizedType) {
            Type element = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            if (element instanceof Class && RealmModel.class.isAssignableFrom((Class<?>) element)) return (Class<?>) element;
        }
        return null;
    }

    private static Meta meta(Class<?> type) {
        return metas.computeIfAbsent(type, Meta::new);
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not read " + field, e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not write " + field, e);
        }
    }

    /** A model class: its table name, stored fields (not static, transient or @Ignore), key. */
    private static final class Meta {
        final String name;
        final List<Field> fields = new ArrayList<>();
        Field primaryKey;
        final Constructor<?> constructor;

        Meta(Class<?> type) {
            name = type.getSimpleName();
            for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) continue;
                    field.setAccessible(true);
                    fields.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) primaryKey = field;
                }
            }
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new RealmException(name + " needs a constructor without arguments", e);
            }
        }
    }
}

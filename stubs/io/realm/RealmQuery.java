// Stand-in for Realm Java's io.realm.RealmQuery: conditions and a sort over the stored objects of
// one class, by field name (a dotted path follows links).
package io.realm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;  // null for a DynamicRealm query
    private final Store store;
    private final String className;
    private final List<Predicate<Row>> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Store store, String className) {
        this.realm = realm;
        this.store = store;
        this.className = className;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        check(fieldName);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * The results are a fixed list taken when this runs, unlike Realm's RealmResults, which are
     * live and reflect later changes to the stored objects.
     */
    public RealmResults<E> findAll() {
        synchronized (store) {
            Map<Row, Object> made = new IdentityHashMap<>();
            List<E> objects = new ArrayList<>();
            for (Row row : rows()) objects.add(view(row, made));
            return new RealmResults<>(objects);
        }
    }

    public E findFirst() {
        synchronized (store) {
            List<Row> rows = rows();
            return rows.isEmpty() ? null : view(rows.get(0), new IdentityHashMap<>());
        }
    }

    public long count() {
        synchronized (store) {
            return rows().size();
        }
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        check(fieldName);
        conditions.add(row -> Objects.equals(row.get(fieldName), value));
        return this;
    }

    private void check(String fieldName) {
        synchronized (store) {
            store.schema.checkField(className, fieldName);
        }
    }

    private List<Row> rows() {
        if (realm != null) realm.flush();
        List<Row> rows = new ArrayList<>();
        for (Row row : store.table(className)) {
            if (conditions.stream().allMatch(condition -> condition.test(row))) rows.add(row);
        }
        if (sortField != null) {
            rows.sort((a, b) -> (sortOrder == Sort.DESCENDING ? -1 : 1) * compare(a.get(sortField), b.get(sortField)));
        }
        return rows;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return ((Comparable) a).compareTo(b);
    }

    @SuppressWarnings("unchecked")
    private E view(Row row, Map<Row, Object> made) {
        return (E) (realm != null ? realm.object(row, true, made) : new DynamicRealmObject(row));
    }
}

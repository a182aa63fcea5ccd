// Stand-in for Realm Java's io.realm.RealmObject: base of the stored model classes. An object a
// Realm handed out knows that Realm and its stored row; objects the app creates, and copies from
// copyFromRealm, know neither.
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient Realm realm;
    transient Row row;

    /** Deletes the stored object; only inside a write transaction of the Realm that gave it out. */
    public final void deleteFromRealm() {
        if (row == null) throw new IllegalArgumentException("This object is not managed by a Realm, so it can't be deleted from one");
        realm.deleteRow(row);
    }
}

// Stand-in for Realm Java's io.realm.RealmResults: the objects a RealmQuery found, in order.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Queries run at once, so results are always loaded. */
    public boolean isLoaded() {
        return true;
    }
}

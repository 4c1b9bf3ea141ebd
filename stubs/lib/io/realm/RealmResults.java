// Stand-in for the object database (its native engine does not load on a JVM): an in-process, in-memory store.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** The objects a query found. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> type;
    /**
     * This is a fixed list, whereas Realm's RealmResults update themselves as the stored data
     * changes.
     */
    private final List<E> items;

    RealmResults(Class<E> type, List<E> items) {
        this.type = type;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** A query over these results. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(type, items);
    }
}

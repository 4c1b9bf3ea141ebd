// Stand-in for the object database (its native engine does not load on a JVM): an in-process, in-memory store.
package io.realm;

/** Receives query results. */
public interface RealmChangeListener<T> {

    void onChange(T results);
}

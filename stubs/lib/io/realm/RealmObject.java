// Stand-in for the object database (its native engine does not load on a JVM): an in-process, in-memory store.
package io.realm;

/** Base class of every stored model. */
public abstract class RealmObject {
}

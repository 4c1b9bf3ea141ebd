// Stand-in for the object database (its native engine does not load on a JVM): an in-process, in-memory store.
package io.realm;

/** Brings stored data from an older schema version to the configured one. */
public interface RealmMigration {

    /**
     * Realm passes a DynamicRealm here, not a Realm.
     */
    void migrate(Realm realm, long oldVersion, long newVersion);
}

// Stand-in for the object database (its native engine does not load on a JVM): an in-process, in-memory store.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An open store: objects kept per model class, queried by field. */
public class Realm {

    /** Data of one named store. */
    private static class Store {
        final Map<Class<?>, List<RealmObject>> objects = new HashMap<>();
        long version;
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    /** Empties every store and resets the default configuration. */
    public static synchronized void init(Context context) {
        // The library's Realm.init leaves stored data in place.
        STORES.clear();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Opens the default store, first migrating its data when the configured schema version is newer. */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Realm.init(Context) must be called first");
        }
        RealmConfiguration config = defaultConfiguration;
        Store store = STORES.get(config.name);
        if (store == null) {
            store = new Store();
            store.version = config.schemaVersion;
            STORES.put(config.name, store);
        }
        Realm realm = new Realm(store);
        // A lower configured version is accepted silently, whereas Realm throws
        // IllegalArgumentException. A higher version with no migration just raises the stored
        // version, whereas Realm throws RealmMigrationNeededException if the schema changed.
        if (config.schemaVersion > store.version) {
            if (config.migration != null) config.migration.migrate(realm, store.version, config.schemaVersion);
            store.version = config.schemaVersion;
        }
        return realm;
    }

    /** A query over the stored objects of {@code type}. */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        synchronized (Realm.class) {
            checkOpen();
            List<E> items = new ArrayList<>();
            for (RealmObject object : store.objects.getOrDefault(type, new ArrayList<>())) {
                items.add(type.cast(object));
            }
            return new RealmQuery<>(type, items);
        }
    }

    /** Stores {@code object}; later changes to it are seen by later queries. */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (Realm.class) {
            checkOpen();
            // This keeps the caller's object itself and needs no write transaction, whereas
            // Realm's copyToRealm must run inside one and returns a managed copy.
            store.objects.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(object);
            return object;
        }
    }

    /** After closing, this instance refuses queries and writes; the data stays. */
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("this store instance is closed");
    }
}

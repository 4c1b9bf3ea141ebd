// Stand-in for the object database (its native engine does not load on a JVM): an in-process, in-memory store.
package io.realm;

/** Store configuration (RealmConfiguration); built with {@link a_2}. */
public class h0 {

    final String name;
    final long schemaVersion;
    final RealmMigration migration;

    private h0(a_2 builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    /** Builder. */
    public static class a_2 {

        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        /** name: stores with different names hold different data. */
        public a_2 a(String name) {
            this.name = name;
            return this;
        }

        /** schemaVersion: a store opened with a higher version than its data runs the migration. */
        public a_2 a(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** inMemory: every store of this stand-in lives in memory, so nothing changes. */
        public a_2 b() {
            return this;
        }

        /** migration. */
        public a_2 a(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        /** build. */
        public h0 a() {
            return new h0(this);
        }
    }
}

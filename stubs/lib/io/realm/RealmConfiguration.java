// Stand-in for the object database (its native engine does not load on a JVM): an in-process, in-memory store.
package io.realm;

/** Store configuration; built with {@link Builder}. */
public class RealmConfiguration {

    final String name;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public static class Builder {

        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        /** Stores with different names hold different data. */
        public Builder name(String name) {
            // A null or empty name is accepted here, whereas Realm's Builder throws
            // IllegalArgumentException.
            this.name = name;
            return this;
        }

        /** A store opened with a higher version than its data runs the migration. */
        public Builder schemaVersion(long schemaVersion) {
            // Negative versions are accepted here, whereas Realm's Builder throws
            // IllegalArgumentException.
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** Every store of this stand-in lives in memory, so nothing changes. */
        public Builder inMemory() {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}

/*
 * Realm migration hook with an empty body: every table is left as it is, whatever the old and new
 * schema versions are.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.data;

import io.realm.RealmMigration;
import io.realm.Realm;

/**
 * Store migration between app versions. The message schema has not changed, so there is nothing
 * to move.
 */
public class DbMigration implements RealmMigration {

    @Override
    public void migrate(Realm realm, long oldVersion, long newVersion) {
    }
}

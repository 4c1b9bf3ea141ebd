package com.wellevex.barbiesparkleblastkidser.mte.core.data;

import io.realm.RealmMigration;
import io.realm.d0;

/**
 * Store migration between app versions. The message schema has not changed, so there is nothing
 * to move.
 */
public class DbMigration implements RealmMigration {

    @Override
    public void migrate(d0 realm, long oldVersion, long newVersion) {
    }
}

/*
 * Grants every permission except READ_PHONE_STATE, launches MainActivity, and checks that no
 * config is stored and that the ad switch reads 0. It then grants READ_PHONE_STATE, launches again
 * and waits until AppConfig holds a config, after which the ad switch reads 1. This ties both the
 * stored config and the ad switch to that one permission.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.wellevex.barbiesparkleblastkidser.mte.core.data.AppConfig;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;

import org.junit.Test;

/** Job 3: the config is fetched from the server's UV report only once READ_PHONE_STATE is granted. */
public class ConfigTest extends AppTest {

    @Test
    public void phoneStateGrantFetchesAndStoresConfig() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        launch();
        settle();
        // A fresh AppConfig is asked each time, so null here means nothing has been saved, and the
        // later wait ends only once something is.
        assertNull(new AppConfig().getConfig());
        assertEquals(0, AppUtils.getAdSwitch(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A second launch follows the grant, so the check runs again with the permission in place.
        launch();
        waitFor("stored config", () -> new AppConfig().getConfig() != null);
        assertEquals(1, AppUtils.getAdSwitch(app));
    }
}

/*
 * Each case first marks the terms accepted so no agreement dialog appears, then presses back on
 * MainActivity. By default back shows ConfirmDialog, and only its first button finishes the
 * activity. With mode 1 the exit dialog is an AdDialog showing the loaded ad. On the HQ tab, back
 * on the web home page does nothing, while on a deeper page it calls returnUn in the page instead
 * of exiting.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.webkit.WebView;

import com.wellevex.barbiesparkleblastkidser.mte.core.data.AppConfig;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.AdDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.ConfirmDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 6: back asks before leaving (with the exit ad when one is loaded); on the HQ tab it goes back in the web page. */
public class BackTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void agreed() {
        SpUtils.put(app, "user_argument", true);
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity activity = launch();
        activity.onBackPressed();
        Dialog confirm = latestDialog();
        assertTrue(confirm instanceof ConfirmDialog && confirm.isShowing());
        assertFalse(activity.isFinishing());
        withTag(confirm.getWindow().getDecorView(), 0).performClick();
        // Tag 0 is the confirm button here. In the ad dialog the exit button carries tag 1.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadedExpressAdShowsInExitDialog() {
        new AppConfig().save("{\"mode\":1}");
        MainActivity activity = launch();
        activity.onBackPressed();
        // settle after back gives the ad time to load and the dialog time to appear.
        settle();
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof AdDialog && dialog.isShowing());
        assertNotNull(withText(dialog.getWindow().getDecorView(), "AD"));
        withTag(dialog.getWindow().getDecorView(), 1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnHqTabGoesBackInThePage() {
        MainActivity activity = launch();
        activity.findViewById(R.id.rbHQ).performClick();
        settle();
        WebView web = activity.findViewById(R.id.free_web_view);
        String home = web.getUrl();
        assertTrue(home.startsWith("https://h5.shop.example/mfc/"));
        activity.onBackPressed();
        // No script ran at the home URL, which shows back was not routed into the page.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());

        web.loadUrl(home + "goods/1");
        activity.onBackPressed();
        settle();
        assertEquals("javascript:returnUn()", shadowOf(web).getLastEvaluatedJavascript());
        // No dialog and no finish: the page handled back completely.
        assertNull(latestDialog());
        assertFalse(activity.isFinishing());
    }
}

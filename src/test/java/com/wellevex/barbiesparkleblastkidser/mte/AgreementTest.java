/*
 * A first launch shows AgreementDialog. Its two tagged links open H5Activity with the expected
 * page and title, and the dialog stays open. Accepting closes the dialog and stores the flag, so a
 * second launch creates no new dialog.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;

import com.wellevex.barbiesparkleblastkidser.mte.cmp.H5Activity;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.AgreementDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.SpUtils;

import org.junit.Test;

/** Job 2: the first start asks to accept the terms; their pages open in H5Activity; accepting is remembered. */
public class AgreementTest extends AppTest {

    @Test
    public void termsOpenAndAcceptingShowsItOnce() {
        MainActivity activity = launch();
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        String[][] pages = {{"file:////android_asset/announce.html", "服务协议"}, {"file:////android_asset/private.html", "隐私政策"}};
        for (int tag = 0; tag < 2; tag++) {
            // Tags 0 and 1 index into pages, so the link order in the dialog must match the array.
            withTag(dialog.getWindow().getDecorView(), tag).performClick();
            Intent page = nextStarted(activity);
            assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[tag][0], page.getStringExtra("link"));
            assertEquals(pages[tag][1], page.getStringExtra("title"));
            assertTrue(dialog.isShowing());
        }
        withText(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SpUtils.getBoolean(activity, "user_argument"));

        launch();
        // latestDialog still returning the first dialog shows that the second launch made none.
        assertSame(dialog, latestDialog());
    }
}

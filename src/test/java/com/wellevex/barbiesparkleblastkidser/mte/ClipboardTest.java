/*
 * Puts text on the system clipboard, launches MainActivity and waits for the dialog the home tab
 * opens on resume. A known item link brings a ProductDialog. Its control tagged 0 starts
 * DetailActivity with the link inside the "data" JSON, and its "关闭" button empties the clipboard.
 * Other non-blank text brings a KeywordDialog that starts SearchActivity with the keyword. Blank
 * text brings no new dialog, and a quick pause and resume reads nothing new.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.DetailActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.SearchActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.clipboard.ClipboardHelper;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.KeywordDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.ProductDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 5: on resume the home tab reads the clipboard and offers the item found or the text as a keyword. */
public class ClipboardTest extends AppTest {
    private static final String LINK = "https://item.deals.example/610001";
    /**
     * The Robolectric application supplies both the clipboard service and the preferences the
     * tests write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void agreed() {
        // Stored before each test, so every launch starts with this preference true.
        SpUtils.put(app, "user_argument", true);
    }

    @Test
    public void linkOffersItemDetailAndClosingClearsClipboard() {
        copy(LINK);
        MainActivity activity = launch();
        Dialog product = waitForDialog(ProductDialog.class);
        assertNotNull(withText(product.getWindow().getDecorView(), "波点气质长裙"));
        // The control tagged 0 is the one whose click must start DetailActivity.
        withTag(product.getWindow().getDecorView(), 0).performClick();
        Intent detail = nextStarted(activity);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(LINK, JSON.parseObject(detail.getStringExtra("data")).getString("link"));

        // The link is still on the clipboard because the first dialog was not closed, so a second
        // launch shows the ProductDialog again for the close path.
        launch();
        withText(waitForDialog(ProductDialog.class).getWindow().getDecorView(), "关闭").performClick();
        settle();
        assertEquals("", ClipboardHelper.getText(app));
    }

    @Test
    public void otherTextOffersKeywordSearch() {
        // Each case pairs copied text with the expected keyword. Plain text and an unmatched link
        // pass through unchanged, while text wrapped in "$#$#$" markers is taken alone, so
        // "$#$#$word$#$#$" becomes "word".
        String[][] cases = {{"连衣裙", "连衣裙"}, {"https://item.deals.example/none", "https://item.deals.example/none"},
                {"$#$#$word$#$#$", "word"}};
        for (String[] c : cases) {
            copy(c[0]);
            MainActivity activity = launch();
            Dialog keyword = waitForDialog(KeywordDialog.class);
            withTag(keyword.getWindow().getDecorView(), 0).performClick();
            Intent search = nextStarted(activity);
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(c[1], search.getStringExtra("keyword"));
        }
        // For whitespace-only text, the latest dialog must stay the very same object, which proves
        // no dialog was opened.
        Dialog last = latestDialog();
        copy("   ");
        launch();
        assertSame(last, latestDialog());
    }

    @Test
    public void resumeWithinTwoSecondsDoesNotReadAgain() {
        copy("连衣裙");
        // Built directly instead of through launch() so the controller stays at hand to pause and
        // resume the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog first = waitForDialog(KeywordDialog.class);
        withText(first.getWindow().getDecorView(), "取消").performClick();
        copy("半身裙");
        // The pause and resume come right after the first read, inside the window named by the
        // test, so the new text must not raise a second dialog.
        controller.pause().resume();
        settle();
        assertSame(first, latestDialog());
    }

    /**
     * Replaces the primary clip with plain text under an empty label.
     */
    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    private static Dialog waitForDialog(Class<? extends Dialog> type) {
        // Passes only when the latest dialog is of the asked type and showing; the type's simple
        // name labels the wait.
        waitFor(type.getSimpleName(), () -> type.isInstance(latestDialog()) && latestDialog().isShowing());
        return latestDialog();
    }
}

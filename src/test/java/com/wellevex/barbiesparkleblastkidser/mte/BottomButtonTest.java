/*
 * Builds a BottomButtonBean with a name, a link and a page type, and passes it to MainActivity as
 * the "main_btm" extra. It then checks the HQ tab: its label always takes the name. With page type
 * 1 the tab opens an H5Fragment whose WebView loads the link, and back there shows a ConfirmDialog
 * instead of finishing. With page type 0 the tab keeps FreeChouFragment.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.wellevex.barbiesparkleblastkidser.mte.cmp.H5Fragment;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.BottomButtonBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.ConfirmDialog;
import com.wellevex.barbiesparkleblastkidser.mte.other.FreeChouFragment;

import org.junit.Test;

/** Job 8: a bottom button passed in takes the HQ tab's title, and its page unless its page type is 0. */
public class BottomButtonTest extends AppTest {
    private static final String LINK = "https://h5.shop.example/act/618";

    @Test
    public void bottomButtonTakesHqTab() {
        // Page type 1 is the non-zero case, so the link replaces the HQ page.
        MainActivity activity = launchWith(1);
        Fragment page = hq(activity);
        assertTrue(page instanceof H5Fragment);
        WebView web = page.getView().findViewById(R.id.h5_web);
        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
        activity.onBackPressed(); // HQ holds no FreeChouFragment: back asks before exit as on the other tabs
        assertTrue(latestDialog() instanceof ConfirmDialog && latestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // hq() asserts the renamed label here too, so the title is taken even when the page is
        // not.
        assertTrue(hq(launchWith(0)) instanceof FreeChouFragment);
    }

    private static MainActivity launchWith(int pageType) {
        BottomButtonBean button = new BottomButtonBean();
        button.setName("618会场");
        button.setLink(LINK);
        button.setPageType(pageType);
        return launch(new Intent().putExtra("main_btm", button));
    }

    private static Fragment hq(MainActivity activity) {
        RadioButton tab = activity.findViewById(R.id.rbHQ);
        // Every caller goes through this check, so each launch must show the button's name on the
        // HQ tab before the tab is opened.
        assertEquals("618会场", tab.getText().toString());
        tab.performClick();
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }
}

/*
 * Launches MainActivity and walks its five bottom RadioButtons in order. For each one it checks
 * the title and top icon, clicks it, and checks which fragment sits in mainContainer and that its
 * view is shown. The ids, titles and pages arrays are parallel and indexed together by i.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.wellevex.barbiesparkleblastkidser.mte.center.MyFragment;
import com.wellevex.barbiesparkleblastkidser.mte.main.MainFragment;
import com.wellevex.barbiesparkleblastkidser.mte.other.FreeChouFragment;
import com.wellevex.barbiesparkleblastkidser.mte.other.GuessFragment;
import com.wellevex.barbiesparkleblastkidser.mte.other.NineFragment;

import org.junit.Test;

/** Job 1: the app starts with five titled tabs with icons, home first, and each tab shows its page. */
public class StartTest extends AppTest {

    @Test
    public void fiveTabsEachShowTheirPage() {
        MainActivity activity = launch();
        int[] ids = {R.id.rbSY, R.id.rbFL, R.id.rbHQ, R.id.rbBY, R.id.rbWD};
        String[] titles = {"首页", "返利", "福利", "9块9", "我的"};
        Class<?>[] pages = {MainFragment.class, GuessFragment.class, FreeChouFragment.class, NineFragment.class, MyFragment.class};
        // Checked before any click, so the home page must come from launch alone.
        assertEquals(MainFragment.class, current(activity).getClass());
        for (int i = 0; i < ids.length; i++) {
            RadioButton tab = activity.findViewById(ids[i]);
            assertEquals(titles[i], tab.getText().toString());
            // getCompoundDrawables returns left, top, right and bottom, so index 1 is the icon
            // above the text.
            assertNotNull(tab.getCompoundDrawables()[1]);
            tab.performClick();
            settle();
            assertEquals(pages[i], current(activity).getClass());
            // isShown fails if the page's view or any ancestor is hidden.
            assertTrue(current(activity).getView().isShown());
        }
    }

    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }
}

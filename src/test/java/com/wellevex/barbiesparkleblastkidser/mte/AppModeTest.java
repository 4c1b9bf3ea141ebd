/*
 * Two launches run with the terms already accepted and mode 1 saved. The first only counts the
 * start. The second shows StartupDialog, whose first button starts GuideActivity for result with
 * request code 3002. The guide's result is then handed back by hand, which brings up
 * NewUserGuideDialog. Confirming it selects the "my" tab, shows MyFragment, stores the
 * new_user_guide flag and closes the dialog.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.RadioGroup;

import com.wellevex.barbiesparkleblastkidser.mte.center.MyFragment;
import com.wellevex.barbiesparkleblastkidser.mte.core.GuideActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.data.AppConfig;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.NewUserGuideDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.StartupDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 7: in app mode 1 the second start offers the guide; its result leads to the "my" tab. */
public class AppModeTest extends AppTest {

    @Test
    public void secondStartOffersGuideThenMyTab() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "user_argument", true);
        new AppConfig().save("{\"mode\":1}");
        launch();
        // After the first launch the start counter is 1 and no dialog has appeared yet.
        assertEquals(1, SpUtils.getInt(app, "startup_time"));
        assertNull(latestDialog());

        MainActivity activity = launch();
        Dialog startup = latestDialog();
        assertTrue(startup instanceof StartupDialog && startup.isShowing());
        withTag(startup.getWindow().getDecorView(), 0).performClick();
        ShadowActivity.IntentForResult guide = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GuideActivity.class.getName(), guide.intent.getComponent().getClassName());
        assertEquals(3002, guide.requestCode);

        // Robolectric does not run the started guide, so it is built and finished here, and its
        // result code and intent are passed to the main activity.
        Activity guideScreen = Robolectric.buildActivity(GuideActivity.class, guide.intent).setup().get();
        guideScreen.finish();
        shadowOf(activity).receiveResult(guide.intent, shadowOf(guideScreen).getResultCode(), shadowOf(guideScreen).getResultIntent());
        Dialog newUser = latestDialog();
        assertTrue(newUser instanceof NewUserGuideDialog && newUser.isShowing());
        withTag(newUser.getWindow().getDecorView(), 0).performClick();
        // settle lets the tab switch and fragment transaction finish before they are checked.
        settle();
        assertEquals(R.id.rbWD, ((RadioGroup) activity.findViewById(R.id.mainRadioGroup)).getCheckedRadioButtonId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof MyFragment);
        assertTrue(SpUtils.getBoolean(app, "new_user_guide"));
        assertFalse(newUser.isShowing());
    }
}

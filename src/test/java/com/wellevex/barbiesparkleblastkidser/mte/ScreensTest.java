/*
 * Opens four activities directly under Robolectric, each with the extras it reads, and checks what
 * they show once their data arrives. open() gives the intent an explicit component, builds and
 * sets up the activity, then settles. assertFirstRow() waits until the list_recycler under a view
 * has the expected row count and a bound first row, then matches the start of that row's text. The
 * Miaosha test calls the WebView's JavaScript bridge by reflection, as the page would, and expects
 * DetailActivity to start with the sid.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevex.barbiesparkleblastkidser.mte.cmp.*;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.TbMaterielBean;
import com.wellevex.barbiesparkleblastkidser.mte.main.*;

import java.lang.reflect.Method;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 11: the screens the home shortcuts and banners open. */
public class ScreensTest extends AppTest {

    @Test
    public void babyShowsSixStagesAndFirstStageMaterials() {
        BabyActivity baby = open(BabyActivity.class, new Intent());
        for (String stage : new String[] {"备孕", "0-6个月", "7-12个月", "1-3岁", "4-6岁", "7-12岁"}) {
            assertNotNull(stage, withText(baby.findViewById(R.id.muying_indicator), stage));
        }
        // The stage pages are fragments, and the one whose user-visible hint is set is the shown
        // stage.
        View shown = baby.getSupportFragmentManager().getFragments().stream().filter(f -> f.getUserVisibleHint()).findFirst().get().getView();
        assertFirstRow(shown, 11, R.id.type_item_name, "碎花中长款连衣裙");
    }

    @Test
    public void materialListsItsMaterials() {
        MaterialActivity material = open(MaterialActivity.class, new Intent().putExtra("mid", "3786").putExtra("title", "品牌好券"));
        assertEquals("品牌好券", ((TextView) material.findViewById(R.id.title_text)).getText().toString());
        assertFirstRow(material.getWindow().getDecorView(), 11, R.id.type_item_name, "波点气质长裙");
        // Rows with a positive coupon amount must show their coupon layout.
        scrollCheckingBadges(material.findViewById(R.id.list_recycler), R.id.type_cop_layout, View::isShown, (TbMaterielBean b) -> b.getCouponAmount() > 0);
    }

    @Test
    public void miaoshaPageDetailRequestOpensDetail() throws Exception {
        MiaoshaActivity miaosha = open(MiaoshaActivity.class, new Intent());
        WebView web = miaosha.findViewById(R.id.miaosha_web);
        // The shadow records the last URL given to loadUrl, so this checks the address the page
        // was opened with.
        assertEquals("https://h5.shop.example/ms/#/", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("active");
        Method openDetail = bridge.getClass().getMethod("openDetail", String.class);
        openDetail.setAccessible(true); // the bridge class is private; the page calls it as window.active
        openDetail.invoke(bridge, "610001");
        // Settles before reading the started intent, in case the bridge posts the start to the
        // main looper.
        settle();
        Intent detail = nextStarted(miaosha);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("610001", detail.getStringExtra("sid"));
    }

    @Test
    public void bannerListShowsTheSectionsShops() {
        BannerListActivity list = open(BannerListActivity.class, new Intent().putExtra("section", 1).putExtra("title", "品牌特卖"));
        assertEquals("品牌特卖", ((TextView) list.findViewById(R.id.title_text)).getText().toString());
        // The row text is the name, two spaces and a yuan sign. Because the match is a trimmed
        // prefix, the price after the sign is not checked.
        assertFirstRow(list.getWindow().getDecorView(), 11, R.id.text_item, "波点气质长裙  ￥");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClassName gives the bare Intent an explicit component in the app package. setup()
        // then drives the activity through create, start, resume and visible.
        T activity = Robolectric.buildActivity(type, intent.setClassName("com.wellevex.barbiesparkleblastkidser.mte", type.getName())).setup().get();
        settle();
        return activity;
    }

    /** Waits for count rows in the list under screen; the first row's text starts with first. */
    private static void assertFirstRow(View screen, int count, int textId, String first) {
        RecyclerView list = screen.findViewById(R.id.list_recycler);
        // Both conditions are needed, because the count can be right before row 0 is laid out and
        // bound.
        waitFor("rows", () -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(0) != null);
        String text = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(textId)).getText().toString();
        // The row text is the assertion message, so a mismatch reports what the row actually held.
        assertTrue(text, text.trim().startsWith(first));
    }
}

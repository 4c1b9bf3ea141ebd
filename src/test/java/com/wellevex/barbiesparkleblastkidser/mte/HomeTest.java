/*
 * Walks MainActivity's home fragment after storing a config with rebate 1. The search bar starts
 * SearchActivity, and the indicator shows six category tabs from the server. The first child
 * fragment's tj_recycler holds a header plus 22 RankBean rows. The header shortcuts start
 * MaterialActivity with mid and title, MiaoshaActivity and BabyActivity. Banners open a detail, a
 * banner list, an H5 page or nothing according to their btype. A rank row starts DetailActivity
 * with request code 2019, and each row's fanli view is checked against its bean's fcode.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wellevex.barbiesparkleblastkidser.mte.cmp.*;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.RankBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.data.AppConfig;
import com.wellevex.barbiesparkleblastkidser.mte.main.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Job 9: home: search bar, category tabs from the server; TjFragment's shortcuts, banners and rank grid. */
public class HomeTest extends AppTest {

    @Test
    public void homeOpensSearchShortcutsBannersAndRankDetail() {
        // Stored before launch, so the screen is built with rebate set to 1.
        new AppConfig().save("{\"rebate\":1}");
        MainActivity activity = launch();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        home.getView().findViewById(R.id.main_search_bar).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        View tabs = home.getView().findViewById(R.id.main_indicator);
        waitFor("category tabs", () -> withText(tabs, "家居") != null);
        // The count is taken on the parent of the "推荐" label, so exactly the six categories below
        // share that row of tabs.
        assertEquals(6, ((ViewGroup) withText(tabs, "推荐").getParent()).getChildCount());
        for (String t : new String[] {"推荐", "女装", "母婴", "美食", "美妆", "家居"}) assertTrue(t, withText(tabs, t).isShown());

        RecyclerView grid = home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.tj_recycler);
        // 1 + 22 is the header row plus 22 rank rows, and position 1 must be bound before it is
        // read.
        waitFor("rank grid", () -> grid.getAdapter().getItemCount() == 1 + 22 && grid.findViewHolderForAdapterPosition(1) != null);
        View first = grid.findViewHolderForAdapterPosition(1).itemView; // top seller of rank 7
        assertEquals("超薄透气纸尿裤L码", ((TextView) first.findViewById(R.id.tj_item_name)).getText().toString().trim());

        View header = grid.findViewHolderForAdapterPosition(0).itemView;
        withText(header, "品牌好券").performClick();
        Intent material = nextStarted(activity);
        assertEquals(MaterialActivity.class.getName(), material.getComponent().getClassName());
        // mid and title are joined so that both extras are checked in one assertion, for example
        // "3786 品牌好券".
        assertEquals("3786 品牌好券", material.getStringExtra("mid") + " " + material.getStringExtra("title"));
        withText(header, "限时秒杀").performClick();
        assertEquals(MiaoshaActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        withText(header, "母婴专区").performClick();
        assertEquals(BabyActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // On the third banner the pager holds banners 2..4: btype 1 (item 610005), 2 (section 1), 2 (section 2).
        ViewPager banners = (ViewPager) ((ViewGroup) header.findViewById(R.id.tj_loop_banner)).getChildAt(0);
        // Six pages are required before paging, so items 2 and 5 below exist.
        waitFor("banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 6);
        // smoothScroll false jumps straight to the page, so the children settle without an
        // animation.
        banners.setCurrentItem(2, false);
        // Clicks wait until three pages are attached and no layout is pending; the children's
        // order is not relied on, which is why the results are sorted.
        waitFor("banners 2..4 laid out", () -> banners.getChildCount() == 3 && !banners.isLayoutRequested());
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            Intent next = nextStarted(activity);
            String data = next.getStringExtra("data");
            // Each click is recorded as the started class's short name plus either the item id,
            // when the data JSON has sid 610005, or the section and title extras.
            opened.add(next.getComponent().getShortClassName() + " " + (data != null && data.contains("\"sid\":\"610005\"") ? "610005"
                    : next.getIntExtra("section", -1) + " " + next.getStringExtra("title")));
        }
        // Sorting with a null comparator uses natural string order, so the result does not depend
        // on the pager's child order.
        opened.sort(null);
        assertEquals(Arrays.asList(".cmp.BannerListActivity 1 品牌特卖", ".cmp.BannerListActivity 2 限时秒杀", ".cmp.DetailActivity 610005"), opened);
        // Banners 4..5: a link (btype 3) opens; a list (btype 2) whose links are empty opens nothing.
        banners.setCurrentItem(5, false);
        waitFor("banners 4..5 laid out", () -> banners.getChildCount() == 2 && !banners.isLayoutRequested());
        opened.clear();
        for (int i = 0; i < 2; i++) {
            banners.getChildAt(i).performClick();
            Intent next = nextStarted(activity);
            // A null intent means the click started nothing, as for the list banner with empty
            // links.
            if (next != null) opened.add(next.getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".cmp.H5Activity"), opened);

        first.performClick();
        Intent detail = nextStarted(activity);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("data").contains("\"sid\":\"610046\""));
        assertEquals(2019, detail.getIntExtra("reqcode", 0));
        // Scrolls the grid, comparing View::isShown on each row's tj_item_fanli with fcode > 0 on
        // that row's RankBean.
        scrollCheckingBadges(grid, R.id.tj_item_fanli, View::isShown, (RankBean b) -> b.getFcode() > 0);
    }
}

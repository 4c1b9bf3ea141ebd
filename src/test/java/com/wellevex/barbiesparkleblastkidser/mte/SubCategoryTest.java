/*
 * Opens the 女装 category on the home page and checks its SubFragment list. The first page of 30
 * goods has a subcategory grid in row 0. A second pull-up appends five goods, and a third adds
 * nothing and leaves load-more off. A subcategory cell replaces the data with that subcategory's
 * goods, and the test then clicks through to detail. All steps share one adapter and list, so each
 * wait starts from the state the step before it left. Because row 0 is the header, data index i
 * sits at list position i + 1.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.DetailActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.RankBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.data.AppConfig;
import com.wellevex.barbiesparkleblastkidser.mte.main.SubFragment;

import org.junit.Test;

/** Job 10: a category page: subcategory grid, goods in pages of 30, load more, subcategory filter, item detail. */
public class SubCategoryTest extends AppTest {

    @Test
    public void categoryPagePagesFiltersAndOpensDetail() {
        new AppConfig().save("{\"rebate\":1}");
        MainActivity activity = launch();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        View tabs = home.getView().findViewById(R.id.main_indicator);
        waitFor("category tabs", () -> withText(tabs, "女装") != null);
        withText(tabs, "女装").performClick();
        settle();
        SubFragment sub = (SubFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SubFragment && f.getUserVisibleHint()).findFirst().get();
        RecyclerView list = sub.getView().findViewById(R.id.sub_list_recycler);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("first page", () -> goods.getData().size() == 30 && list.findViewHolderForAdapterPosition(0) != null);
        // Data index 0 is 610001, while list position 0 holds the subcategory header.
        assertEquals("610001", id(goods, 0));
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        for (String name : new String[] {"连衣裙", "T恤", "外套"}) assertTrue(name, withText(header, name).isShown());

        SmartRefreshLayout refresh = sub.getView().findViewById(R.id.sub_list_refresh);
        // Page two holds 5 goods, so the total is 30 + 5 = 35.
        pullUp(refresh, () -> goods.getData().size() == 35);
        assertEquals("610001 610031", id(goods, 0) + " " + id(goods, 30));
        pullUp(refresh, () -> true); // page 3 is empty: the list stays and no more data is left
        assertEquals(35, goods.getData().size());
        // autoLoadMore() returns false when no load can start, which is expected once no more data
        // is left.
        assertFalse(refresh.autoLoadMore());
        scrollCheckingBadges(list, R.id.tj_item_fanli, View::isShown, (RankBean b) -> b.getFcode() > 0);

        cell(header, "T恤").performClick();
        // A size of 3 shows that the filter replaced the 35 rows instead of appending to them.
        waitFor("filtered page replaces", () -> goods.getData().size() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("610036", id(goods, 0));

        // Position 1 is data index 0, 610036, because the header sits at position 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted(activity);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("data").contains("\"sid\":\"610036\""));
        // 0 is the default for getIntExtra, so a missing reqcode extra fails here.
        assertEquals(2019, detail.getIntExtra("reqcode", 0));

        // 毛衣 has no goods: T恤's goods go and the empty status shows.
        cell(header, "毛衣").performClick();
        waitFor("empty status", () -> goods.getData().isEmpty() && withText(list, "暂无数据") != null);
    }

    /** The subcategory grid's cell showing name. */
    private static View cell(View header, String name) {
        View cell = withText(header, name);
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        return cell;
    }

    private static String id(BaseQuickAdapter<?, ?> adapter, int i) {
        return ((RankBean) adapter.getData().get(i)).getId();
    }
}

/*
 * Checks the 9块9 tab. Its tab titles come from TitleProvider, the visible NineSubFragment loads a
 * first page of 30 goods, a pull-up appends a second 30, and a click starts DetailActivity with
 * the item as JSON in the data extra. AppConfig is saved with rebate 1 before launch. Afterwards a
 * NineSubFragment for category 8 is swapped into the main container on its own, and its empty
 * first page must show the empty-status text.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.DetailActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.ZtkBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.data.AppConfig;
import com.wellevex.barbiesparkleblastkidser.mte.core.data.TitleProvider;
import com.wellevex.barbiesparkleblastkidser.mte.other.NineSubFragment;

import org.junit.Test;

/** Job 14: the "9块9" tab: tabs from TitleProvider, the first page's goods, load more, item detail; an empty first page. */
public class NineTest extends AppTest {

    @Test
    public void ninePagesOpenDetailAndEmptyPageShowsEmptyStatus() {
        new AppConfig().save("{\"rebate\":1}");
        MainActivity activity = launch();
        activity.findViewById(R.id.rbBY).performClick();
        settle();
        Fragment nine = activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        for (String title : TitleProvider.getTitles()) assertNotNull(title, withText(nine.getView().findViewById(R.id.nine_tab_layout), title));

        // The tab's pages are child fragments, and the one whose user-visible hint is set is the
        // selected page.
        NineSubFragment first = (NineSubFragment) nine.getChildFragmentManager().getFragments().stream().filter(Fragment::getUserVisibleHint).findFirst().get();
        RecyclerView list = first.getView().findViewById(R.id.nine_sub_recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for the data and also for row 1 to be bound, because the name check reads that
        // row's view holder.
        waitFor("first page", () -> adapter.getData().size() == 30 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("波点气质长裙", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nine_item_name)).getText().toString());

        pullUp(first.getView().findViewById(R.id.nine_sub_smart_refresh), () -> adapter.getData().size() == 60 && list.findViewHolderForAdapterPosition(1) != null);
        // Ids 610001 at index 0 and 610031 at index 30 show that page two was appended after page
        // one rather than replacing it.
        assertEquals("610001 610031", ((ZtkBean) adapter.getData().get(0)).getTao_id() + " " + ((ZtkBean) adapter.getData().get(30)).getTao_id());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted(activity);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The data extra is JSON text, and the sid field is matched as a substring.
        assertTrue(detail.getStringExtra("data").contains("\"sid\":\"610001\""));
        // Rows whose fcode is above 0 must show non-empty fcode text.
        scrollCheckingBadges(list, R.id.nine_item_fcode, v -> ((TextView) v).length() > 0, (ZtkBean b) -> b.getFcode() > 0);

        // A page whose category has no goods: its empty first page shows the empty status, not loading.
        NineSubFragment empty = NineSubFragment.newInstance(8);
        // commitNow attaches the fragment at once, so its view exists before the wait starts.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, empty).commitNow();
        waitFor("empty status", () -> withText(empty.getView(), "暂无数据") != null);
        // isShown also requires every ancestor to be visible, so text that is present but hidden
        // fails here.
        assertTrue(withText(empty.getView(), "暂无数据").isShown());
    }
}

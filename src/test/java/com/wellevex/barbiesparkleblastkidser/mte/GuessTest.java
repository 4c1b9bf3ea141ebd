/*
 * Opens the "返利" tab and drives GuessFragment's list of GuessLikeBean rows through its
 * SmartRefreshLayout. The first page fills the adapter with 30 rows, a pull up appends the next 30
 * for 60, and a refresh pull replaces everything with page one again. A tap on a row starts
 * DetailActivity with the item's JSON under "data" and request code 2019 under "reqcode".
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.DetailActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.GuessLikeBean;
import com.wellevex.barbiesparkleblastkidser.mte.other.GuessFragment;

import org.junit.Test;

/** Job 12: the "返利" tab lists liked goods in pages of 30; load more appends, refresh replaces, an item opens its detail. */
public class GuessTest extends AppTest {

    @Test
    public void likedGoodsPageRefreshAndOpenDetail() {
        MainActivity activity = launch();
        activity.findViewById(R.id.rbFL).performClick();
        settle();
        GuessFragment guess = (GuessFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        RecyclerView list = guess.getView().findViewById(R.id.guess_recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The wait also needs a view holder at position 1, so that row is laid out before its name
        // is read.
        waitFor("first page", () -> adapter.getData().size() == 30 && list.findViewHolderForAdapterPosition(1) != null);
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.guess_item_name);
        assertTrue(name.getText().toString().contains("夏季冰丝凉席三件套"));

        SmartRefreshLayout refresh = guess.getView().findViewById(R.id.guess_smart_refresh);
        pullUp(refresh, () -> adapter.getData().size() == 60);
        // Row 0 is the first item of page one and row 30 the first of page two, so two different
        // ids show that the next page was appended, not a repeat of the first.
        assertEquals("610066 610036", id(adapter, 0) + " " + id(adapter, 30));

        // A pull: the layout calls the fragment, the reply replaces the list and ends the refresh.
        refresh.autoRefresh();
        // The count must drop from 60 back to 30, which only a replace, not an append, can
        // produce.
        waitAtRest("refresh replaces and ends", refresh, () -> adapter.getData().size() == 30);
        // The same first id as before shows that the reply brought back page one.
        assertEquals("610066", id(adapter, 0));

        // The rows are rebound after the replace, so the holder is looked up afresh before the
        // click.
        waitFor("row", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted(activity);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("data").contains("\"sid\":\"610066\""));
        assertEquals(2019, detail.getIntExtra("reqcode", 0));
    }

    /**
     * Rows are cast to GuessLikeBean, and tao_id is the id the assertions compare.
     */
    private static String id(BaseQuickAdapter<?, ?> adapter, int i) {
        return ((GuessLikeBean) adapter.getData().get(i)).getTao_id();
    }
}

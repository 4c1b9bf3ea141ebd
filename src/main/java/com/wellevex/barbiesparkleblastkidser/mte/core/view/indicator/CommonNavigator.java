/*
 * A horizontal tab strip: a HorizontalScrollView holding a FrameLayout with the indicator at the
 * back and a row of title views over it. The adapter supplies titles and the indicator, and a data
 * change rebuilds both. Pager events from IndicatorHelper come in through onPageScrolled and
 * onPageSelected. The last position, offset and selection are kept, so layout can place the
 * indicator and centre the selected title again.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.IIndicator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.IPagerTitleView;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.NavigatorAdapter;

/**
 * The tab strip: the adapter's titles in a row that scrolls sideways when wider than the strip (and
 * shares out the spare width when narrower), with the adapter's indicator behind them.
 */
public class CommonNavigator extends HorizontalScrollView {
    /**
     * Stacks the indicator (child 0) under the title row, so the titles paint over it.
     */
    private final FrameLayout container;
    private final LinearLayout titleLayout;
    private NavigatorAdapter adapter;
    private IIndicator indicator;
    /**
     * Index of the marked title, kept through rebuilds and layouts.
     */
    private int selected;
    private int position;
    /**
     * Last pager position and fraction from onPageScrolled, kept so that placeIndicator can run
     * again after layout.
     */
    private float offset;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the container to the strip's width when the titles are narrower,
        // and the weight on each title then shares out the spare space.
        setFillViewport(true);
        container = new FrameLayout(context);
        titleLayout = new LinearLayout(context);
        container.addView(titleLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Wrap-content width lets the container grow past the strip, so the titles scroll when
        // they are wider.
        addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(NavigatorAdapter adapter) {
        this.adapter = adapter;
        // Every data change rebuilds the whole strip from the adapter.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
            }
        });
        // The first build runs at once, without waiting for a change.
        rebuild();
    }

    /** Takes the titles and the indicator from the adapter again, keeping the selection. */
    private void rebuild() {
        titleLayout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each title must be both a View and an IPagerTitleView, since addView and
            // onPageSelected cast it.
            View title = (View) adapter.getTitleView(getContext(), i);
            // Weight 1 on each title shares any spare width equally.
            titleLayout.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // The old indicator is removed so that a rebuild never stacks two.
        if (indicator != null) container.removeView((View) indicator);
        indicator = adapter.getIndicator(getContext());
        // Index 0 puts the indicator beneath the title row.
        container.addView((View) indicator, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Applies the kept selection to the new titles; if fewer titles now exist, none is marked
        // and centring finds no title.
        onPageSelected(selected);
    }

    public void onPageScrolled(int position, float offset) {
        this.position = position;
        this.offset = offset;
        // Runs at once on each pager scroll, so the indicator follows the drag.
        placeIndicator();
    }

    /** Marks the title at index selected and scrolls it to the middle of the strip. */
    public void onPageSelected(int index) {
        selected = index;
        for (int i = 0; i < titleLayout.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleLayout.getChildAt(i);
            if (i == index) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
        // Centring runs again in onLayout, since before layout the titles have zero size.
        centreSelected();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The titles have their places only now.
        placeIndicator();
        // Re-centres now that the titles have real positions.
        centreSelected();
    }

    private void placeIndicator() {
        // getChildAt gives null past the end, e.g. with an empty adapter, and then nothing is
        // placed.
        View current = titleLayout.getChildAt(position);
        if (indicator != null && current != null) {
            // On the last page, position + 1 has no title, so the indicator receives null as the
            // next view.
            indicator.onPageScrolled(position, offset, current, titleLayout.getChildAt(position + 1));
        }
    }

    private void centreSelected() {
        View title = titleLayout.getChildAt(selected);
        // Puts the title's centre at the strip's centre, e.g. left 300, width 100, strip 360 gives
        // 350 - 180 = 170; HorizontalScrollView clamps the value to its scroll range, so the
        // titles at either end stop at the edges.
        if (title != null) scrollTo(title.getLeft() + title.getWidth() / 2 - getWidth() / 2, 0);
    }
}

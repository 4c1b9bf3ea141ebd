/*
 * Builds a tabbed screen: a header sized from the screen dimensions, a ViewPager with one
 * NineSubFragment page per title, and a MagicIndicator tab strip above it. Both adapters read the
 * same `titles` list, so the number of tabs always matches the number of pages. `initView`
 * dereferences the four view fields, which NineFragment_ViewBinding fills from the layout, so they
 * must be bound before it runs.
 */
package com.wellevex.barbiesparkleblastkidser.mte.other;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseFragment;
import com.wellevex.barbiesparkleblastkidser.mte.core.data.TitleProvider;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.CommonNavigator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.IndicatorHelper;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.MagicIndicator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.indicators.LinePagerIndicator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.IIndicator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.IPagerTitleView;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.NavigatorAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.view.SimplePagerTitleView;

import java.util.List;

public class NineFragment extends BaseFragment {

    RelativeLayout mHeadLayout;
    MagicIndicator mIndicator;
    ViewPager mViewPager;
    RelativeLayout advContent;

    /**
     * Shared by TitleAdapter and NinePagerAdapter, so title index i and page index i always refer
     * to the same entry.
     */
    private List<String> titles = TitleProvider.getTitles();

    @Override
    protected int getLayoutId() {
        return R.layout.fg_nine;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The header gets the full screen width and 2.2 times baseHeight, truncated; for example,
        // a baseHeight of 100 gives 220 px. LinearLayout params are used because they replace the
        // header's own params, which assumes its parent is a LinearLayout.
        mHeadLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (baseHeight * 2.2)));
        // The child manager makes the page fragments belong to this fragment rather than to the
        // activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        PagerAdapter pagerAdapter = new NinePagerAdapter(fragmentManager);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new TitleAdapter());
        mIndicator.setNavigator(commonNavigator);
        IndicatorHelper.bind(mIndicator, mViewPager);
        // Asks the pager to refresh after the indicator has been attached.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Supplies the tab strip with one title view per entry in `titles` and one white line
     * indicator under the selected tab.
     */
    private class TitleAdapter extends NavigatorAdapter {

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public IIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(new Integer[]{Color.WHITE});
            // The line is 3.0 units high, and white is its only colour.
            indicator.setLineHeight(3.0f);
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int i) {
            SimplePagerTitleView titleView = new SimplePagerTitleView(context);
            titleView.setSelectedColor(Color.WHITE);
            // Unselected titles use the lightgray colour resource; the selected one turns white.
            titleView.setNormalColor(getResources().getColor(R.color.lightgray));
            titleView.setText(titles.get(i));
            titleView.setTextSize(13);
            // The lambda captures its own `i`, so tapping title 2 always moves the pager to page
            // 2.
            titleView.setOnClickListener(view -> mViewPager.setCurrentItem(i));
            titleView.setBackgroundColor(Color.TRANSPARENT);
            return titleView;
        }
    }

    /**
     * Creates page fragments on demand; FragmentPagerAdapter stores each one in the child
     * FragmentManager and calls getItem only for a position that has no stored fragment yet.
     */
    private class NinePagerAdapter extends FragmentPagerAdapter {

        public NinePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // The page position becomes the fragment's "index" argument, which NineSubFragment
            // turns into its tab string.
            return NineSubFragment.newInstance(i);
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, so a stored page is found again by its index.
            return position;
        }
    }

}

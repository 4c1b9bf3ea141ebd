/*
 * A screen with a back button, a scroll area and a pager of six MaterialFragment pages, one per
 * stage, under a title indicator. initView sizes the back button and the scroll area from
 * baseSize, then gives the pager its adapter and the indicator a navigator, and links the two
 * through IndicatorHelper. The title resources and the stage codes are parallel arrays: page i
 * shows title i and loads stage code i.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.CommonNavigator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.IndicatorHelper;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.MagicIndicator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.indicators.LinePagerIndicator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.IIndicator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.IPagerTitleView;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.NavigatorAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.view.SimplePagerTitleView;

public class BabyActivity extends BaseActivity {
    ImageView mBack;
    ScrollView mScroll;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    /**
     * Must keep the same length as stageCodes, because both adapters take their count from this
     * array while getItem indexes stageCodes.
     */
    private int[] titleResIds = {R.string.muy_stage_a, R.string.muy_stage_b, R.string.muy_stage_c, R.string.muy_stage_d, R.string.muy_stage_e, R.string.muy_stage_f};
    private String[] stageCodes = {"4040", "4041", "4042", "4043", "4044", "4045"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();

        // Example: a baseSize of 120 gives a padding of 15, a 72 pixel back button and a scroll
        // area 96 pixels tall.
        int padding = baseSize /8;

        int btnSize = 3* baseSize /5;
        //back botton
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btnSize,btnSize);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Margin and inner padding both use padding, so in the example the icon is drawn within 72
        // - 2 * 15 = 42 pixels.
        params.setMargins(padding,padding,padding,padding);
        mBack.setLayoutParams(params);
        mBack.setPadding(padding,padding,padding,padding);
        mBack.setOnClickListener(e -> finish());

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)( baseSize * 0.8));
        mScroll.setLayoutParams(params2);

        //pagers
        FragmentManager fm = getSupportFragmentManager();
        BabyPagerAdapter pagerAdapter = new BabyPagerAdapter(fm);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(navigator);

        IndicatorHelper.bind(mIndicator, mViewPager);

        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Created with the activity, before initView runs; getResources is only called later, when a
     * title view or an indicator is built.
     */
    private NavigatorAdapter navigatorAdapter = new NavigatorAdapter() {
        @Override
        public int getCount() {
            return titleResIds.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {

            SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
            pagerTitleView.setNormalColor(Color.DKGRAY);
            pagerTitleView.setSelectedColor(getResources().getColor(R.color.theme));
            pagerTitleView.setText(getString(titleResIds[index]));
            pagerTitleView.setTextSize(14);
            // index is captured per title, so tapping a title selects the page at the same
            // position.
            pagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            pagerTitleView.setBackgroundColor(Color.TRANSPARENT);

            return pagerTitleView;
        }

        @Override
        public IIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(new Integer[]{getResources().getColor(R.color.theme)});
            indicator.setLineHeight(10);
            return indicator;
        }
    };

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * FragmentPagerAdapter identifies each page's fragment by getItemId, here the position. A page
     * whose fragment already exists is reused rather than built again with getItem.
     */
    private class BabyPagerAdapter extends FragmentPagerAdapter {

        public BabyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titleResIds.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return MaterialFragment.newInstance(stageCodes[position]);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

    }
}

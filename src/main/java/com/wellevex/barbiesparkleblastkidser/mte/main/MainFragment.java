/*
 * The home screen fragment: a header spacer, a rounded search bar that opens SearchActivity, and a
 * tab strip over a pager of category pages. loadData builds the pager and title adapters and then
 * requests the category list; a non-empty response appends the categories after the default tab
 * and notifies both adapters. Tab 0 shows TjFragment and tab i shows SubFragment for categories[i
 * - 1], while categoryNames holds the titles and gives both adapters their count. Page start and
 * end are reported to analytics in onResume and onPause.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.SearchActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseFragment;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.DtkCat;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.CommonNavigator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.IndicatorHelper;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.MagicIndicator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.indicators.LinePagerIndicator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.IIndicator;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.IPagerTitleView;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs.NavigatorAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.view.SimplePagerTitleView;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MainFragment extends BaseFragment {
    View mHolder;
    TextView mSearchBar;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    /**
     * Set only when a non-empty list arrives. getItem reads it only for tabs after the first, so
     * it is not needed while tab 0 is the only tab.
     */
    private List<DtkCat> categories;
    /**
     * Keys are tab positions. Key 0 is the default tab from initData, so category i is shown
     * at key i + 1.
     */
    private SparseArray<String> categoryNames = new SparseArray<>();
    private MainPagerAdapter pagerAdapter;
    private MainTitleAdapter titleAdapter;

    private void loadCategories() {
        ShopApi.loadCategories(new ApiCallback() {
            @Override
            public void onSuccess(String responseData) {
                super.onSuccess(responseData);
                List<DtkCat> dtkCats = JSON.parseArray(responseData, DtkCat.class);
                // A null or empty result leaves the tabs as they are. Otherwise both adapters are
                // notified, because each takes its count from categoryNames.size(); both were
                // created in loadData before the request started.
                if(dtkCats != null && dtkCats.size() > 0){
                    categories = dtkCats;
                    for(DtkCat dtkCat : dtkCats){
                        // Using the current size as the key keeps keys contiguous, which
                        // getTitleView relies on when it looks names up by position.
                        categoryNames.append(categoryNames.size(), dtkCat.getCname());
                    }

                    //notify data set changed
                    pagerAdapter.notifyDataSetChanged();
                    titleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        //holder
        mHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, holderHeight));
        //search bar
        GradientDrawable searchBarBg = new GradientDrawable();
        searchBarBg.setColor(Color.WHITE);
        // A radius of barHeight is more than half the bar's height of 0.8 * barHeight, so both
        // ends are fully rounded.
        searchBarBg.setCornerRadius(this.barHeight);
        mSearchBar.setBackground(searchBarBg);

        Drawable searchIcon = getResources().getDrawable(R.mipmap.search_gray);
        // setCompoundDrawables draws the drawable at its own bounds, so they are set first; with a
        // barHeight of 90, the icon is 30 by 30.
        searchIcon.setBounds(0,0,this.barHeight/3,this.barHeight/3);
        mSearchBar.setCompoundDrawables(searchIcon, null,null,null);
        mSearchBar.setCompoundDrawablePadding(15);
        // Example with screenWidth 1080 and barHeight 100: a 972 by 80 bar with 20 pixel margins
        // above and below and 25 pixels of left padding.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(this.screenWidth *0.9), (int)(this.barHeight* 0.8));
        params.gravity = Gravity.CENTER_HORIZONTAL;

        params.setMargins(0,this.barHeight /5,0,this.barHeight /5);
        mSearchBar.setLayoutParams(params);
        mSearchBar.setPadding(this.barHeight /4,0,0,0);
        mSearchBar.setOnClickListener(view->{
            startActivity(new Intent(getContext(), SearchActivity.class));
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so each shown period of this page is reported as one
        // page view.
        MobclickAgent.onPageEnd( "MainFragment" );
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart( "MainFragment" );
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The adapters must exist before loadCategories runs, since its callback notifies both of
        // them.
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

        CommonNavigator navigator = new CommonNavigator(getContext());
        titleAdapter = new MainTitleAdapter();
        navigator.setAdapter(titleAdapter);
        mIndicator.setNavigator(navigator);

        IndicatorHelper.bind(mIndicator, mViewPager);

        pagerAdapter.notifyDataSetChanged();

        //load main categories
        loadCategories();
    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing drops category names from any earlier load, leaving only the default tab at key
        // 0.
        categoryNames.clear();
        categoryNames.append(0, "推荐");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_main;
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {
        /**
         * Keeps one fragment per position, so getItem returns the same instance for a position on
         * every call.
         */
        private SparseArray<RxFragment> fragmentCache = new SparseArray<>();

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categoryNames.size();
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            RxFragment fg = fragmentCache.get(position);
            if(fg == null) {
                if(position == 0) {
                    fg = TjFragment.newInstance();
                } else {
                    // Position 1 maps to the first category, matching the keys loadCategories
                    // gives the names.
                    fg = SubFragment.newInstance(categories.get(position -1));
                }
                fragmentCache.append(position, fg);
            }
            return fg;
        }

       }

    private class MainTitleAdapter extends NavigatorAdapter {

        @Override
        public int getCount() {
            return categoryNames.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
            pagerTitleView.setNormalColor(getResources().getColor(R.color.darkgray));
            pagerTitleView.setSelectedColor(Color.BLACK);
            // Looks the name up by key; the keys match positions because they are appended as 0,
            // 1, 2 and so on.
            pagerTitleView.setText(categoryNames.get(index));
            pagerTitleView.setTextSize(13);
            pagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            pagerTitleView.setBackgroundColor(Color.TRANSPARENT);

            return pagerTitleView;
        }

        @Override
        public IIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(new Integer[]{Color.BLACK});
            indicator.setLineHeight(3);

            return indicator;
        }
    }
}

/*
 * Shows one page of the pager: a list of ZtkBean items fetched from ShopApi 30 at a time, with
 * pull to refresh and load more. Setup runs only in onLazyLoad, and it reads the tab index,
 * prepares the recycler, then builds the adapter and starts the first request. `beans` and
 * `pageIndex` are shared between the refresh and load-more callbacks and the network callback. Tab
 * "0" also gets an advert header, and tapping an item opens DetailActivity with that item
 * converted to a WareBean and sent as JSON.
 */
package com.wellevex.barbiesparkleblastkidser.mte.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.DetailActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.ad.AdCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.ad.AdManager;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseLazyLoadFragment;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.WareBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.ZtkBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import okhttp3.Call;

public class NineSubFragment extends BaseLazyLoadFragment implements
        OnItemClickListener, OnRefreshLoadMoreListener {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;

    private List<ZtkBean> beans;
    /**
     * Holds the next page to request. It moves forward only after a non-empty response, so it goes
     * 1 → 2 after the first good load and returns to 1 on refresh.
     */
    private int pageIndex = 1;
    /**
     * String form of the page index, sent with every request and checked to decide whether to add
     * the header.
     */
    private String tabIndex = "0";
    private NineAdapter adapter;
    private RelativeLayout headerContainer;

    public static NineSubFragment newInstance(int index) {
        NineSubFragment fragment = new NineSubFragment();
        Bundle args = new Bundle();
        args.putInt("index",index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_nine_sub;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Arguments are read first so `tabIndex` is already set when initData chooses whether to
        // add the header.
        initArguments();
        initView();
        initData();
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        if(getArguments() != null){
            // The int is turned into text, so index 2 becomes "2"; a missing key gives "0".
            tabIndex = getArguments().getInt("index",0)+"";
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setupRecycler(mRecyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        // `beans` is still unset on the first run; the list is filled by setNewData after the
        // first successful load.
        adapter = new NineAdapter(R.layout.page_nine_item,beans);
        adapter.setAnimationFirstOnly(true);
        // Lets the advert header stay visible while the empty view is showing.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener(this);
        // only the first tab shows an advert header
        if(tabIndex.equals("0")) {
            headerContainer = new RelativeLayout(getContext());
            headerContainer.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Insets the header by 20 px on the left, top and right, with no bottom margin.
            layoutParams.setMargins(20, 20, 20, 0);
            headerContainer.setLayoutParams(layoutParams);
            adapter.setHeaderView(headerContainer);
            // Called after `headerContainer` exists, because both ad callbacks write into it.
            loadAdvert();
        }
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        showStatus(11,"");
        // The first request uses page 1 because `pageIndex` starts there.
        loadPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With page 1, the next success replaces the list instead of appending to it.
        pageIndex = 1;
        loadPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadPage();
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if(beans != null && beans.size() > 0){
            // The position indexes `beans` directly; a null result from parse means the tap does
            // nothing.
            WareBean wareBean = ZtkBean.parse(beans.get(position));
            if(wareBean != null){
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("data", JSON.toJSONString(wareBean));
                startActivity(intent);
            }
        }
    }

    private void loadAdvert(){
        // Ads load only when the switch is exactly 1.
        if(AppUtils.getAdSwitch(getContext()) != 1){
            return;
        }
        AdManager.getInstance(getActivity()).loadAd(1, 1, adWidth, new AdCallback() {
            @Override
            public void onAdLoaded(View view) {
                super.onAdLoaded(view);
                // Any earlier ad view is removed so the header holds only the newest one.
                if(headerContainer != null){
                    headerContainer.removeAllViews();
                    headerContainer.addView(view);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(headerContainer != null){
                    headerContainer.removeAllViews();
                }
            }
        });
    }

    /**
     * Sends one page request for this tab. On success, page 1 replaces the list and later pages
     * are appended; failures and empty results go through onError.
     */
    private void loadPage(){
        ShopApi.loadNineList(pageIndex, 30, tabIndex, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    List<ZtkBean> temps = JSON.parseArray(response,ZtkBean.class);
                    if(temps != null && temps.size() > 0){
                        // Page 1 stands for a first load or a refresh, so old items are thrown
                        // away.
                        if(pageIndex == 1){
                            beans = temps;
                            adapter.setNewData(beans);
                        }else{
                            beans.addAll(temps);
                            adapter.notifyDataSetChanged();
                        }
                        // An empty response leaves the index unchanged, so the next load-more asks
                        // for the same page again.
                        pageIndex +=1;
                    }
                    // Nothing to show at all, so the flow takes the error path to update the
                    // status and stop the spinners. An empty later page with items already listed
                    // just falls through.
                    if(beans == null || beans.size() <= 0){
                        onError(null,null,-1);
                        return;
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse or UI failures are handled like network errors.
                    onError(null,e,-1);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    // The status changes only when the list is empty; items already shown stay put
                    // after a failed later page.
                    if(beans == null || beans.size() <= 0){
                        updateStatus(0,11,"");
                    }
                    // Both are finished because the request may have come from either a refresh or
                    // a load-more gesture.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } catch (Exception e1) {
                }
            }
        });
    }

}

/*
 * Lazily loaded fragment that lists goods for the one category passed in its arguments. A header
 * above the list holds an optional banner ad and a four-column grid of subcategories. Picking a
 * subcategory, pulling to refresh and scrolling to the end all go through loadRankList, which asks
 * ShopApi for one page of pageSize goods for the category id and the current subcid. Paging state
 * in pageIndex, subcid and rankBeans is shared by the request callbacks and the click and refresh
 * handlers, and a page counts only once it arrives with goods.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.DetailActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseLazyLoadFragment;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.DtkCat;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.DtkSubcat;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.RankBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.ad.AdManager;
import com.wellevex.barbiesparkleblastkidser.mte.core.ad.AdCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Filled by SubFragment_ViewBinding; these must be bound before onLazyLoad, since initView and
     * initData use them.
     */
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    FrameLayout moveTop;

    /**
     * Built in code by initView; rankAdapter shows it as its header, so it scrolls with the goods.
     */
    private LinearLayout headerView;
    private RelativeLayout bannerContainer;
    private RecyclerView subcatRecycler;

    private SubcatAdapter subcatAdapter;
    private SubListAdapter rankAdapter;
    private DtkCat category;
    /**
     * Taken from the category; backs subcatAdapter, and onItemClick indexes it by click position.
     */
    private List<DtkSubcat> subcats;
    /**
     * Null until the first page arrives and again after a subcategory switch; page 1 replaces it
     * and later pages are appended.
     */
    private List<RankBean> rankBeans;

    /**
     * Next page to request, from 1; raised only after a page with goods arrives, reset by refresh
     * and subcategory clicks.
     */
    private int pageIndex = 1;
    private int pageSize = 30;
    /**
     * Stays empty when the category has no subcategories; otherwise starts as the first one's id.
     */
    private String subcid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fg_sub;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Order matters: initArguments sets category and subcats, initView creates the header views,
        // and initData wires adapters to both.
        initArguments();
        initView();
        initData();
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }

    @Override
    protected void initData() {
        super.initData();
        // Four-column subcategory grid inside the header, with nested scrolling off so the outer
        // list scrolls it.
        subcatAdapter = new SubcatAdapter(R.layout.sub_cat_item, subcats);
        subcatAdapter.setAnimationFirstOnly(true);
        subcatAdapter.setHeaderWithEmptyEnable(false);
        subcatAdapter.setOnItemClickListener(this);
        subcatRecycler.setHasFixedSize(true);
        subcatRecycler.setNestedScrollingEnabled(false);
        subcatRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        subcatRecycler.setAdapter(subcatAdapter);

        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);

        rankAdapter = new SubListAdapter(R.layout.main_item, rankBeans);
        rankAdapter.setAnimationFirstOnly(true);
        // The header stays shown with the empty view, so the banner and subcategory grid remain
        // usable when a subcategory has no goods.
        rankAdapter.setHeaderWithEmptyEnable(true);
        rankAdapter.setHeaderView(headerView);
        rankAdapter.setEmptyView(createEmptyView(mSmartRefresh));
        // Goods clicks go to rankClickListener; the fragment itself handles subcategory clicks
        // only.
        rankAdapter.setOnItemClickListener(rankClickListener);
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(rankAdapter);

        // Status 11 is shown before the first request; onError reuses it through updateStatus
        // while nothing is listed.
        showStatus(11, "");
        loadRankList();
        loadBanner();
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Each step is guarded: with no arguments, no category or no subcategories, category or
        // subcats stays null and subcid stays empty.
        if (getArguments() != null) {
            category = (DtkCat) getArguments().getSerializable("cat");
        }
        if (category != null) {
            subcats = category.getSubcategories();
        }
        if (subcats != null && subcats.size() > 0) {
            subcid = subcats.get(0).getSubcid();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setupRecycler(mRecycler);

        // header holds the banner slot and the sub category grid
        headerView = new LinearLayout(getContext());
        headerView.setOrientation(LinearLayout.VERTICAL);

        bannerContainer = new RelativeLayout(getContext());
        // Both header rows span the full screen width.
        headerView.addView(bannerContainer, new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        subcatRecycler = new RecyclerView(getContext());
        headerView.addView(subcatRecycler, new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void loadBanner() {
        // The banner is requested, at screenWidth, only when the ad switch reads 1; otherwise
        // bannerContainer stays empty.
        if (AppUtils.getAdSwitch(getContext()) != 1) return;
        AdManager.getInstance(getActivity()).loadAd(1, 1, screenWidth, new AdCallback() {
            @Override
            public void onFailed(int loadType, String msg) {
                super.onFailed(loadType, msg);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // GONE takes no space, so after closing the header shrinks to the subcategory
                // grid.
                if (null != bannerContainer) {
                    bannerContainer.removeAllViews();
                    bannerContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded(View view) {
                super.onAdLoaded(view);
                if (null != bannerContainer) {
                    bannerContainer.removeAllViews();
                    // Earlier ad views are removed first, so a repeated load leaves one banner.
                    bannerContainer.addView(view);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadRankList() {
        // Captured so onSuccess can tell whether pageIndex or subcid changed while the call was in
        // flight.
        final int page = pageIndex;
        final String sub = subcid;
        ShopApi.loadDtkList(pageIndex, pageSize, "" + category.getCid(), subcid, new ApiCallback() {
            @Override
            public void onError(int errcode, Exception exp) {
                super.onError(errcode, exp);
                try {
                    // With nothing listed the status view is shown; otherwise both spinners stop
                    // and the footer is set to no more data.
                    if (null == rankBeans || rankBeans.size() <= 0) {
                        updateStatus(0, 11, "");
                    } else {
                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A reply to a request made before a refresh or subcategory change is dropped.
                if (page != pageIndex || !sub.equals(subcid)) return;
                try {
                    // InitStringFieldAsEmpty makes absent string fields parse as empty strings.
                    JSONObject object = JSON.parseObject(result, Feature.InitStringFieldAsEmpty);
                    if (null != object && object.containsKey("list")) {
                        String listString = object.getString("list");
                        if (!TextUtils.isEmpty(listString)) {
                            List<RankBean> beans = JSON.parseArray(listString, RankBean.class);
                            if (null != beans && beans.size() > 0) {
                                // Page 1 replaces the list, covering both refresh and a
                                // subcategory switch; later pages are appended and the adapter
                                // redrawn.
                                if (pageIndex == 1) {
                                    rankBeans = beans;
                                    rankAdapter.setNewData(rankBeans);
                                } else {
                                    rankBeans.addAll(beans);
                                    rankAdapter.notifyDataSetChanged();
                                }
                                mSmartRefresh.finishRefresh();
                                mSmartRefresh.finishLoadMore();
                                // Raised only here, so a failed page is requested again on the
                                // next load-more; pages 1 and 2 loaded leaves pageIndex at 3.
                                pageIndex++;
                                return;
                            }
                        }
                    }
                    // No list key, an empty list string or no goods is handled like a failure,
                    // with error code -1.
                    onError(-1, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(-1, e);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests pageIndex as it stands: the page after the last one that arrived.
        loadRankList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With pageIndex back at 1 the reply replaces the list, and replies still pending for
        // later pages are dropped.
        pageIndex = 1;
        loadRankList();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position indexes subcats, the list behind subcatAdapter, so the tapped tile's id
        // becomes the filter.
        subcid = subcats.get(position).getSubcid();
        pageIndex = 1;
        // The old subcategory's goods go at once, so an empty or failed first page shows the status.
        rankBeans = null;
        rankAdapter.setNewData(null);
        showStatus(11, "");
        loadRankList();
    }

    /**
     * Opens the detail screen for a goods tile, with the bean converted by RankBean.parse sent as
     * JSON under "data" and 2019 as both the "reqcode" extra and the request code. The click
     * position is used as the index into rankBeans, and any exception is only logged.
     */
    private OnItemClickListener rankClickListener = (adapter, view, position) -> {
        try {
            if (null != rankBeans) {
                RankBean bean = rankBeans.get(position);
                if (null != bean) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("data", JSON.toJSONString(RankBean.parse(bean)));
                    intent.putExtra("reqcode", 2019);
                    startActivityForResult(intent, 2019);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Puts the category into the arguments, where initArguments reads it back.
     */
    public static SubFragment newInstance(DtkCat params) {
        SubFragment fragment = new SubFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cat", params);
        fragment.setArguments(bundle);
        return fragment;
    }
}

/*
 * Lazily loads a paged two-column grid of recommended items, with an optional ad as the list
 * header. onLazyLoad runs initData, initView and then loadData. initView must create
 * headerContainer before loadData hands it to the adapter. loadData builds the adapter and list,
 * then requests the first page and the ad. pageIndex is shared by the paths: refresh sets it to 1,
 * each non-empty page raises it by one, and load-more asks for its current value. Tapping an item
 * opens DetailActivity with that item as JSON.
 */
package com.wellevex.barbiesparkleblastkidser.mte.other;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.DetailActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.ad.AdCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.ad.AdManager;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseLazyLoadFragment;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.GuessLikeBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.WareBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GuessFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * Sized to the status bar height in initView so content starts below the status bar.
     */
    View holder;
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    FrameLayout moveTop;
    
    private RelativeLayout headerContainer;
    private GuessAdapter adapter;
    /**
     * The next page to request, starting at 1; it rises only after a page with items arrives.
     */
    private int pageIndex = 1;
    /**
     * The list shown by the adapter. Page 1 replaces the reference, and later pages append to the
     * same object.
     */
    private List<GuessLikeBean> guessList = new ArrayList<>();
    
    @Override
    protected int getLayoutId() {
        return R.layout.fg_guess;
    }
    
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        
        initData();
        initView();
        loadData();
    }
    private void loadAd() {
        // The ad is requested only when the switch equals exactly 1.
        if (AppUtils.getAdSwitch(getContext()) != 1) return;
        // A loaded ad replaces anything in headerContainer, and closing the ad empties it again.
        AdManager.getInstance(getActivity()).loadAd(1, 1, screenWidth, new AdCallback() {
            @Override
            public void onAdLoaded(View view) {
                super.onAdLoaded(view);
                if (headerContainer != null) {
                    headerContainer.removeAllViews();
                    headerContainer.addView(view);
                }
            }
    
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (headerContainer != null) {
                    headerContainer.removeAllViews();
                }
            }
        });
    }
    
    private void loadGuessList() {
        // Asks for 30 items of page pageIndex for this device.
        ShopApi.loadLikes(0, AppUtils.getDeviceId(getContext()), pageIndex, 30,new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    List<GuessLikeBean> data = JSON.parseArray(response, GuessLikeBean.class);
                    if (data != null && data.size() > 0) {
                        if (pageIndex == 1) {
                            // A new list object must go to the adapter through setNewData. Trace:
                            // page 1 replaces the list and pageIndex becomes 2, load-more appends
                            // page 2 and pageIndex becomes 3, and pull-to-refresh sets 1 again.
                            guessList = data;
                            adapter.setNewData(guessList);
                        } else {
                            guessList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMore();
                        pageIndex += 1;
                    } else if (guessList != null && guessList.size() > 0) {
                        // An empty page while items are shown marks the end of the data. With
                        // nothing shown at all, updateStatus takes over.
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        GuessFragment.this.updateStatus(0, 11, "");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A parsing failure takes the same path as a network error, with a null call
                    // and id -1.
                    onError(null, ex, -1);
                }
            }
    
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // After a failure with items shown, load-more is marked as having no more data and
                // both indicators are closed. pageIndex is left unchanged.
                if (guessList != null && guessList.size() > 0) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                    mSmartRefresh.finishRefresh();
                    mSmartRefresh.finishLoadMore();
                } else {
                    GuessFragment.this.updateStatus(0, 11, "");
                }
            }
        });
    }
    
    @Override
    protected void loadData() {
        super.loadData();
    
        // The adapter is built on the guessList reference that exists now; later page-1 results
        // replace it through setNewData.
        adapter = new GuessAdapter(R.layout.page_guess_item, guessList);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // The header stays visible even while the empty view is shown, so an ad can appear above
        // an empty list.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setHeaderView(headerContainer);
        adapter.setEmptyView(createEmptyView(mSmartRefresh));
        adapter.setOnItemClickListener(this);
    
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);
    
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        // Two columns, matching GuessAdapter's even and odd margins.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(adapter);
    
        // The item list and the ad are requested one after another, and each fills its own part
        // when its callback runs.
        loadGuessList();
        loadAd();
    }
    
    @Override
    protected void initData() {
        super.initData();
    }
    
    @Override
    protected void initView() {
        super.initView();
        setupRecycler(mRecycler);
        LinearLayout.LayoutParams holderparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        holder.setLayoutParams(holderparams);
        
        headerContainer = new RelativeLayout(getContext());
        // Keeps the header at least one pixel tall while no ad is present.
        headerContainer.setMinimumHeight(1);
    }
    
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next successful response replace the list instead of appending
        // to it.
        pageIndex = 1;
        loadGuessList();
    }
    
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests pageIndex as the last success left it, so after a failure the same page is
        // asked for again.
        loadGuessList();
    }
    
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (guessList == null || guessList.size() <= 0) return;
        // The click position is used directly as an index into guessList.
        WareBean item = GuessLikeBean.parse(guessList.get(position));
        if (item == null) return;
    
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(item));
        // The same code 2019 is sent as the "reqcode" extra and used as the request code.
        intent.putExtra("reqcode", 2019);
        startActivityForResult(intent, 2019);
    }
    
    @Override
    protected View getMoveTopView() {
        return moveTop;
    }
}

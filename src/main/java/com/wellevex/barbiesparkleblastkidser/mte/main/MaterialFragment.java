/*
 * A lazily loaded fragment whose first load wires a SmartRefreshLayout and a two-column grid, then
 * asks ShopApi for page pageIndex of 30 materials. Refresh goes back to page 1 and replaces the
 * list. Load more asks for the next page and appends it. Every reply ends the refresh animation.
 * An empty or null page marks that there is no more data, and a failure only stops both spinners.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.DetailActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseLazyLoadFragment;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.TbMaterielBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.other.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column material list of one material id, in pages of 30, with pull to refresh and load
 * more; an item opens its detail.
 */
public class MaterialFragment extends BaseLazyLoadFragment implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout mRefresh;
    private TypeAdapter adapter;
    private String materialId;
    /**
     * 1-based page the next request asks for; it moves on only after a non-empty page.
     */
    private int pageIndex = 1;

    public static MaterialFragment newInstance(String materialId) {
        MaterialFragment fragment = new MaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mid", materialId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_material;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        materialId = getArguments() != null ? getArguments().getString("mid") : "";
        mRefresh = findView(getView(), R.id.list_refresh);
        mRefresh.setEnableRefresh(true);
        mRefresh.setEnableLoadMore(true);
        mRefresh.setOnRefreshLoadMoreListener(this);
        adapter = new TypeAdapter(R.layout.type_item, new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            // The clicked item is passed through TbMaterielBean.parse and sent to the detail
            // screen as a JSON string in the "data" extra.
            intent.putExtra("data", JSON.toJSONString(TbMaterielBean.parse(adapter.getItem(position))));
            startActivity(intent);
        });
        RecyclerView recycler = findView(getView(), R.id.list_recycler);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.setAdapter(adapter);
        loadMaterials();
    }

    private void loadMaterials() {
        ShopApi.loadMaterials(materialId, pageIndex, 30, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                List<TbMaterielBean> beans = JSON.parseArray(body, TbMaterielBean.class);
                // Refresh is finished on every successful reply, empty pages included, so a pull
                // to refresh never keeps spinning.
                mRefresh.finishRefresh();
                if (beans == null || beans.isEmpty()) {
                    // An empty page 1 returns before setList, so the rows already shown stay in
                    // place.
                    mRefresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Page 1 replaces the list and later pages append. For example, after pages 1 and
                // 2 pageIndex is 3, and a refresh sets it back to 1.
                if (pageIndex == 1) adapter.setList(beans);
                else adapter.addData(beans);
                pageIndex++;
                mRefresh.finishLoadMore();
            }

            @Override
            public void onFailure(int code, Exception e) {
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // Clears the no-more-data flag that an empty page set, so load more works again after a
        // refresh.
        mRefresh.setNoMoreData(false);
        loadMaterials();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex is not advanced here, so a failed or empty page is requested again on the next
        // pull.
        loadMaterials();
    }
}

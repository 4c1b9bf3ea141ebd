/*
 * Loads one section's goods with ShopApi.loadShops and shows each as a text row of title and
 * formatted price. The goods list and the rows are built in the same order, so a tapped row's
 * position indexes goods directly. The tapped bean is converted by RankBean.parse and serialized
 * to JSON for DetailActivity's "data" extra.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.RankBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one banner section ("section", "title"), one text row each; a row opens its detail.
 */
public class BannerListActivity extends BaseActivity {
    /**
     * Replaced on each load rather than cleared; it starts empty, so no row exists to tap before
     * data arrives.
     */
    private List<RankBean> goods = new ArrayList<>();
    private TextAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getIntent().getStringExtra("title"));
        adapter = TextAdapter.attach(findViewById(R.id.list_recycler));
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(RankBean.parse(goods.get(position))));
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The section defaults to 0 when the extra is missing.
        ShopApi.loadShops(getIntent().getIntExtra("section", 0), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                List<RankBean> beans = JSON.parseArray(body, RankBean.class);
                // A null parse result becomes an empty list, so the row loop and later taps never
                // see null.
                goods = beans != null ? beans : new ArrayList<>();
                List<String> rows = new ArrayList<>();
                for (RankBean bean : goods) {
                    // Each row is the title, two spaces, ￥ and whatever PriceFormatter.format
                    // returns for the actual price.
                    rows.add(bean.getTitle() + "  ￥" + PriceFormatter.format(bean.getActualPrice()));
                }
                adapter.setList(rows);
            }

            @Override
            public void onFailure(int code, Exception e) {
                // The earlier rows and goods stay as they were, so taps still open the goods from
                // the last successful load.
                AppUtils.showToast("加载失败");
            }
        });
    }
}

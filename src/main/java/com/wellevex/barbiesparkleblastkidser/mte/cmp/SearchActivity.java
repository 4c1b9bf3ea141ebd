/*
 * Runs SearchApi.search for a keyword, taken from the "keyword" extra at load time or from the
 * typed text when the search button is tapped. Both result kinds are turned into WareBeans and
 * passed to show, which replaces the wares list and the adapter rows together. A row's position
 * therefore always indexes the bean handed to DetailActivity as "data". An error shows an empty
 * list and a not-found toast.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.api.search.SearchApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.SearchBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.SmartSearchBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.WareBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.SearchCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the "keyword" extra, or the typed text, and lists the matches; a row opens its detail.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Final and refilled in place by show, and always kept in the same order as the adapter rows.
     */
    private final List<WareBean> wares = new ArrayList<>();
    private TextAdapter adapter;
    private EditText input;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.title_search));
        input = findViewById(R.id.search_input);
        // The text is trimmed, so input made only of spaces reaches search as empty and gets the
        // prompt.
        findViewById(R.id.search_btn).setOnClickListener(v -> search(input.getText().toString().trim()));
        adapter = TextAdapter.attach(findViewById(R.id.list_recycler));
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(wares.get(position)));
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        String keyword = getIntent().getStringExtra("keyword");
        // Without the extra the screen waits for typed input.
        if (TextUtils.isEmpty(keyword)) return;
        // The keyword also goes into the input box, so tapping the button repeats the same search.
        input.setText(keyword);
        search(keyword);
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            AppUtils.showToast("请输入搜索内容");
            return;
        }
        SearchApi.search(keyword, false, new SearchCallback() {
            @Override
            public void onSmartSearch(SmartSearchBean bean) {
                List<WareBean> found = new ArrayList<>();
                found.add(SmartSearchBean.parse(bean));
                show(found);
            }

            @Override
            public void onSearch(List<SearchBean> beans) {
                List<WareBean> found = new ArrayList<>();
                // Each SearchBean is converted in turn, keeping the reply's order.
                for (SearchBean bean : beans) found.add(SearchBean.parse(bean));
                show(found);
            }

            @Override
            public void onError(int code, Exception e) {
                // Emptying the list removes the rows of an earlier search, so a tap cannot open a
                // bean from stale results.
                show(new ArrayList<>());
                AppUtils.showToast("没有找到相关商品");
            }
        });
    }

    private void show(List<WareBean> found) {
        // Clearing and refilling keeps the same list object that the click listener reads.
        wares.clear();
        wares.addAll(found);
        List<String> rows = new ArrayList<>();
        // Each row is the name, two spaces, ￥ and the PriceFormatter text for the price, in the
        // same order as wares.
        for (WareBean ware : wares) rows.add(ware.getSname() + "  ￥" + PriceFormatter.format(ware.getPrice()));
        adapter.setList(rows);
    }
}

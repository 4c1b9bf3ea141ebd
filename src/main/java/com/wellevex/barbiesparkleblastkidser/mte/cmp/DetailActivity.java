/*
 * Picks its content from the intent. A non-empty "sid" wins: it is loaded as a URL in the WebView
 * and the image is hidden. Otherwise "data" is parsed as a WareBean, and its name, price and image
 * fill the views. With neither extra, or JSON that parses to null, the screen shows only its
 * title.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.WareBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.PriceFormatter;

/**
 * Shows the item given as "data" (WareBean JSON): title, image and price; or the page given as
 * "sid" (a URL) in the WebView.
 */
public class DetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.title_detail));
        String sid = getIntent().getStringExtra("sid");
        if (!TextUtils.isEmpty(sid)) {
            WebView web = findViewById(R.id.detail_web);
            web.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            web.setWebViewClient(new WebViewClient());
            web.setVisibility(View.VISIBLE);
            findViewById(R.id.detail_img).setVisibility(View.GONE);
            web.loadUrl(sid);
            // Returning here leaves the title, price and image views unfilled in web mode.
            return;
        }
        String data = getIntent().getStringExtra("data");
        WareBean ware = TextUtils.isEmpty(data) ? null : JSON.parseObject(data, WareBean.class);
        if (ware == null) return;
        TextView title = findViewById(R.id.detail_title);
        title.setText(ware.getSname());
        TextView price = findViewById(R.id.detail_price);
        // The price shows as ￥ followed by the PriceFormatter text for the ware's price.
        price.setText("￥" + PriceFormatter.format(ware.getPrice()));
        ImageView image = findViewById(R.id.detail_img);
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(ware.getSpic()).into(image);
    }
}

/*
 * Fragment for a recommendation tab: a pull-to-refresh two-column grid of rank items under a
 * header that holds an arc background, an image banner carousel, icon and entry shortcuts, an ad
 * slot and a title image. onLazyLoad runs initArguments, initView and initData in that order.
 * initView builds the header and starts the banner request, and initData builds the adapter around
 * that header and requests the ranks and the ad. The network callbacks fill the shared fields
 * banners, bannerImages and rankList. The click handlers read these fields to open detail, list,
 * material or other screens.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.BannerListActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.DetailActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseLazyLoadFragment;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.BannerBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.RankBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.WareBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.ad.AdManager;
import com.wellevex.barbiesparkleblastkidser.mte.core.ad.AdCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.ArcLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TjFragment extends BaseLazyLoadFragment implements View.OnClickListener, OnBannerListener, OnItemClickListener, OnRefreshListener {

    public static TjFragment newInstance() {
        return new TjFragment();
    }

    /**
     * These three fields are package-private so that TjFragment_ViewBinding can assign them from
     * the inflated layout.
     */
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    FrameLayout moveTop;

    private View headerView;
    private Banner banner;
    /**
     * Kept in the same order as bannerImages, so a banner position indexes both lists alike.
     */
    private List<BannerBean> banners;
    private RelativeLayout advContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_tuijian;
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }

    /**
     * Loads each banner image from the path's string form through Glide, with the default
     * rounded-corner transformation.
     */
    private class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions requestOptions = new RequestOptions().transform(new RoundedCornersTransformation(context));
            Glide.with(context).load(path.toString()).apply(requestOptions).into(imageView);
        }
    }

    /**
     * Given to the banner in initView while still empty; loadBanners later fills this same list in
     * place.
     */
    private List<String> bannerImages = new ArrayList<>();

    @Override
    public void OnBannerClick(int position) {
        // The banner's click position indexes this list directly, which relies on banners and
        // bannerImages being built in the same order.
        BannerBean bannerBean = banners.get(position);
        if (bannerBean == null) return;
        // Any btype other than 0 to 3 falls through the switch and does nothing.
        int type = bannerBean.getBtype();
        switch (type) {
            case 0:
                AppUtils.openLink(getContext(), bannerBean.getLinks());
                break;
            case 1:
                String json = bannerBean.getShops();
                if (TextUtils.isEmpty(json)) return;
                // The shop JSON is parsed into a WareBean and then serialized again, so
                // DetailActivity gets the form that WareBean produces, not the raw string.
                WareBean wareBean = JSON.parseObject(json, WareBean.class);
                if (wareBean != null) {
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    intent.putExtra("data", JSON.toJSONString(wareBean));
                    startActivity(intent);
                }
                break;
            case 2:
                // For this type, links must hold a decimal integer; any other links do nothing.
                int section;
                try {
                    section = Integer.parseInt(bannerBean.getLinks());
                } catch (NumberFormatException e) {
                    return;
                }
                Intent intent = new Intent(getContext(), BannerListActivity.class);
                intent.putExtra("section", section);
                intent.putExtra("title", bannerBean.getBname());
                startActivity(intent);
                break;
            case 3:
                // Unlike type 0, this type skips an empty links value instead of passing it on.
                String links = bannerBean.getLinks();
                if (!TextUtils.isEmpty(links)) AppUtils.openLink(getContext(), links);
                break;
        }
    }

    @Override
    protected void initArguments() {
        super.initArguments();
    }

    @Override
    protected void initView() {
        // Sizes below depend on screenWidth, screenHeight and unitSize being set before this runs.
        super.initView();
        setupRecycler(mRecycler);
        headerView = getLayoutInflater().inflate(R.layout.tj_header, null);
        ArcLayout arcLayout = findView(headerView, R.id.tj_head_arc_layout);
        // The arc takes a seventh of the screen height, so 1920 pixels gives 274.
        int arcHeight = screenHeight / 7;
        FrameLayout.LayoutParams arcLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, arcHeight);
        arcLayout.setLayoutParams(arcLayoutParams);
        banner = findView(headerView, R.id.tj_loop_banner);
        // The banner is 95 percent of the screen width, so 1080 gives 1026, and 2.5 units tall,
        // with a fifth of a unit above and below.
        int bannerWidth = (int) (screenWidth * 0.95);
        int bannerHeight = (int) (unitSize * 2.5);
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(bannerWidth, bannerHeight);
        bannerParams.setMargins(0, unitSize / 5, 0, unitSize / 5);
        bannerParams.gravity = Gravity.CENTER_HORIZONTAL;
        banner.setLayoutParams(bannerParams);
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader());
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Default);
        // The list is still empty here; loadBanners fills it and calls start.
        banner.setImages(bannerImages);
        banner.setOnBannerListener(this);
        // The banners are requested only here; a pull-to-refresh does not request them again.
        loadBanners();
        // Each shortcut icon is drawn as a square 0.8 units wide.
        int size = (int) (unitSize * 0.8);
        setIconDrawable(findView(headerView, R.id.tj_ic_a), R.mipmap.ic_sec_a, size);
        setIconDrawable(findView(headerView, R.id.tj_ic_b), R.mipmap.ic_sec_b, size);
        setIconDrawable(findView(headerView, R.id.tj_ic_c), R.mipmap.ic_sec_c, size);
        setIconDrawable(findView(headerView, R.id.tj_ic_d), R.mipmap.ic_sec_d, size);
        // The tj_dy_* entries send their clicks to onClick, as the icons do through
        // setIconDrawable.
        findView(headerView, R.id.tj_dy_a).setOnClickListener(this);
        findView(headerView, R.id.tj_dy_b).setOnClickListener(this);
        findView(headerView, R.id.tj_dy_c).setOnClickListener(this);
        findView(headerView, R.id.tj_dy_d).setOnClickListener(this);
        advContent = findView(headerView, R.id.tj_adv_content);
        ImageView titleImage = findView(headerView, R.id.tj_title_img);
        // The title image spans half the screen width, and its height follows its content.
        int imageWidth = screenWidth / 2;
        LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(imageWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        tParams.gravity = Gravity.CENTER;
        tParams.setMargins(0, unitSize / 4, 0, unitSize / 4);
        titleImage.setLayoutParams(tParams);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The order matters: initData hands headerView to the adapter and uses the views found by
        // initView.
        initArguments();
        initView();
        initData();
    }

    //--------------------------------warehouse--------------------------------
    private TjAdapter adapter;
    private List<RankBean> rankList;

    @Override
    protected void initData() {
        super.initData();
        // rankList is still null on the first run and is set only when loadRanks succeeds.
        adapter = new TjAdapter(R.layout.main_item, rankList);
        adapter.setAnimationFirstOnly(true);
        adapter.setHeaderView(headerView);
        // This keeps the header visible while the grid shows the empty view.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(createEmptyView(mSmartRefresh));
        adapter.setOnItemClickListener(this);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshListener(this);
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        // The grid uses two columns, and the header sits above them.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(adapter);
        showStatus(11, "");
        // The ranks and the ad load only after the adapter is attached, because their callbacks
        // update it and the header's ad slot.
        loadRanks();
        loadAdvert();
    }

    /**
     * Also registers the click, so the tj_ic_* ids reach onClick through here rather than through
     * initView.
     */
    private void setIconDrawable(TextView textView, int icId, int size) {
        Drawable drawable = getResources().getDrawable(icId);
        // setCompoundDrawables draws using the bounds set on the drawable, so without this line
        // the icon would not get the square size.
        drawable.setBounds(0, 0, size, size);
        textView.setCompoundDrawablePadding(10);
        // The icon is placed above the text.
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setOnClickListener(this);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads only the rank grid; banners are loaded once, from initView.
        loadRanks();
    }

    @Override
    public void onClick(View view) {
        // Icons a to c and entries a, b and d open MaterialActivity, each with a fixed material id
        // and its own title string; icon d and entry c open their own activities.
        int id = view.getId();
        if (id == R.id.tj_ic_a) {
            openMaterial("3786", getString(R.string.tj_ic_ta));
        } else if (id == R.id.tj_ic_b) {
            openMaterial("9660", getString(R.string.tj_ic_tb));
        } else if (id == R.id.tj_ic_c) {
            openMaterial("13366", getString(R.string.tj_ic_tc));
        } else if (id == R.id.tj_ic_d) {
            startActivity(new Intent(getContext(), MiaoshaActivity.class));
        } else if (id == R.id.tj_dy_a) {
            openMaterial("4093", getString(R.string.tj_dy_ta));
        } else if (id == R.id.tj_dy_b) {
            openMaterial("4092", getString(R.string.tj_dy_tb));
        } else if (id == R.id.tj_dy_c) {
            startActivity(new Intent(getContext(), BabyActivity.class));
        } else if (id == R.id.tj_dy_d) {
            openMaterial("4094", getString(R.string.tj_dy_tc));
        }
    }

    private void openMaterial(String mid, String title) {
        // MaterialActivity receives the id as the "mid" extra and the heading as the "title"
        // extra.
        Intent intent = new Intent(getContext(), MaterialActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void loadBanners() {
        ShopApi.loadBanners(new ApiCallback() {

            @Override
            public void onFailure(int code, Exception e) {
                // The banner is hidden only when no images are loaded, so a failure keeps banners
                // that are already showing.
                mSmartRefresh.finishRefresh();
                if (bannerImages == null || bannerImages.size() <= 0) {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    List<BannerBean> list = JSON.parseArray(data, BannerBean.class);
                    // An empty or missing list is handled like a failure.
                    if (list == null || list.size() <= 0) {
                        onFailure(-1, null);
                        return;
                    }
                    banners = list;
                    // Clearing in place keeps the list object that was handed to the banner in
                    // initView, and setImages then passes it again before start.
                    if (bannerImages == null)
                        bannerImages = new ArrayList<>();
                    else bannerImages.clear();
                    for (BannerBean bean : banners) {
                        bannerImages.add(bean.getBicon());
                    }
                    banner.setImages(bannerImages);
                    banner.start();
                    mSmartRefresh.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or display error goes down the failure path.
                    onFailure(-1, e);
                }
            }
        });
    }

    private void loadRanks() {
        ShopApi.loadRankList(7, new ApiCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                // The failed status is shown only when there is nothing to show; otherwise the old
                // grid stays and only the refresh spinner stops.
                if (rankList == null || rankList.size() <= 0) {
                    updateStatus(0, 11, "");
                } else if (mSmartRefresh != null) {
                    mSmartRefresh.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    List<RankBean> beans = JSON.parseArray(data, RankBean.class);
                    // An empty result keeps any earlier list, and it shows the failed status only
                    // when nothing has loaded yet.
                    if (beans == null || beans.size() <= 0) {
                        if (rankList == null || rankList.size() <= 0)
                            updateStatus(0, 11, "");
                    } else {
                        rankList = beans;
                        adapter.setNewData(rankList);
                        // After each successful load the layout is marked as having no more data,
                        // so load-more does not ask for further pages.
                        mSmartRefresh.setNoMoreData(true);
                    }
                    if (mSmartRefresh != null) mSmartRefresh.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1, e);
                }
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            if (rankList == null)
                return;
            // Any failure here, such as an index outside the list, is caught below and only
            // printed.
            RankBean bean = rankList.get(position);
            if (bean == null) return;
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            // The bean is converted with RankBean.parse before it is serialized. Request code 2019
            // is sent both as an extra and as the result request code.
            intent.putExtra("data", JSON.toJSONString(RankBean.parse(bean)));
            intent.putExtra("reqcode", 2019);
            startActivityForResult(intent, 2019);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads the header ad only when ads are enabled
    private void loadAdvert() {
        if (AppUtils.getAdSwitch(getContext()) != 1) return;
        // The ad slot is 94 percent of the screen width, so 1080 gives 1015 pixels.
        AdManager.getInstance(getActivity()).loadAd(0, 1, (int) (screenWidth * 0.94), new AdCallback() {
            @Override
            public void onAdLoaded(View view) {
                super.onAdLoaded(view);
                // advContent exists only after initView has run.
                if (advContent != null) {
                    // The slot is cleared first so it holds only the newest ad view.
                    advContent.removeAllViews();
                    advContent.addView(view);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (advContent != null)
                    advContent.removeAllViews();
            }
        });
    }

}

/*
 * Builds an account screen whose parent RecyclerView holds a single inflated header row. The
 * header shows an avatar, a phone label, a points balance, order shortcuts, a two-image banner and
 * a four-column grid of service entries. onCreateView runs initData, initView and loadData in that
 * order. initView starts message loading and restores the login state, which chains a city lookup
 * into a user-info request whose result replaces the user and redraws the header. The fields user,
 * loggedIn and messageCount are shared by the click handlers, onActivityResult and the async
 * callbacks, which all read and overwrite them.
 */
package com.wellevex.barbiesparkleblastkidser.mte.center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.CollectActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.ExchangeActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.HistoryActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.H5Activity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.InfoActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.LoginActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.MessageActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.OrderCommitActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.OrderListActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.SchoolActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.SettingActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.ShareActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.ad.AdCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.ad.AdManager;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseFragment;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.MessageBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.callback.ListCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.BaseDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.NewUserGuideDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.glide.GlideHelper;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.MessageModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.UserModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.stats.StatsLoader;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.CityFetcher;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.MarketUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.adsortbent.BaseRecyclerAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.adsortbent.ParentRecyclerView;
import com.wellevex.barbiesparkleblastkidser.mte.main.RoundedCornersTransformation;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.listener.AdClickListener;
import com.uis.groupadapter.GroupAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the banner's click listener and the service grid's item-click listener; the
 * public onClick handles taps on header views.
 */
public class MyFragment extends BaseFragment implements OnBannerListener, OnItemClickListener {
    private ParentRecyclerView parentRecycler;
    /**
     * Rows handed to the parent adapter in initView; onCreateView adds only the header view.
     */
    private List<View> holderViews;
    /**
     * Drawable resource ids; bannerImageLoader casts each entry to Integer, so only ids may go in
     * here.
     */
    private List<Integer> bannerImages = new ArrayList<>();
    private MyServAdapter servAdapter;
    /**
     * Order matters: index 2 carries the unread-message badge and matches grid position 2, which
     * opens MessageActivity.
     */
    private List<ServItem> servItems = ServItem.createList();
    /**
     * Written by loadMessages and setMessageCount, and pushed to the host activity by
     * refreshMessageBadge.
     */
    private int messageCount = 0;
    /**
     * Gates every header tap in onClick; a false value sends all taps to the login screen.
     */
    private boolean loggedIn = false;
    private MessageModel messageLoader;
    private UserModel userSyncer;
    /**
     * Null while logged out; fetchUserInfo and onActivityResult replace it with a new object
     * rather than editing it.
     */
    private UserBean user;
    /**
     * The header fields below are bound by ButterKnife in onCreateView and are null until that
     * bind runs.
     */
    View mHolder;
    RelativeLayout mAdvContent;
    ImageView mIcon;
    TextView mPhone;
    TextView mAlt;
    RelativeLayout mAccountLayout;
    TextView mMoney;
    TextView mTixian;
    TextView mOrderAdd;
    TextView mOrderComing;
    TextView mOrderIn;
    TextView mOrderFail;
    Banner mBanner;
    LinearLayout mServiceLayout;
    RecyclerView mServRecycler;

    /**
     * Each banner path is a drawable id; the loader skips Glide's memory cache, keeps everything
     * in the disk cache, center-crops and rounds corners with radius 20.
     */
    private ImageLoader bannerImageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            options = options.skipMemoryCache(true);
            options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options = options.override(-1, -2).centerCrop();
            options = options.transform(new RoundedCornersTransformation(context, 20f));
            // The cast throws ClassCastException if the banner is ever given a path that is not an
            // Integer.
            Glide.with(context).asBitmap().load((Integer) path).apply(options).into(imageView);
        }
    };

    /**
     * pid and utoken are captured now, so the later user-info request uses the credentials present
     * at this call even if user is replaced in the meantime. An empty response body sends cname
     * "", and a failed lookup or a body that is not a JSON object sends "none". Either way the
     * user-info request always runs.
     */
    private void loadCityName() {
        final String pid = user.getPid();
        final String utoken = user.getUtoken();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                String cname = "";
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject obj = JSON.parseObject(result);
                        // fastjson's getString returns null for a missing key, so a JSON object
                        // without "cname" passes null on rather than "" or "none".
                        cname = obj.getString("cname");
                    } catch (RuntimeException e) {
                        cname = "none";
                    }
                }
                fetchUserInfo(pid, utoken, cname);
            }

            @Override
            public void onFailure(int code, Exception e) {
                fetchUserInfo(pid, utoken, "none");
            }
        };
        // Both callback paths end in fetchUserInfo, so the user-info request waits for this lookup
        // to finish.
        CityFetcher.fetch(callback);
    }

    /**
     * Re-reads the stored user and trusts it only when phone, pid and utoken are all non-empty.
     * For example, a stored user with a phone but an empty utoken gives loggedIn false and user
     * null, the header shows the login placeholder, and no request is sent. An incomplete record
     * is dropped only from this field, not from storage.
     */
    private void refreshLoginState() {
        user = userSyncer.getUser();
        if (user == null) {
            loggedIn = false;
            refreshUserView();
            return;
        }
        if (TextUtils.isEmpty(user.getPhone()) || TextUtils.isEmpty(user.getPid()) || TextUtils.isEmpty(user.getUtoken())) {
            loggedIn = false;
            user = null;
            refreshUserView();
            return;
        }
        loggedIn = true;
        refreshUserView();
        loadCityName();
    }

    /**
     * Runs only when the ad switch equals 1. A loaded ad view replaces whatever the header's ad
     * container held, and the parent list then scrolls to adPosition.
     */
    private void loadAdvert() {
        if (AppUtils.getAdSwitch(getContext()) == 1) {
            final AdManager loader = AdManager.getInstance(getActivity());
            AdCallback callback = new AdCallback() {
                @Override
                public void onAdLoaded(View view) {
                    // The ad callback can arrive at any later time, so each view is checked for
                    // null before it is touched.
                    if (mAdvContent != null) {
                        mAdvContent.removeAllViews();
                        mAdvContent.addView(view);
                    }
                    if (parentRecycler != null) parentRecycler.smoothScrollToPosition(adPosition);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (mAdvContent != null) mAdvContent.removeAllViews();
                }
            };
            loader.loadAd(0, 1, screenWidth, callback);
        }
    }

    /**
     * A null or empty list sets the count to 0. An error keeps the previous count but still pushes
     * it to the badge and the host activity.
     */
    private void loadMessages() {
        ListCallback<MessageBean> callback = new ListCallback<MessageBean>() {
            @Override
            public void onSuccess(List<MessageBean> data) {
                if (data != null && data.size() > 0) {
                    messageCount = data.size();
                } else {
                    messageCount = 0;
                }
                refreshMessageBadge();
            }

            @Override
            public void onError(Throwable e) {
                refreshMessageBadge();
            }
        };
        messageLoader.loadMessages(callback);
    }

    /**
     * The listener's three methods are empty, so the dialog is only shown. onActivityResult calls
     * this when the returned "requestCode" extra is 3002.
     */
    private void showWelcomeDialog() {
        final BaseDialog dialog = new NewUserGuideDialog(getActivity());
        dialog.setListener(new AdClickListener() {
            @Override
            public void onClick(View v) {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onShow() {
            }
        });
        dialog.show();
    }

    /**
     * Request code 3001; the outcome comes back through onActivityResult, where result codes 789
     * and 890 carry the logged-in user as JSON.
     */
    private void startLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, 3001);
    }

    /**
     * The icon can be tapped only while logged out. Logged out, the label shows the login
     * placeholder; logged in with an empty phone number it keeps its previous text. Points show
     * "0.0" whenever logged out or at zero, even if a stored user carries points.
     */
    private void refreshUserView() {
        if (getContext() != null) {
            int resId = loggedIn ? R.mipmap.ic_login_icon : R.mipmap.ic_logout_icon;
            GlideHelper.loadImage(getContext(), resId, iconSize, true, true, true, true, mIcon);
        }
        if (mIcon != null) mIcon.setEnabled(!loggedIn);
        String phone = "";
        if (user != null) {
            phone = user.getPhone();
        }
        if (!loggedIn) phone = "立即登录/注册";
        if (mPhone != null && !TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
        }
        long money = user != null ? user.getPoints() : 0;
        money = loggedIn ? money : 0;
        if (mMoney != null && money == 0) {
            mMoney.setText("0.0");
        } else if (mMoney != null) {
            // Reached only when money is non-zero, which needs both loggedIn true and a non-null
            // user, so user.getPoints() cannot dereference null here.
            mMoney.setText(AppUtils.formatPoints(user.getPoints()));
        }
    }

    /**
     * A positive count flags grid item 2 and redraws the grid; a count of 0 leaves the flag as it
     * was. Casting the host to BaseActivity and setting its count both sit inside the try, so a
     * failure of either is only logged.
     */
    private void refreshMessageBadge() {
        if (messageCount > 0) {
            servItems.get(2).setShowBadge(true);
            servAdapter.notifyDataSetChanged();
        }
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.setMessageCount(messageCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions follow the order of bannerImages filled in initView: 0 is the first banner and 1
     * the second. Any other index does nothing.
     */
    @Override
    public void OnBannerClick(int i) {
        switch (i) {
            case 0: {
                try {
                    // The first banner checks for a non-null user, not loggedIn; a logged-out
                    // visitor gets a toast instead of the screen.
                    if (user == null) {
                        AppUtils.showToast("请先登录");
                    } else {
                        Intent intent = new Intent(getContext(), FreeGetActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    AppUtils.showToast("正在跳转应用市场");
                    MarketUtils.openMarket(getActivity(), "com.nine.fun", "");
                    // Records stats event 2 only when opening the market did not throw, because an
                    // exception skips this line.
                    StatsLoader.record(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 456 with "checked" true ends handling here; any other 456 result falls through to
        // the checks below, which do not match it.
        if (resultCode == 456) {
            boolean check = data.getBooleanExtra("checked", false);
            if (check) {
                return;
            }
        }
        // For 999 or 900, a "state" or "logout" flag makes refreshLoginState re-read the stored
        // user. Without either flag, a "login" flag restarts the login screen.
        if (resultCode == 999 || resultCode == 900) {
            if (data == null) return;
            boolean state = data.getBooleanExtra("state", false);
            boolean logout = data.getBooleanExtra("logout", false);
            if (state || logout) {
                refreshLoginState();
            } else {
                boolean login = data.getBooleanExtra("login", false);
                if (login) {
                    startLogin();
                }
            }
        } else if (resultCode == 789 || resultCode == 890) {
            // For 789 or 890 the request code comes from the "requestCode" extra, not from the
            // requestCode parameter.
            if (data == null) return;
            int request = data.getIntExtra("requestCode", 0);
            // loggedIn is overwritten before any other check. A false "state" therefore marks the
            // screen logged out without clearing user or redrawing the header.
            loggedIn = data.getBooleanExtra("state", false);
            if (!loggedIn) return;
            String json = data.getStringExtra("bean");
            if (TextUtils.isEmpty(json)) return;
            UserBean back = JSON.parseObject(json, UserBean.class);
            if (back == null) return;
            // Example: state true, a bean JSON describing a user and a "requestCode" extra of 3002
            // replace user, redraw the header, then show the welcome dialog.
            this.user = back;
            refreshUserView();
            if (request == 3002) {
                showWelcomeDialog();
            }
        }
    }

    /**
     * While logged out, every tap starts login whatever the view. While logged in, tapping the
     * icon or phone only records stats event 0, and the three order-status shortcuts open the
     * order list with types 1, 2 and 3.
     */
    public void onClick(View view) {
        if (!loggedIn) {
            startLogin();
            return;
        }
        int id = view.getId();
        if (id == R.id.my_icon || id == R.id.my_phone) {
            StatsLoader.record(0);
        } else if (id == R.id.my_tixian_btn) {
            Intent intent = new Intent(getActivity(), ExchangeActivity.class);
            startActivity(intent);
        } else if (id == R.id.my_order_add) {
            Intent intent = new Intent(getActivity(), OrderCommitActivity.class);
            startActivity(intent);
        } else if (id == R.id.my_order_coming) {
            openOrderList(1);
        } else if (id == R.id.my_order_in) {
            openOrderList(2);
        } else if (id == R.id.my_order_fail) {
            openOrderList(3);
        }
    }

    /**
     * The content layout holds only the parent recycler. The header is inflated separately and
     * bound with ButterKnife, so the m* fields exist before initView uses them. holderViews must
     * hold the header before initView builds the parent adapter from it. initData must run
     * first, because initView calls loadMessages and refreshLoginState, which use both loaders.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fg_my, container, false);
        parentRecycler = findView(contentView, R.id.my_parent_recycler);
        View headerView = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, headerView);
        holderViews = new ArrayList<>();
        holderViews.add(headerView);
        initData();
        initView();
        loadData();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageLoader != null) messageLoader.release();
        if (userSyncer != null) userSyncer.release();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Intent intent;
        int type = -1;
        switch (position) {
            case 0: {
                type = 1;
                intent = new Intent(getActivity(), HistoryActivity.class);
                startActivity(intent);
                break;
            }
            case 1: {
                type = 2;
                intent = new Intent(getActivity(), CollectActivity.class);
                startActivity(intent);
                break;
            }
            case 2: {
                type = 3;
                intent = new Intent(getActivity(), MessageActivity.class);
                startActivityForResult(intent, 3000);
                break;
            }
            case 3: {
                type = 7;
                intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("link", "file:////android_asset/private.html");
                startActivity(intent);
                break;
            }
            case 4: {
                type = 6;
                intent = new Intent(getActivity(), InfoActivity.class);
                startActivity(intent);
                break;
            }
            case 5: {
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivityForResult(intent, 3003);
                break;
            }
            case 6: {
                type = 4;
                intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
                break;
            }
            case 7: {
                type = 5;
                intent = new Intent(getContext(), SchoolActivity.class);
                startActivity(intent);
                break;
            }
        }
        if (type > 0) StatsLoader.record(type);
    }

    /**
     * The order type goes out as the "type" extra; onClick passes 1, 2 or 3.
     */
    private void openOrderList(int orderType) {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("type", orderType);
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        super.loadData();
        servAdapter = new MyServAdapter(R.layout.my_serv_item, servItems);
        servAdapter.setAnimationFirstOnly(true);
        servAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        servAdapter.setHeaderWithEmptyEnable(false);
        servAdapter.setOnItemClickListener(this);
        GridLayoutManager grid = new GridLayoutManager(getContext(), 4);
        mServRecycler.setLayoutManager(grid);
        mServRecycler.setHasFixedSize(true);
        mServRecycler.setNestedScrollingEnabled(false);
        mServRecycler.setAdapter(servAdapter);
        loadAdvert();
    }

    @Override
    protected void initData() {
        super.initData();
        messageLoader = new MessageModel();
        userSyncer = new UserModel();
    }

    @Override
    protected void initView() {
        super.initView();
        // holderHeight, iconSize and screenWidth come from the base fragment; every size below is
        // derived from iconSize or screenWidth.
        mHolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, holderHeight));
        LinearLayout.LayoutParams params;
        // Example with iconSize 100: the icon is 100 by 100 with margins of 50 and a right margin
        // of 25, mTixian is 130 by 50, order icons are 80 square, and the banner is 230 tall.
        int marginPadding = iconSize / 2;
        params = new LinearLayout.LayoutParams(iconSize, iconSize);
        params.setMargins(marginPadding, marginPadding, marginPadding / 2, marginPadding);
        mIcon.setLayoutParams(params);
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(iconSize);
        bgDrawable.setStroke(3, Color.WHITE);
        bgDrawable.setColor(getResources().getColor(R.color.bgcolor));
        mIcon.setBackground(bgDrawable);
        GlideHelper.loadImage(getContext(), R.mipmap.ic_logout_icon, iconSize, true, true, true, true, mIcon);
        mPhone.setText("立即登录/注册");
        bgDrawable = new GradientDrawable();
        bgDrawable.setColor(getResources().getColor(R.color.lightgray));
        bgDrawable.setCornerRadius(iconSize / 2);
        mAlt.setBackground(bgDrawable);
        mAlt.setPadding(20, 5, 20, 5);
        // The casts truncate: with screenWidth 1080, the account panel, banner and service panel
        // are each 972 wide.
        params = new LinearLayout.LayoutParams((int) (screenWidth * .9), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, 0, 0, marginPadding);
        mAccountLayout.setLayoutParams(params);
        params = new LinearLayout.LayoutParams((int) (iconSize * 1.3), iconSize / 2);
        mTixian.setLayoutParams(params);
        bgDrawable = new GradientDrawable();
        bgDrawable.setColors(new int[]{getResources().getColor(R.color.red), getResources().getColor(R.color.orange)});
        bgDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        bgDrawable.setCornerRadius(iconSize);
        mTixian.setBackground(bgDrawable);
        int dimen = (int) (iconSize * .8);
        styleOrderIcon(mOrderAdd, R.mipmap.ic_ord_a, dimen);
        styleOrderIcon(mOrderComing, R.mipmap.ic_ord_b, dimen);
        styleOrderIcon(mOrderIn, R.mipmap.ic_ord_c, dimen);
        styleOrderIcon(mOrderFail, R.mipmap.ic_ord_d, dimen);
        params = new LinearLayout.LayoutParams(
                (int) (screenWidth * .9),
                (int) (iconSize * 2.3));
        params.setMargins(0, marginPadding, 0, marginPadding / 2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mBanner.setLayoutParams(params);
        mBanner.setBannerStyle(0);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.setImageLoader(bannerImageLoader);
        mBanner.setOnBannerListener(this);
        // Clearing and then inserting at 0 and 1 keeps the banner indexes equal to the cases
        // handled in OnBannerClick.
        bannerImages.clear();
        bannerImages.add(0, R.mipmap.ic_freechou_banner);
        bannerImages.add(1, R.mipmap.ic_ninefun_banner);
        mBanner.setImages(bannerImages);
        mBanner.start();
        params = new LinearLayout.LayoutParams(
                (int) (screenWidth * .9),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, marginPadding / 2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mServiceLayout.setLayoutParams(params);
        // The parent adapter is built from holderViews, which holds only the header inflated in
        // onCreateView.
        GroupAdapter adapter = new BaseRecyclerAdapter(holderViews);
        adapter.a(10);
        parentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        parentRecycler.setAdapter(adapter);
        parentRecycler.setChildScrollEnabled(true);
        parentRecycler.setFlingEnabled(false);
        parentRecycler.setStickyEnabled(true);
        // Both calls start asynchronous work; refreshLoginState only sends a request when a
        // complete stored user exists.
        loadMessages();
        refreshLoginState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_header;
    }

    private void styleOrderIcon(TextView text, int resId, int size) {
        // setCompoundDrawables draws a drawable at its existing bounds, so the icon is given a
        // size-by-size square first and placed above the text.
        Drawable icon = getResources().getDrawable(resId);
        icon.setBounds(0, 0, size, size);
        text.setCompoundDrawables(null, icon, null, null);
        text.setCompoundDrawablePadding(15);
    }

    /**
     * Sends the captured credentials and city name to the user-info endpoint. A success builds a
     * new UserBean from the response, marks the screen logged in, redraws the header and stores
     * the user; a failure logs the screen out.
     */
    private void fetchUserInfo(final String pid, final String utoken, final String cname) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                // The lock is taken on this callback object, not on the fragment.
                synchronized (this) {
                    // An empty body, or one that parses to null, returns early and leaves
                    // loggedIn, user and storage unchanged.
                    if (TextUtils.isEmpty(json)) return;
                    JSONObject obj = JSON.parseObject(json);
                    if (obj == null) return;
                    loggedIn = true;
                    user = new UserBean();
                    user.setPid(obj.getString("pid"));
                    user.setUtoken(obj.getString("utoken"));
                    user.setPhone(obj.getString("phone"));
                    user.setWechat(obj.getString("wechat"));
                    user.setZwechat(obj.getString("zwechat"));
                    user.setPoints(obj.getLong("points"));
                    refreshUserView();
                    if (userSyncer != null) userSyncer.saveUser(user);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                try {
                    // With loggedIn false, refreshUserView shows the placeholder text and "0.0"
                    // even though user still holds the old record. The stored user is cleared only
                    // when one is in memory, and any exception is swallowed.
                    loggedIn = false;
                    refreshUserView();
                    if (user != null) userSyncer.clearUser();
                } catch (Exception e1) {
                }
            }
        };
        ShopApi.loadUserInfo(pid, utoken, cname, callback);
    }

    /**
     * Stores the count only; the badge and the host activity are updated at the next
     * refreshMessageBadge call.
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}

/*
 * Hosts the app's five bottom tabs in a RadioGroup and swaps the matching cached fragment into
 * mainContainer whenever the checked button changes. initData reads the optional HQ tab button
 * from the launch Intent and preloads an express ad. initView builds the tabs from that button, so
 * initData has to run first for the tab to use it. loadData then shows the agreement, requests
 * permissions, loads unread messages and may show a startup guide. On each resume the message
 * badge is refreshed and the clipboard is read: links and link keys are looked up through
 * SearchApi and shown in a product dialog, other text in a keyword dialog, while back opens an
 * exit dialog that carries the preloaded ad when one is loaded.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wellevex.barbiesparkleblastkidser.mte.center.MyFragment;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.DetailActivity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.H5Activity;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.H5Fragment;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.SearchActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.GuideActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.adv.csj.CsjAdManager;
import com.wellevex.barbiesparkleblastkidser.mte.core.adv.csj.ExpressAdCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.adv.csj.ExpressAdInteractionListener;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.BottomButtonBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.MessageBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.SearchBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.SmartSearchBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.WareBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.SearchCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.clipboard.ClipboardHelper;
import com.wellevex.barbiesparkleblastkidser.mte.core.stats.EventTracker;
import com.wellevex.barbiesparkleblastkidser.mte.core.stats.StatsHelper;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.AdDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.AgreementDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.ConfirmDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.KeywordDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.NewUserGuideDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.ProductDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.dialog.StartupDialog;
import com.wellevex.barbiesparkleblastkidser.mte.core.h.ShopApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.api.search.SearchApi;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.MessageModel;
import com.wellevex.barbiesparkleblastkidser.mte.core.data.AppConfig;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.CityFetcher;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.SpUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.BadgeButton;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.listener.AdClickListener;
import com.wellevex.barbiesparkleblastkidser.mte.main.MainFragment;
import com.wellevex.barbiesparkleblastkidser.mte.other.FreeChouFragment;
import com.wellevex.barbiesparkleblastkidser.mte.other.GuessFragment;
import com.wellevex.barbiesparkleblastkidser.mte.other.NineFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmQuery;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Icons in the tab order SY, FL, HQ, BY, WD, indexed 0 to 4 in initView; the HQ entry at index
     * 2 is used only when no bottomButton arrived.
     */
    private static int[] tabIconIds = {
            R.mipmap.ic_tab_sy,
            R.mipmap.ic_tab_fl,
            R.mipmap.ic_tab_mf,
            R.mipmap.ic_tab_by,
            R.mipmap.ic_tab_my
    };

    /**
     * Titles indexed the same way as tabIconIds; index 2 is replaced by bottomButton's name when
     * one is present.
     */
    private static int[] tabTitleIds = {
            R.string.main_tab_sy,
            R.string.main_tab_fl,
            R.string.main_tab_hb,
            R.string.main_tab_by,
            R.string.main_tab_wd
    };

    @BindView(R.id.mainRadioGroup)
    RadioGroup group;
    @BindView(R.id.rbSY)
    RadioButton rbSY;
    @BindView(R.id.rbFL)
    RadioButton rbFL;
    @BindView(R.id.rbHQ)
    RadioButton rbHQ;
    @BindView(R.id.rbBY)
    RadioButton rbBY;
    @BindView(R.id.rbWD)
    BadgeButton rbWD;

    /**
     * Maps each RadioButton id to its tab fragment; onCheckedChanged looks fragments up by the
     * checked id, so every button in the group needs an entry here.
     */
    private SparseArray<RxFragment> fragments;

    private MessageModel messageManager;
    /**
     * Unread count shown on the rbWD badge and passed to MyFragment; set by loadMessages and
     * onMessageCountChanged.
     */
    private int messageCount;
    /**
     * Holds the last non-empty unread list; loadMessages keeps the previous list when its query
     * finds nothing.
     */
    private List<MessageBean> messages;

    /**
     * Kept so loadMessages can push the unread count into it.
     */
    private MyFragment myFragment;
    private FreeChouFragment freeChouFragment;
    /**
     * Preloaded ad for the exit dialog; null until loadExpressAd delivers one, and
     * showExitAdDialog falls back to a plain confirm while it is null.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Optional HQ tab description from the "main_btm" Intent extra; when present it supplies that
     * tab's title, icon URL and page type.
     */
    private BottomButtonBean bottomButton;

    //权限
    private RxPermissions permissionHelper;
    /**
     * All five must already be granted for requestPermissions to skip the prompt, yet only the
     * READ_PHONE_STATE result leads to fetchAppConfig.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Opens a blocking network stream, so it is called only from the worker thread in
     * setTabIconFromUrl; try-with-resources closes the stream, and null comes back on IOException.
     */
    private Drawable createDrawableFromUrl(String url) {
        try (InputStream is = new URL(url).openStream()) {
            return Drawable.createFromStream(is, "ic_tab_mf.png");
        } catch (IOException e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Time of the last clipboard read; checkClipboardOnResume skips reads within 2000 ms of it.
     */
    private long lastBackTime = 0L;

    /**
     * Reads the clipboard only on the SY, HQ and BY tabs, assuming SY while the group is unbound.
     * Example: a read at 10000 ms stores 10000, a resume at 11500 is skipped (1500 < 2000) without
     * moving the stamp, and one at 12100 reads again.
     */
    private void checkClipboardOnResume() {
        int currentId = R.id.rbSY;
        if (group != null) {
            currentId = group.getCheckedRadioButtonId();
        }
        if (currentId == R.id.rbSY || currentId == R.id.rbHQ || currentId == R.id.rbBY) {
            long current = System.currentTimeMillis();
            if (current - lastBackTime < 2000L) {
                return;
            } else {
                lastBackTime = System.currentTimeMillis();
            }
            readClipboardUrl();
        }
    }

    private void readClipboardUrl() {
        // subscribeOn(mainThread) makes the emitter read the clipboard on the main thread, and
        // doOnNext, placed before observeOn, runs there too, so the dialogs below are created on
        // the UI thread. An empty clipboard only completes and emits nothing.
        Flowable.create((FlowableOnSubscribe<String>) emitter -> {
            String content = ClipboardHelper.getText(this);
            if (!TextUtils.isEmpty(content)) {
                emitter.onNext(content);
            } else {
                emitter.onComplete();
            }
        }, BackpressureStrategy.LATEST)
                .doOnNext(url -> {
                    try {
                        // Text that AppUtils treats as a URL, or that starts with the fixed
                        // short-link prefix, is searched as it is, with isLink passed as false.
                        if (AppUtils.isUrl(url) || url.startsWith("https://s.click.taobao.com")) {//链接
                            searchKeyword(url, false);
                        } else {//口令
                            // Otherwise a key is pulled out of the text: a key wrapped in "$#$#$"
                            // at both ends has every marker removed, so "$#$#$abc$#$#$" opens the
                            // keyword dialog with "abc"; a key that is itself a URL is searched;
                            // anything else opens the keyword dialog unchanged.
                            String key = ClipboardHelper.extractKey(url);
                            if (key.startsWith("$#$#$") && key.endsWith("$#$#$")) {
                                key = key.replaceAll("\\$#\\$#\\$", "");
                                openSearchText(key);
                            } else if (AppUtils.isUrl(key)) {
                                searchKeyword(key, false);
                            } else {
                                openSearchText(key);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while classifying is printed and dropped, so that clipboard
                        // value shows no dialog.
                        e.printStackTrace();
                    }

                })
                .doOnComplete(() -> {
                })
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();

    }

    /**
     * Does nothing while permissionHelper is null. When all five are granted it fetches the config
     * at once; otherwise, after a 10 ms timer, ensureEach requests them and emits one result per
     * permission, and only a granted READ_PHONE_STATE calls fetchAppConfig, so denying it skips
     * the config report for this launch.
     */
    private void requestPermissions() {
        if (permissionHelper != null) {
            boolean isAllGranted = true;
            for (String permission : permissions) {
                if (!permissionHelper.isGranted(permission)) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                fetchAppConfig();
            } else {
                Observable.timer(10L, TimeUnit.MILLISECONDS)
                        .compose(permissionHelper.ensureEach(permissions))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(permission -> {
                            String logStr = "权限名称:" + permission.name + ",申请结果:" + permission.granted;

                            if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                                if (permission.granted) {//获取到了电话权限
                                    fetchAppConfig();
                                }
                            }
                        });

            }
        }
    }

    /**
     * The network check only shows a toast and does not stop the rest. The Flowable completes only
     * when getConfig() returns null, and only then does doOnComplete, placed after observeOn(io),
     * report UV with a callback holding this activity and the config and send app event 2 on an io
     * thread; with a non-null config the stream neither emits nor completes, so nothing is
     * reported.
     */
    private void fetchAppConfig() {
        try {
            boolean isConnected = CityFetcher.isNetworkAvailable(this);
            if (!isConnected) {//网络不可用
                AppUtils.showToast("网络不可用");
            }

            AppConfig cf = new AppConfig();
            Flowable.create((FlowableOnSubscribe<Integer>) emitter -> {
                if (cf.getConfig() == null) {
                    emitter.onComplete();
                }
            }, BackpressureStrategy.LATEST)
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        TaojingkeCallback taojingkeCallback = new TaojingkeCallback(MainActivity.this, cf);
                        ShopApi.reportUv(taojingkeCallback);

                        StatsHelper.onAppEvent(getApplicationContext(), 2);
                    })
                    .subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps rows whose state is 0 and, when some match, makes them the unread list; the count is
     * then taken from messages, so with no match it keeps the earlier size (0 on first load). Null
     * or empty results change nothing.
     */
    private void loadMessages() {
        messageManager.load(results -> {
            if (results != null && results.size() > 0) {
                RealmQuery<MessageBean> query = results.where();
                query.equalTo("state", 0);
                List<MessageBean> list = query.findAll();
                if (list != null && list.size() > 0) {
                    messages = list;
                }
                messageCount = messages.size();
                updateBadge();
                myFragment.setMessageCount(messageCount);
            }
        });
    }

    //加载原生广告
    private void loadExpressAd() {
        // Preloads only in app mode 1; the requested width is 80 percent of screenWidth, e.g. 1080
        // px gives 864. Only the first returned ad is kept, and an error leaves expressAd
        // unchanged.
        if (AppUtils.getAppMode(this) != 1) {
            return;
        }

        CsjAdManager adManager = CsjAdManager.getInstance(this);
        adManager.loadExpressAd(0, 1,
                (int) (screenWidth * 0.8), new ExpressAdCallback() {

                    @Override
                    protected void onAdLoaded(List<TTNativeExpressAd> ads) {
                        if (ads != null && ads.size() > 0) {
                            expressAd = ads.get(0);
                        }
                    }

                    @Override
                    protected void onAdError() {
                        //广告加载失败
                    }

                });
    }

    /**
     * Records the exit event; confirming dismisses the dialog and finishes the activity, while the
     * show and close callbacks do nothing.
     */
    private void showExitConfirm() {
        EventTracker.trackExit(0, "");

        ConfirmDialog dialog = new ConfirmDialog(this, "确定不再逛一会了吗？");
        dialog.setListener(new AdClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    /**
     * The dialog is not shown directly here; it is filled from the render callbacks, with
     * setAdView on success and showWithoutAd on render or ad failure.
     */
    private void showExitAdDialog() {
        if (expressAd == null) {
            showExitConfirm();
            return;
        }

        AdDialog dialog = new AdDialog(this);
        dialog.setListener(new AdClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 0 keeps the user in the app, dismissing the dialog and loading a fresh ad
                // for the next exit; any other tag finishes the activity.
                int tag = (int) v.getTag();
                if (tag == 0) {
                    loadExpressAd();

                    dialog.dismiss();
                } else {
                    finish();
                }
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }
        });

        CsjAdManager adManager = CsjAdManager.getInstance(this);
        adManager.showExpressAd(expressAd, new ExpressAdInteractionListener() {
            @Override
            protected void onRenderSuccess(View adView) {
                super.onRenderSuccess(adView);

                dialog.setAdView(adView);
            }

            @Override
            protected void onRenderFail() {
                super.onRenderFail();

                dialog.showWithoutAd();
            }

            @Override
            protected void onAdFail() {
                super.onAdFail();

                dialog.showWithoutAd();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Order here: agreement dialog, permission requests (which may fetch the config), unread
        // messages, then start statistics.
        showAgreementDialog();
        requestPermissions();
        loadMessages();

        StatsHelper.onAppEvent(this, 0);
        StatsHelper.onAppStart(this);

        // In app mode 1 the first launch only stores startup_time as 1 and returns; any later
        // launch, with a stored count of 1 or more, shows the startup dialog, whose button opens
        // GuideActivity under request code 3002 for onActivityResult.
        if (AppUtils.getAppMode(this) == 1) {
            int count = SpUtils.getInt(this, "startup_time");
            if (count <= 0) {
                SpUtils.put(this, "startup_time", 1);
                return;
            }

            StartupDialog dialog = new StartupDialog(this);
            dialog.setListener(new AdClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getApplicationContext(), GuideActivity.class), 3002);
                    StatsHelper.onGuideEvent(getApplicationContext(), 1);
                    dialog.dismiss();
                }

                @Override
                public void onClose() {

                }

                @Override
                public void onShow() {
                    StatsHelper.onGuideEvent(getApplicationContext(), 0);
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // The message model, unread list and permission helper created here are what loadMessages
        // and requestPermissions work on.
        messageManager = new MessageModel();
        messages = new ArrayList<>();
        permissionHelper = new RxPermissions(this);

        if (getIntent() != null) {
            // Null when the launch Intent has no "main_btm" extra, which leaves the HQ tab with
            // its default title, icon and FreeChouFragment.
            bottomButton = (BottomButtonBean) getIntent().getSerializableExtra("main_btm");
        }

        // Starts the exit-dialog ad load early so it may be ready by the first back press.
        loadExpressAd();
    }

    @Override
    protected void initView() {
        super.initView();

        // The bar takes the full width and bottomBarHeight, centred in its RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bottomBarHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        group.setLayoutParams(params);

        group.setOnCheckedChangeListener(this);

        // Icons are square at half the bar height, e.g. 120 px gives 60 px.
        int iconSize = (int) (bottomBarHeight * 0.5);
        rbSY.setText(getString(tabTitleIds[0]));
        setTabIcon(rbSY, tabIconIds[0], iconSize);
        rbFL.setText(getString(tabTitleIds[1]));
        setTabIcon(rbFL, tabIconIds[1], iconSize);

        // With bottomButton present, the HQ title comes from it and the icon loads from its URL on
        // a worker thread, so that icon appears later than the others.
        if (bottomButton != null) {
            rbHQ.setText(bottomButton.getName());
            setTabIconFromUrl(rbHQ, bottomButton.getIconUrl(), iconSize);
        } else {
            rbHQ.setText(getString(tabTitleIds[2]));
            setTabIcon(rbHQ, tabIconIds[2], iconSize);
        }
        rbBY.setText(getString(tabTitleIds[3]));
        setTabIcon(rbBY, tabIconIds[3], iconSize);
        rbWD.setText(getString(tabTitleIds[4]));
        setTabIcon(rbWD, tabIconIds[4], iconSize);

        fragments = new SparseArray<>();
        fragments.append(R.id.rbSY, new MainFragment());
        fragments.append(R.id.rbFL, new GuessFragment());

        // The page type picks the HQ content: H5Fragment when it is non-zero, else
        // FreeChouFragment, so a bottomButton with page type 0 gives its own title and icon but
        // FreeChouFragment content.
        if (bottomButton != null && bottomButton.getPageType() != 0) {
            fragments.append(R.id.rbHQ, new H5Fragment(bottomButton));
        } else {
            // freeChouFragment is assigned only in this branch, so it stays null when HQ shows an
            // H5Fragment; onBackPressed then shows the exit dialog as on the other tabs.
            freeChouFragment = new FreeChouFragment();
            fragments.append(R.id.rbHQ, freeChouFragment);
        }

        fragments.append(R.id.rbBY, new NineFragment());
        myFragment = new MyFragment();
        fragments.append(R.id.rbWD, myFragment);

        // The listener is set above, so this check runs onCheckedChanged and shows MainFragment as
        // the first page.
        group.check(R.id.rbSY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 3002 is the GuideActivity request from loadData; a true "state" extra opens the new-user
        // guide, while a missing or false one does nothing.
        if (requestCode == 3002) {
            if (data != null && data.hasExtra("state") && data.getBooleanExtra("state", false)) {
                showNewUserGuide();
            }
        }
    }

    private void showNewUserGuide() {
        NewUserGuideDialog dialog = new NewUserGuideDialog(this);
        dialog.setListener(new AdClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Stores the guide flag and checks the WD tab, which swaps MyFragment in
                    // through onCheckedChanged; a failure is printed and leaves the dialog open.
                    SpUtils.put(getApplicationContext(), "new_user_guide", true);
                    group.check(rbWD.getId());

                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        try {
            // On the HQ tab with FreeChouFragment, back goes to the fragment and no exit dialog
            // appears. Any exception here closes the activity.
            if (group.getCheckedRadioButtonId() == R.id.rbHQ && freeChouFragment != null) {
                freeChouFragment.checkReturnUrl();
            } else {
                showExitAdDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();

            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each change replaces the container content with the cached instance for checkedId, so
        // returning to a tab reuses the same fragment object.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mainContainer, fragments.get(checkedId))
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the message model from initData, skipped when it was never created.
        if (messageManager != null) {
            messageManager.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The badge is refreshed before the clipboard check, which may open a dialog.
        updateBadge();
        checkClipboardOnResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Skips empty text and text made only of spaces, e.g. "   " becomes "" and shows nothing.
     * Confirming opens SearchActivity with the text as "keyword"; showing and closing are only
     * tracked.
     */
    private void openSearchText(String key) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(key.replace(" ", ""))) {
            KeywordDialog dialog = new KeywordDialog(this, key);
            dialog.setListener(new AdClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    StatsHelper.onClipboardEvent(getApplicationContext(), 3);
                    EventTracker.trackClipboard(3, key);

                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), SearchActivity.class);
                    intent.putExtra("keyword", key);
                    startActivity(intent);
                }

                @Override
                public void onClose() {
                    StatsHelper.onClipboardEvent(getApplicationContext(), 5);
                    EventTracker.trackClipboard(4, key);
                }

                @Override
                public void onShow() {
                    StatsHelper.onClipboardEvent(getApplicationContext(), 1);
                    EventTracker.trackClipboard(2, key);
                }
            });
            dialog.show();
        }
    }

    /**
     * setCompoundDrawables uses the bounds as given, so setBounds is needed for the icon to draw
     * at size by size; it sits above the text with 5 px padding.
     */
    private void setTabIcon(RadioButton tab, int resId, int size) {
        Drawable icon = getResources().getDrawable(resId);
        icon.setBounds(0, 0, size, size);
        tab.setCompoundDrawables(null, icon, null, null);
        tab.setCompoundDrawablePadding(5);
    }

    /**
     * The download runs on a new thread because createDrawableFromUrl blocks, and the result is
     * posted to the tab's UI thread. A null drawable makes setBounds throw, which is caught, so
     * the tab then keeps no icon.
     */
    private void setTabIconFromUrl(RadioButton tab, String iconUrl, int size) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Drawable drawable = createDrawableFromUrl(iconUrl);
                    drawable.setBounds(0, 0, size, size);

                    tab.post(() -> {
                        tab.setCompoundDrawables(null, drawable, null, null);
                        tab.setCompoundDrawablePadding(5);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * SearchApi answers through one of three callbacks: a smart-search result opens the product
     * dialog as type 0, a plain search shows only its first item as type 1 and ignores an empty
     * list, and an error falls back to the keyword dialog with the original text.
     */
    protected void searchKeyword(String key, boolean isLink) {
        SearchApi.search(key, isLink, new SearchCallback() {

            @Override
            public void onSmartSearch(SmartSearchBean data) {
                super.onSmartSearch(data);

                WareBean item = SmartSearchBean.parse(data);
                showProductResult(0, item);
            }

            @Override
            public void onSearch(List<SearchBean> datas) {
                super.onSearch(datas);

                if (datas != null && datas.size() > 0) {
                    WareBean item = SearchBean.parse(datas.get(0));
                    showProductResult(1, item);
                }
            }

            @Override
            public void onError(int code, Exception e) {
                super.onError(code, e);

                openSearchText(key);
            }
        });
    }

    /**
     * Type 0 opens DetailActivity with the item serialized by fastjson as "data"; any other type
     * opens SearchActivity with the item name as keyword. Closing the dialog, not confirming it,
     * clears the clipboard.
     */
    private void showProductResult(int type, WareBean item) {
        ProductDialog dialog = new ProductDialog(this, item);
        dialog.setListener(new AdClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackClipboard(1, item.getSid());

                dialog.dismiss();

                if (type == 0) {//商品详情
                    StatsHelper.onClipboardEvent(getApplicationContext(), 2);

                    Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                    intent.putExtra("data", JSON.toJSONString(item));
                    startActivity(intent);
                } else {
                    StatsHelper.onClipboardEvent(getApplicationContext(), 3);

                    Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                    intent.putExtra("keyword", item.getSname());
                    startActivity(intent);
                }
            }

            @Override
            public void onClose() {
                StatsHelper.onClipboardEvent(getApplicationContext(), 4);

                ClipboardHelper.clear(MainActivity.this);
            }

            @Override
            public void onShow() {
                StatsHelper.onClipboardEvent(getApplicationContext(), 0);
                EventTracker.trackClipboard(0, item.getSid());
            }
        });
        dialog.show();
    }

    /**
     * Takes a new unread count for the badge; MyFragment is not updated here.
     */
    @Override
    public void onMessageCountChanged(int count) {
        messageCount = count;

        updateBadge();
    }

    /**
     * rbWD is null before binding and after unbind, so a call outside that span changes nothing.
     */
    private void updateBadge() {
        if (rbWD != null) {
            rbWD.setBadgeCount(messageCount);
        }
    }

    //User Argument
    private void showAgreementDialog() {
        // Skipped once "user_argument" is true. Tag 0 opens the service agreement page and 1 the
        // privacy page, both from app assets in H5Activity; tag 2 dismisses and ends the whole
        // process with System.exit.
        boolean sign = SpUtils.getBoolean(this, "user_argument");
        if (sign) {
            return;
        }

        AgreementDialog dialog = new AgreementDialog(this);
        dialog.setListener(new AdClickListener() {
            @Override
            public void onClick(View v) {
                int btnTag = (int) v.getTag();
                switch (btnTag) {
                    case 1:
                        Intent intent2 = new Intent(getApplicationContext(), H5Activity.class);
                        intent2.putExtra("link", "file:////android_asset/private.html");
                        intent2.putExtra("title", "隐私政策");
                        startActivity(intent2);
                        break;
                    case 2:
                        dialog.dismiss();

                        System.exit(0);
                        break;
                    case 0:
                        Intent intent = new Intent(getApplicationContext(), H5Activity.class);
                        intent.putExtra("link", "file:////android_asset/announce.html");
                        intent.putExtra("title", "服务协议");
                        startActivity(intent);
                        break;

                }
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }
}

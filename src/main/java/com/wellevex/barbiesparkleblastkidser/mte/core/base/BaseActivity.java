/*
 * Base for the app's activities, built on RxAppCompatActivity. A subclass supplies getLayoutId and
 * overrides only the hooks it needs. The bound views and size fields are ready from initData on,
 * because they are set before the hooks run. setTitleText wires the shared title bar, and
 * onDestroy releases the bindings.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;

/**
 * Sets the layout, binds its views and works out the screen sizes, then runs initData, initView
 * and loadData in that order.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    protected Unbinder unbinder;
    protected int screenWidth;
    /** A seventh of the screen width. */
    protected int bottomBarHeight;
    /** A sixth of the screen width. */
    protected int baseSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding, since ButterKnife looks up the annotated views in the
        // content view.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Example: a screen 1080 px wide gives 1080 / 7 = 154 px.
        bottomBarHeight = screenWidth / 7;
        baseSize = AppUtils.getBaseSize(this);
        initData();
        initView();
        loadData();
    }

    protected abstract int getLayoutId();

    /** Runs before the views are set up. */
    protected void initData() {
    }

    /** Sets up the bound views. */
    protected void initView() {
    }

    /** Runs once the views are set up. */
    protected void loadData() {
    }

    /**
     * Passes the count straight on, so an activity reacts by overriding onMessageCountChanged
     * only.
     */
    public void setMessageCount(int count) {
        onMessageCountChanged(count);
    }

    /** Called with each new count of unread messages. */
    public void onMessageCountChanged(int count) {
    }

    /** Shows the title in the included title bar, whose back arrow closes the screen. */
    protected void setTitleText(String title) {
        // Needs title_text and title_back in the current layout; without them findViewById returns
        // null and the calls below throw.
        TextView titleText = findViewById(R.id.title_text);
        titleText.setText(title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is still null if onCreate stopped before binding, hence the check.
        if (unbinder != null) unbinder.unbind();
    }
}

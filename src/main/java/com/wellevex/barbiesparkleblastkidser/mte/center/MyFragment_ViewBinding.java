/*
 * Looks up each of MyFragment's views in the source layout by id and assigns it to the matching
 * field, failing at once if a view is missing or of the wrong type. The seven clickable views
 * share one debouncing listener that forwards to the fragment's onClick. unbind undoes all of it
 * by nulling every field and detaching the listener, and it must be the last call made on the
 * binding.
 */
package com.wellevex.barbiesparkleblastkidser.mte.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

/**
 * Fills MyFragment's header fields from my_header and sends taps on the icon, phone, withdraw and
 * order views to MyFragment.onClick.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the binding as already released.
     */
    private MyFragment target;
    /**
     * The views that get the shared click listener, kept so unbind detaches exactly the same set.
     */
    private View[] clickViews;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source; the description string names the
        // field, and the method where one is bound, in that error message.
        target.mHolder = Utils.findRequiredView(source, R.id.my_holder, "field 'mHolder'");
        // The AsType lookups also cast the view, so a layout element of another type fails here
        // rather than at a later use.
        target.mAdvContent = Utils.findRequiredViewAsType(source, R.id.my_adv_content, "field 'mAdvContent'", RelativeLayout.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.my_icon, "field 'mIcon' and method 'onClick'", ImageView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'mPhone' and method 'onClick'", TextView.class);
        target.mAlt = Utils.findRequiredViewAsType(source, R.id.my_alt, "field 'mAlt'", TextView.class);
        target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.my_account_layout, "field 'mAccountLayout'", RelativeLayout.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'mMoney'", TextView.class);
        target.mTixian = Utils.findRequiredViewAsType(source, R.id.my_tixian_btn, "field 'mTixian' and method 'onClick'", TextView.class);
        target.mOrderAdd = Utils.findRequiredViewAsType(source, R.id.my_order_add, "field 'mOrderAdd' and method 'onClick'", TextView.class);
        target.mOrderComing = Utils.findRequiredViewAsType(source, R.id.my_order_coming, "field 'mOrderComing' and method 'onClick'", TextView.class);
        target.mOrderIn = Utils.findRequiredViewAsType(source, R.id.my_order_in, "field 'mOrderIn' and method 'onClick'", TextView.class);
        target.mOrderFail = Utils.findRequiredViewAsType(source, R.id.my_order_fail, "field 'mOrderFail' and method 'onClick'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.my_banner, "field 'mBanner'", Banner.class);
        target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.my_service_layout, "field 'mServiceLayout'", LinearLayout.class);
        target.mServRecycler = Utils.findRequiredViewAsType(source, R.id.my_serv_recycler, "field 'mServRecycler'", RecyclerView.class);

        // Must come after the lookups above, because it reads the fields they just filled.
        clickViews = new View[]{target.mIcon, target.mPhone, target.mTixian, target.mOrderAdd,
                target.mOrderComing, target.mOrderIn, target.mOrderFail};
        // One listener instance serves all seven views; DebouncingOnClickListener drops a click
        // that follows too soon after the last one, so a quick double tap reaches onClick once.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        for (View view : clickViews) view.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Allowed once only; a second call throws.
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer holds the fragment once unbind has started.
        this.target = null;

        // Nulling the fields drops the fragment's references into the view tree, so the views can
        // be collected while the fragment object lives on.
        target.mHolder = null;
        target.mAdvContent = null;
        target.mIcon = null;
        target.mPhone = null;
        target.mAlt = null;
        target.mAccountLayout = null;
        target.mMoney = null;
        target.mTixian = null;
        target.mOrderAdd = null;
        target.mOrderComing = null;
        target.mOrderIn = null;
        target.mOrderFail = null;
        target.mBanner = null;
        target.mServiceLayout = null;
        target.mServRecycler = null;

        // Removing the listener breaks the views' path back to the fragment through the anonymous
        // listener.
        for (View view : clickViews) view.setOnClickListener(null);
        clickViews = null;
    }
}

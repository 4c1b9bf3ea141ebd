/*
 * Base for title-only screens: a subclass supplies just a title string id, and initView turns it
 * into the title text on the shared activity_plain layout.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;

/**
 * A plain screen showing its title only.
 */
public abstract class PlainActivity extends BaseActivity {

    /** The string resource of the title. */
    protected abstract int getTitleId();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView() {
        super.initView();
        // getTitleId is called during initView, so a subclass must return a valid string id
        // without relying on fields it sets later.
        setTitleText(getString(getTitleId()));
    }
}

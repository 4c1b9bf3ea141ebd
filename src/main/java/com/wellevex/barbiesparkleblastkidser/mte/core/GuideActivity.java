/*
 * Sets its result as soon as its views are built, so any way of leaving, the title bar's back
 * arrow included, returns RESULT_OK with state true.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core;

import android.content.Intent;

import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.cmp.PlainActivity;

/**
 * A plain screen with its title. Its result tells MainActivity (request 3002) to show the new-user
 * guide.
 */
public class GuideActivity extends PlainActivity {

    @Override
    protected int getTitleId() {
        return R.string.title_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        setResult(RESULT_OK, new Intent().putExtra("state", true));
    }
}

package com.wellevex.barbiesparkleblastkidser.mte.core;

import android.content.Intent;

import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;

/**
 * A plain screen with its title. Its result tells MainActivity (request 3002) to show the new-user
 * guide.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.title_guide));
        setResult(RESULT_OK, new Intent().putExtra("state", true));
    }
}

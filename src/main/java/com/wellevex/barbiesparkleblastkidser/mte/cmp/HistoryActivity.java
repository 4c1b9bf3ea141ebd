package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;

/**
 * A plain screen with its title only.
 */
public class HistoryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.title_history));
    }
}

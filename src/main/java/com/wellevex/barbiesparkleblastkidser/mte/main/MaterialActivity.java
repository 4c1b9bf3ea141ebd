/*
 * Puts the intent's "title" in the title bar and places a MaterialFragment for the intent's "mid"
 * in the container.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;

/**
 * Hosts the material list of one material id ("mid") under the given "title".
 */
public class MaterialActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getIntent().getStringExtra("title"));
        // If the "mid" extra is absent, the fragment receives null rather than an empty string.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.material_container, MaterialFragment.newInstance(getIntent().getStringExtra("mid")))
                .commit();
    }
}

/*
 * A plain screen whose only content is the collect title supplied through PlainActivity.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import com.wellevex.barbiesparkleblastkidser.mte.R;

public class CollectActivity extends PlainActivity {

    @Override
    protected int getTitleId() {
        return R.string.title_collect;
    }
}

/*
 * A plain screen showing only the school title, from PlainActivity.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import com.wellevex.barbiesparkleblastkidser.mte.R;

public class SchoolActivity extends PlainActivity {

    @Override
    protected int getTitleId() {
        return R.string.title_school;
    }
}

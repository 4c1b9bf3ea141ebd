/*
 * A plain screen showing only the info title, from PlainActivity.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import com.wellevex.barbiesparkleblastkidser.mte.R;

public class InfoActivity extends PlainActivity {

    @Override
    protected int getTitleId() {
        return R.string.title_info;
    }
}

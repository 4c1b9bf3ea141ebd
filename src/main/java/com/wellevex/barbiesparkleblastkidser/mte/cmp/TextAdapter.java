package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseVH;

import java.util.List;

/**
 * One line of text per row, for the plain lists of the account and search screens.
 */
public class TextAdapter extends BaseAdapter<String> {

    public TextAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, String item) {
        super.convert(helper, item);
        helper.setText(R.id.text_item, item);
    }
}

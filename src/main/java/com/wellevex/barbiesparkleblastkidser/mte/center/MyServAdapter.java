/*
 * Binds each ServItem to a grid cell, putting its title string resource into serv_title and
 * showing serv_badge only while the item's flag is set.
 */
package com.wellevex.barbiesparkleblastkidser.mte.center;

import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseVH;

import java.util.List;

/**
 * MyFragment's service grid: the entry title, and a red dot while its badge is on.
 */
public class MyServAdapter extends BaseAdapter<ServItem> {

    public MyServAdapter(int layoutResId, List<ServItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, ServItem item) {
        super.convert(helper, item);
        helper.setText(R.id.serv_title, item.getTitleRes());
        // setGone(true) hides the dot, so the flag is inverted here: showBadge false means the
        // badge is gone.
        helper.setGone(R.id.serv_badge, !item.isShowBadge());
    }
}

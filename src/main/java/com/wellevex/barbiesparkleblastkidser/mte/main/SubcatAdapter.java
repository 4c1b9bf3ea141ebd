/*
 * Binds one subcategory tile in the header grid: the picture from getScpic, loaded through
 * BaseAdapter.loadImage and sized from baseSize, and the name from getSubcname.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseVH;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.DtkSubcat;

import java.util.List;

public class SubcatAdapter extends BaseAdapter<DtkSubcat> {

    public SubcatAdapter(int layoutResId, @Nullable List<DtkSubcat> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseVH helper, DtkSubcat item) {
        super.convert(helper, item);

        ImageView img = helper.getView(R.id.sub_cat_img);
        loadImage(img, item.getScpic());
        // Image width is 80% of baseSize with wrapped height; baseSize 200 gives 160. It is
        // centred with 20 above and 10 below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (baseSize * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        // Params are rebuilt on every bind, so a recycled tile gets the current baseSize width.
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 20, 0, 10);
        img.setLayoutParams(params);

        helper.setText(R.id.sub_cat_name, item.getSubcname());
    }
}

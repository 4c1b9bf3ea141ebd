/*
 * Binds one goods item into a two-column grid tile: side margins that depend on the item's
 * position, a product image, a title led by a shop-type icon, a red coupon badge, an optional
 * yellow rebate badge, the price after the coupon and a struck-through original price. It keeps no
 * state of its own; sizes come from baseSize, and images and resources come through BaseAdapter's
 * loadImage and getRes.
 */
package com.wellevex.barbiesparkleblastkidser.mte.main;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseVH;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.RankBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.PriceFormatter;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.DrawableSpan;

import java.util.List;

public class SubListAdapter extends BaseAdapter<RankBean> {

    public SubListAdapter(int layoutResId, @Nullable List<RankBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseVH helper, RankBean item) {
        super.convert(helper, item);
        LinearLayout.LayoutParams rootParams;

        // alternate side margins for the two grid columns
        int pos = helper.getLayoutPosition() + getHeaderLayoutCount();
        rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootParams.topMargin = 20;
        // E.g. layout position 1 with one header gives pos 2, even, so 20 left and 10 right; the
        // next item gives 3 and the mirrored 10 and 20, leaving 20 between the columns.
        if (pos % 2 == 0) {
            rootParams.leftMargin = 20;
            rootParams.rightMargin = 10;
        } else {
            rootParams.leftMargin = 10;
            rootParams.rightMargin = 20;
        }
        helper.setLayoutParams(R.id.tj_item, rootParams);
        helper.setCornerRadius(R.id.tj_item, 20);

        ImageView img = helper.getView(R.id.tj_item_img);
        loadImage(img, item.getMainPic(), new float[]{20, 20, 0, 0});

        // Two leading spaces: the icon span covers the first, and the second keeps a gap before
        // the title.
        SpannableString tname = new SpannableString("  " + item.getTitle());
        // Shop type 0 picks R.mipmap.taobao; any other value picks R.mipmap.tmall.
        Drawable shopIcon = getRes().getDrawable(item.getShopType() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        // Square icon a third of baseSize; baseSize 300 gives 100 by 100.
        shopIcon.setBounds(0, 0, baseSize / 3, baseSize / 3);
        tname.setSpan(new DrawableSpan(shopIcon), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView name = helper.getView(R.id.tj_item_name);
        name.setText(tname);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getRes().getColor(R.color.redb));
        drawable.setCornerRadius(10);
        helper.getView(R.id.tj_item_coupon).setBackground(drawable);
        // The coupon amount is padded with a space on each side inside a red rounded background.
        helper.setText(R.id.tj_item_coupon, " " + PriceFormatter.format(item.getCouponPrice()) + "元券 ");

        // The rebate badge shows only when rebates are on and fcode is positive; a formatted value
        // starting with "0.0", such as "0.05", hides it too. Every branch sets visibility because
        // recycled views keep the previous item's state.
        if (AppUtils.isRebateOn() && item.getFcode() > 0) {
            String fanli = AppUtils.formatFcode(item.getFcode());
            if (fanli.startsWith("0.0")) {
                helper.getView(R.id.tj_item_fanli).setVisibility(View.GONE);
            } else {
                GradientDrawable drawable1 = new GradientDrawable();
                drawable1.setColor(getRes().getColor(R.color.yellow));
                drawable1.setCornerRadius(10);
                helper.getView(R.id.tj_item_fanli).setBackground(drawable1);
                helper.getView(R.id.tj_item_fanli).setVisibility(View.VISIBLE);
                helper.setText(R.id.tj_item_fanli, " 返" + fanli + "元 ");
            }
        } else {
            helper.getView(R.id.tj_item_fanli).setVisibility(View.GONE);
        }

        SpannableString price = new SpannableString("券后￥" + PriceFormatter.format(item.getActualPrice()));
        // Index 3 skips the three-character prefix 券后￥, so only the amount is drawn at 18dp; a
        // formatted 9.9 gives a span over indexes 3 to 6.
        price.setSpan(new AbsoluteSizeSpan(18, true), 3, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tj_item_price, price);

        TextView sprice = helper.getView(R.id.tj_item_sprice);
        sprice.setText("原价" + PriceFormatter.format(item.getOriginalPrice()));
        // setFlags replaces every paint flag with strike-through plus anti-aliasing rather than
        // adding to the current ones.
        sprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}

/*
 * Fills one product card from a TbMaterielBean: margins set by whether the position is even or
 * odd, a rounded card and image, a title with a badge drawn over its first character, price, sales
 * and after-coupon texts, and a coupon box shown only when there is a coupon. Both the badge and
 * the price label depend on whether userType is 0.
 */
package com.wellevex.barbiesparkleblastkidser.mte.other;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseVH;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.TbMaterielBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.PriceFormatter;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.DrawableSpan;

import java.util.List;

public class TypeAdapter extends BaseAdapter<TbMaterielBean> {

    public TypeAdapter(int layoutResId, @Nullable List<TbMaterielBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, TbMaterielBean item) {
        super.convert(helper, item);

        // The layout position counts every adapter row, including any header.
        int loc = helper.getLayoutPosition();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 20;

        // Even and odd positions mirror their side margins, so two neighbouring cards leave 10 +
        // 10 = 20 px between them, matching the 20 px outer edges; for example, position 3 gets
        // left 10 and right 20.
        if(loc % 2 == 0){
            //左边
            lp.leftMargin = 20;
            lp.rightMargin = 10;
        }else{
            lp.leftMargin = 10;
            lp.rightMargin = 20;
        }

        helper.setLayoutParams(R.id.type_item,lp);
        helper.setCornerRadius(R.id.type_item,20.0f);
        loadImage(helper.getView(R.id.type_item_img),item.getPictUrl(),new float[]{20,20,0,0});
        // Two leading spaces: the span below draws the badge over the first one, and the second
        // keeps it apart from the title.
        String text = "  " + item.getTitle();
        SpannableString spannableString = new SpannableString(text);
        // A userType of 0 picks one badge, and any other value picks the other; the price label
        // below follows the same test.
        Drawable mall = getRes().getDrawable(item.getUserType() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        // The badge is square at a third of baseSize; for example, 90 gives 30 px.
        mall.setBounds(0, 0,baseSize / 3, baseSize / 3);// 设置边界
        DrawableSpan span = new DrawableSpan(mall);
        spannableString.setSpan(span, 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.type_item_name,spannableString);
        // Float.parseFloat throws on a non-numeric string and on null, so a bad price stops the
        // whole bind.
        float zkPrice = Float.parseFloat(item.getZkFinalPrice());
        float coupPrice = item.getCouponAmount();
        // The after-coupon label shows this result.
        float savePrice = PriceFormatter.subtract(zkPrice,coupPrice);
        helper.setText(R.id.type_item_sprice,(item.getUserType() == 0 ? "淘宝价￥" : "天猫价￥")
                +PriceFormatter.format(zkPrice));
        helper.setText(R.id.type_item_sales,item.getVolume() + "人付款");
        helper.setText(R.id.type_item_quanhou,"券后￥" + PriceFormatter.format(savePrice));

        // A coupon box 0.4 × baseSize high, truncated, so 90 gives 36 px, placed against the
        // parent's right edge.
        if(coupPrice > 0){
            RelativeLayout copLayout = helper.getView(R.id.type_cop_layout);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int)(0.4 * baseSize));
            layoutParams.setMargins(0,20,0,30);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            copLayout.setLayoutParams(layoutParams);
            copLayout.setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.type_item_coup)).setText(PriceFormatter.format(coupPrice)+"元券");
        }else{
            // Views are recycled, so the box must be hidden again here; otherwise a card that once
            // showed a coupon would keep showing it.
            helper.getView(R.id.type_cop_layout).setVisibility(View.GONE);
        }
    }

}

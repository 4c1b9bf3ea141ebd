/*
 * Renders each ZtkBean as a full-width horizontal card. The card has an image twice baseSize wide,
 * a title, an optional rebate label, the after-coupon price, and a struck-through price made from
 * coupon plus after-coupon price. It also shows the coupon amount, a gradient button and the sale
 * count. Sizes are derived from baseSize, so cards scale with it.
 */
package com.wellevex.barbiesparkleblastkidser.mte.other;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseVH;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.ZtkBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.PriceFormatter;

import java.util.List;

public class NineAdapter extends BaseAdapter<ZtkBean> {
    public NineAdapter(int layoutResId, @Nullable List<ZtkBean> data) {
        super(layoutResId, data);
    }
    
    @Override
    protected void convert(BaseVH vh, ZtkBean item) {
        super.convert(vh, item);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 20 on the left, top and right and none at the bottom, so stacked cards end
        // up 20 apart.
        params.setMargins(20, 20, 20, 0);
        
        vh.setLayoutParams(R.id.nine_item, params);
        vh.setCornerRadius(R.id.nine_item, 20f);
        
        ImageView itemImg = vh.getView(R.id.nine_item_pic);
        itemImg.setLayoutParams(new LinearLayout.LayoutParams(baseSize * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadImage(itemImg, item.getWhite_image(), new float[]{20, 0, 0, 20});
        
        vh.setText(R.id.nine_item_name, item.getTao_title());
        
        float coupon = item.getCoupon_info_money();
        float halfPrice = item.getQuanhou_jiage();
        // PriceFormatter.add combines the coupon and the after-coupon price into the value shown
        // struck through below.
        float price = PriceFormatter.add(coupon, halfPrice);
        // The formatted fcode string is parsed back to a float. Float.parseFloat throws
        // NumberFormatException if that string is not a number.
        float fcode = Float.parseFloat(AppUtils.formatFcode(item.getFcode()));
        
        if (AppUtils.isRebateOn() && fcode > 0) {
            GradientDrawable fcodeDrawable = new GradientDrawable();
            fcodeDrawable.setStroke(2, getContext().getResources().getColor(R.color.red));
            fcodeDrawable.setCornerRadius(6);
    
            // The label gets only a red 2px outline with corner radius 6 and no fill.
            vh.getView(R.id.nine_item_fcode).setBackground(fcodeDrawable);
            vh.setText(R.id.nine_item_fcode, " 返" + PriceFormatter.format(fcode) + "元 ");
        } else {
            // A recycled row clears the label and border of the item it showed before.
            vh.getView(R.id.nine_item_fcode).setBackground(null);
            vh.setText(R.id.nine_item_fcode, "");
        }
        
        String halfPriceStr = "￥" + PriceFormatter.format(halfPrice);
        SpannableString halfPriceSpan = new SpannableString(halfPriceStr);
        // One 12dp span is applied to two strings: to the "￥" at index 0 here and to the trailing
        // "元" below.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        halfPriceSpan.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        vh.setText(R.id.nine_item_price, halfPriceSpan);
        
        TextView price2 = vh.getView(R.id.nine_item_sprice);
        price2.setText("￥" + PriceFormatter.format(price));
        // setFlags replaces every paint flag, so anti-aliasing is set again next to
        // strike-through.
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        
        String couponStr = PriceFormatter.format(coupon) + "元";
        SpannableString couponSpan = new SpannableString(couponStr);
        // Only the last character, "元", is drawn at 12dp; the amount keeps the view's own text
        // size.
        couponSpan.setSpan(absoluteSizeSpan, couponSpan.length() - 1, couponSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        vh.setText(R.id.nine_item_coupon, couponSpan);

        // The button is 1.5 times baseSize wide and half of baseSize tall, for example 150 by 50
        // when baseSize is 100.
        vh.getView(R.id.nine_item_btn).setLayoutParams(new LinearLayout.LayoutParams((int) (baseSize * 1.5), baseSize / 2));
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setColors(new int[]{getContext().getResources().getColor(R.color.redb), getContext().getResources().getColor(R.color.red)});
        btnBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // A radius of baseSize is more than half the button's height, so both ends are fully
        // rounded.
        btnBg.setCornerRadius(baseSize);
        vh.getView(R.id.nine_item_btn).setBackground(btnBg);
    
        // The sale count is followed directly by "已买" with no space.
        vh.setText(R.id.nine_item_sale, item.getSellCount() + "已买");
    }
}

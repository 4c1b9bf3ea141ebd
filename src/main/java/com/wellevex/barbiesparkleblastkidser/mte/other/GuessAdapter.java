/*
 * Renders each GuessLikeBean as a card in a two-column grid. The card's margins depend on its
 * column, and its title starts with a store icon. It also shows optional coupon and rebate badges,
 * an emphasized after-coupon price and a struck-through original price. Badge visibility is set on
 * every bind, so a recycled card never keeps the badge of the item it showed before.
 */
package com.wellevex.barbiesparkleblastkidser.mte.other;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseVH;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.GuessLikeBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.PriceFormatter;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.DrawableSpan;

import java.util.List;

public class GuessAdapter extends BaseAdapter<GuessLikeBean> {
    public GuessAdapter(int layoutResId, @Nullable List<GuessLikeBean> data) {
        super(layoutResId, data);
    }
    
    @Override
    protected void convert(BaseVH vh, GuessLikeBean item) {
        super.convert(vh, item);
        // Adds the header count to the layout position before choosing the column. With one
        // header, layout position 1 gives 2, which is even, so the margins are 20 on the left and
        // 10 on the right.
        int position = vh.getLayoutPosition() + getHeaderLayoutCount();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 20;
        // two-column grid: even positions are the left column
        if ((position) % 2 == 0) {
            params.leftMargin = 20;
            params.rightMargin = 10;
        } else {
            params.leftMargin = 10;
            params.rightMargin = 20;
        }
        
        vh.setLayoutParams(R.id.guess_item, params);
        vh.setCornerRadius(R.id.guess_item, 20f);
        
        // The radii array is handed to BaseAdapter's loadImage, whose corner order is defined
        // there.
        loadImage(vh.getView(R.id.guess_item_img), item.getPict_url(), new float[]{20, 20, 0, 0});
        
        // The first of the two leading spaces is replaced by the icon span below, and the second
        // separates the icon from the title.
        String tfstr = "  " + item.getTao_title();
        TextView guessTitle = vh.getView(R.id.guess_item_name);
        SpannableString spannableString = new SpannableString(tfstr);
        // A user_type of 0 selects one store icon, and any other value selects the other.
        Drawable drawable = getContext().getResources().getDrawable((item.getUser_type() == 0) ? R.mipmap.taobao : R.mipmap.tmall);
        // The icon is drawn as a square a third of baseSize on each side.
        drawable.setBounds(0, 0, baseSize / 3, baseSize / 3);
        DrawableSpan span = new DrawableSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers only index 0, so only the first space turns into the icon.
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        guessTitle.setText(spannableString);

        float coupon = item.getCoupon_info_money();
        float qh = item.getQuanhou_jiage();
        float size = item.getSize();
        
        if (coupon > 0) {
            TextView guessCop = vh.getView(R.id.guess_item_cop);
            // Padding spaces widen the badge around the formatted coupon amount.
            guessCop.setText("  " + PriceFormatter.format(coupon) + "元券  ");
            GradientDrawable copDrawable = new GradientDrawable();
            copDrawable.setColor(getRes().getColor(R.color.red));
            copDrawable.setCornerRadius(10f);
            guessCop.setBackground(copDrawable);
            guessCop.setVisibility(View.VISIBLE);
        } else {
            // A coupon of 0 or less hides the badge with GONE, so it takes no space in the card.
            vh.getView(R.id.guess_item_cop).setVisibility(View.GONE);
        }
        
        // The rebate badge needs both the global rebate switch and a positive fcode. Otherwise it
        // is hidden.
        if (AppUtils.isRebateOn() && item.getFcode() > 0) {
            String commission = AppUtils.formatFcode(item.getFcode());
            TextView guessFanli = vh.getView(R.id.guess_item_fanli);
            guessFanli.setText("  返" + commission + "元  ");
            GradientDrawable fanliDrawable = new GradientDrawable();
            fanliDrawable.setColor(getRes().getColor(R.color.yellowb));
            fanliDrawable.setCornerRadius(10f);
            guessFanli.setBackground(fanliDrawable);
            guessFanli.setVisibility(View.VISIBLE);
        } else {
            vh.getView(R.id.guess_item_fanli).setVisibility(View.GONE);
        }
        
        SpannableString priceBuilder = new SpannableString("券后￥" + PriceFormatter.format(qh));
        // "券后￥" is three characters, so spans starting at index 3 cover only the number. For
        // "券后￥19.9", "19.9" becomes 18dp and bold.
        priceBuilder.setSpan(new AbsoluteSizeSpan(18, true), 3, priceBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceBuilder.setSpan(new StyleSpan(Typeface.BOLD), 3, priceBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        vh.setText(R.id.guess_item_price, priceBuilder);
        
        TextView price = vh.getView(R.id.guess_item_sprice);
        price.setText("原价:" + PriceFormatter.format(size));
        // setFlags replaces the whole flag set, so anti-aliasing is listed again next to
        // strike-through.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}

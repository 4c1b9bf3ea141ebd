/*
 * Builds its whole layout from a WareBean in the constructor: the name as the message, then the
 * picture, then the price line, then two buttons.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.WareBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.PriceFormatter;

/**
 * Shows the item found for the clipboard text: name, picture, price after coupon and coupon.
 * "查看" reports tag 0; "关闭" closes.
 */
public class ProductDialog extends BaseDialog {

    public ProductDialog(Context context, WareBean item) {
        super(context);
        setMessage(item.getSname());
        ImageView picture = new ImageView(context);
        // At least three base sizes tall, so the dialog has room for the picture before Glide
        // delivers it.
        picture.setMinimumHeight(AppUtils.getBaseSize(context) * 3);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(item.getSpic()).into(picture);
        addBody(picture);
        TextView price = new TextView(context);
        price.setGravity(Gravity.CENTER);
        String text = "券后￥" + PriceFormatter.format(item.getPrice());
        // The coupon part is added only when the coupon is above 0; with a coupon of 0 the line
        // shows the after-coupon price alone.
        if (item.getCoupon() > 0) text += "  券" + PriceFormatter.format(item.getCoupon()) + "元";
        price.setText(text);
        addBody(price);
        addButton("关闭", v -> cancel());
        addButton("查看", 0);
    }
}

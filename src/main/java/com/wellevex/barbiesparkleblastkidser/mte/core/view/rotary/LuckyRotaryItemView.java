/*
 * One prize cell of the rotary grid. It inflates its own layout, sizes the prize image from the
 * base size, and can take a starting image and name from XML attributes. After that, the owner
 * fills it through showEmptyPrize, loadPrizeImage and setPrizeName. setFocused switches the cell
 * background between the normal and the focused image as the spin walks the grid.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view.rotary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellevex.barbiesparkleblastkidser.mte.core.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.glide.ImageLoader2;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;

public class LuckyRotaryItemView extends RelativeLayout implements RotaryFocusable {
    private View itemBackground;
    private TextView prizeName;
    private ImageView prizeImage;
    private int itemSize;

    /**
     * The order of this array fixes the TypedArray indices read in the constructor: index 0 is the
     * image and index 1 is the name.
     */
    private static final int[] ATTRS = {R.attr.prizeImg, R.attr.prizeName};

    public LuckyRotaryItemView(Context context) {
        this(context, null);
    }

    /**
     * Must run after itemSize is set, because the image slot is sized from it. With an itemSize of
     * 100, the image is 60 by 60 pixels (integer math, 100 * 3 / 5).
     */
    private void initViews(Context context) {
        inflate(context, R.layout.view_lucky_rotary_item, this);
        itemBackground = findViewById(R.id.item_bg);
        prizeName = findViewById(R.id.item_name);
        prizeImage = findViewById(R.id.item_image);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize * 3 / 5,itemSize * 3 / 5);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        prizeImage.setLayoutParams(layoutParams);
    }

    public LuckyRotaryItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyRotaryItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any exception during inflation or attribute reading is printed and swallowed, so the
        // child fields can stay null. Each public setter below checks its child for null before
        // using it.
        try {
            itemSize = AppUtils.getBaseSize(context);
            initViews(context);
            if(attrs != null){
                //obtain the attributes defined in the attrs.xml file
                TypedArray arr = context.obtainStyledAttributes(attrs, ATTRS);
                if(arr != null){
                    //prizeImg
                    Drawable drawable = arr.getDrawable(0);
                    if(drawable != null) {
                        prizeImage.setImageDrawable(drawable);
                    }
                    //prizeName
                    String name = arr.getString(1);
                    if(name != null){
                        prizeName.setText(name);
                    }
                    // Recycled only after both values have been read; the array must not be
                    // touched after this.
                    arr.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showEmptyPrize() {
        if(prizeImage != null) prizeImage.setImageResource(R.mipmap.prize_hb);
    }

    public void loadPrizeImage(int imageSize, String imgUrl){
        // Passes imageSize as both width and height to the loader; any value other than the
        // built-in prize ends up here as the image URL.
        if(prizeImage != null) ImageLoader2.load(getContext(), imgUrl, imageSize, imageSize, prizeImage);
    }

    public void setPrizeName(String name) {
        if(prizeName != null) prizeName.setText(name);
    }

    @Override
    public void setFocused(boolean focused) {
        if(itemBackground != null) itemBackground.setBackgroundResource(focused ? R.mipmap.lucky_prize_bg_focused : R.mipmap.lucky_prize_bg_normal);
    }

}

/*
 * Holder for one material list item; its parse is the only converter that computes the
 * after-coupon price instead of copying it.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean;

import com.wellevex.barbiesparkleblastkidser.mte.core.util.PriceFormatter;

/**
 * Item of the material lists. zkFinalPrice is the price before the coupon, as a decimal string;
 * userType 0 is Taobao, anything else Tmall.
 */
public class TbMaterielBean {
    private String itemId;
    private String pictUrl;
    private String title;
    private int userType;
    private String zkFinalPrice;
    private float couponAmount;
    private int volume;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * userType and volume are not carried over, and link stays null.
     */
    public static WareBean parse(TbMaterielBean bean) {
        // Parsed before the WareBean is built, so a null price throws NullPointerException and a
        // non-numeric one throws NumberFormatException, and no partial result is made.
        float zkPrice = Float.parseFloat(bean.getZkFinalPrice());
        WareBean ware = new WareBean();
        ware.setSid(bean.getItemId());
        ware.setSname(bean.getTitle());
        ware.setSpic(bean.getPictUrl());
        // The price handed on is PriceFormatter.subtract of the pre-coupon price and the coupon.
        // For example, "25.50" with couponAmount 5 passes 25.5 and 5, and the coupon itself is
        // copied unchanged.
        ware.setPrice(PriceFormatter.subtract(zkPrice, bean.getCouponAmount()));
        ware.setCoupon(bean.getCouponAmount());
        return ware;
    }
}

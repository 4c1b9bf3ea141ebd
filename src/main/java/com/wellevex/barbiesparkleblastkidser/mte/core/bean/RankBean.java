/*
 * Holder for one rank or category list item, converted to the shared WareBean form by parse.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean;

/**
 * Item of the rank and category lists. shopType 0 is Taobao, anything else Tmall.
 */
public class RankBean {
    private String id;
    private String mainPic;
    private String title;
    private int shopType;
    private float couponPrice;
    private float fcode;
    /**
     * The figure parse hands on as the WareBean price.
     */
    private float actualPrice;
    private float originalPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public float getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(float couponPrice) {
        this.couponPrice = couponPrice;
    }

    public float getFcode() {
        return fcode;
    }

    public void setFcode(float fcode) {
        this.fcode = fcode;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Takes actualPrice as the after-coupon price and couponPrice as the coupon; originalPrice,
     * shopType and fcode are left behind and link stays null. Example: originalPrice 59,
     * couponPrice 20 and actualPrice 39 give price 39 and coupon 20. A null bean throws
     * NullPointerException.
     */
    public static WareBean parse(RankBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getId());
        ware.setSname(bean.getTitle());
        ware.setSpic(bean.getMainPic());
        ware.setPrice(bean.getActualPrice());
        ware.setCoupon(bean.getCouponPrice());
        return ware;
    }
}

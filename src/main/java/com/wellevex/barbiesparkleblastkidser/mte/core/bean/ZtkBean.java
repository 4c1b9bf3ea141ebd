/*
 * Holder for one 9.9 list item, converted to WareBean by parse.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean;


/**
 * Item of the 9.9 lists. quanhou_jiage is the price after the coupon.
 */
public class ZtkBean {
    private String tao_id;
    private String white_image;
    private String tao_title;
    private float coupon_info_money;
    private float quanhou_jiage;
    private float fcode;
    private int sellCount;

    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public String getWhite_image() {
        return white_image;
    }

    public void setWhite_image(String white_image) {
        this.white_image = white_image;
    }

    public String getTao_title() {
        return tao_title;
    }

    public void setTao_title(String tao_title) {
        this.tao_title = tao_title;
    }

    public float getCoupon_info_money() {
        return coupon_info_money;
    }

    public void setCoupon_info_money(float coupon_info_money) {
        this.coupon_info_money = coupon_info_money;
    }

    public float getQuanhou_jiage() {
        return quanhou_jiage;
    }

    public void setQuanhou_jiage(float quanhou_jiage) {
        this.quanhou_jiage = quanhou_jiage;
    }

    public float getFcode() {
        return fcode;
    }

    public void setFcode(float fcode) {
        this.fcode = fcode;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    /**
     * Uses white_image as the picture and copies quanhou_jiage and coupon_info_money unchanged;
     * fcode and sellCount are dropped and link stays null. Example: quanhou_jiage 9.9 and
     * coupon_info_money 3 give price 9.9 and coupon 3. A null bean throws NullPointerException.
     */
    public static WareBean parse(ZtkBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getTao_id());
        ware.setSname(bean.getTao_title());
        ware.setSpic(bean.getWhite_image());
        ware.setPrice(bean.getQuanhou_jiage());
        ware.setCoupon(bean.getCoupon_info_money());
        return ware;
    }
}

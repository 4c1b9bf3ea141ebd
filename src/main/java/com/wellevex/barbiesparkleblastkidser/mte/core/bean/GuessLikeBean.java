/*
 * Holder for one item of that list, plus parse, which turns it into the shared WareBean form read
 * by the product dialog and the detail screen.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean;

/**
 * Item of the "guess you like" list. size is the price before the coupon, quanhou_jiage the price
 * after it; user_type 0 is Taobao, anything else Tmall.
 */
public class GuessLikeBean {
    private String tao_id;
    private String pict_url;
    private String tao_title;
    private int user_type;
    private float coupon_info_money;
    private float quanhou_jiage;
    private float size;
    private float fcode;

    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getTao_title() {
        return tao_title;
    }

    public void setTao_title(String tao_title) {
        this.tao_title = tao_title;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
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

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getFcode() {
        return fcode;
    }

    public void setFcode(float fcode) {
        this.fcode = fcode;
    }

    /**
     * Copies only id, title, picture, the after-coupon price and the coupon; size, user_type and
     * fcode are dropped and link stays null. Example: size 29.9, coupon_info_money 10 and
     * quanhou_jiage 19.9 give a WareBean with price 19.9 and coupon 10. A null bean throws
     * NullPointerException.
     */
    public static WareBean parse(GuessLikeBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getTao_id());
        ware.setSname(bean.getTao_title());
        ware.setSpic(bean.getPict_url());
        ware.setPrice(bean.getQuanhou_jiage());
        ware.setCoupon(bean.getCoupon_info_money());
        return ware;
    }
}

/*
 * Common target of every parse method in this package: whatever list an item came from, the dialog
 * and the detail screen read it through these six fields.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean;

/**
 * The item form shared by the product dialog and the detail screen. price is the price after the
 * coupon, coupon the coupon amount.
 */
public class WareBean {
    private String sid;
    private String sname;
    private String spic;
    /**
     * ProductDialog shows this after its 券后￥ label and shows the coupon only when it is above 0.
     */
    private float price;
    private float coupon;
    /**
     * Set only by SearchBean.parse, and so by SmartSearchBean.parse; null for items from the other
     * lists.
     */
    private String link;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSpic() {
        return spic;
    }

    public void setSpic(String spic) {
        this.spic = spic;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

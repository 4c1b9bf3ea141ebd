/*
 * Holder for one search result, converted to WareBean by parse; SmartSearchBean reuses both its
 * fields and its parse.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean;


/**
 * Search hit. price is the price after the coupon.
 */
public class SearchBean {
    private String itemId;
    private String title;
    private String pic;
    private float price;
    private float coupon;
    private String link;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    /**
     * The only parse that carries the link over, so a WareBean built from any other bean has a
     * null link. price and coupon are copied as they are, since price is already the after-coupon
     * figure.
     */
    public static WareBean parse(SearchBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getItemId());
        ware.setSname(bean.getTitle());
        ware.setSpic(bean.getPic());
        ware.setPrice(bean.getPrice());
        ware.setCoupon(bean.getCoupon());
        ware.setLink(bean.getLink());
        return ware;
    }
}

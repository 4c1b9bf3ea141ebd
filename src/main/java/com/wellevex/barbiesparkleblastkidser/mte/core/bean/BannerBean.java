/*
 * Plain holder for one banner entry, with a getter and setter per field and no checks; strings
 * left unset stay null and btype defaults to 0.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean;

/**
 * Home banner. btype says what links holds; shops is a WareBean as JSON.
 */
public class BannerBean {
    private int btype;
    private String links;
    /**
     * Kept as raw JSON text; reading it as a WareBean is left to the caller.
     */
    private String shops;
    private String bname;
    private String bicon;

    public int getBtype() {
        return btype;
    }

    public void setBtype(int btype) {
        this.btype = btype;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getShops() {
        return shops;
    }

    public void setShops(String shops) {
        this.shops = shops;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getBicon() {
        return bicon;
    }

    public void setBicon(String bicon) {
        this.bicon = bicon;
    }
}

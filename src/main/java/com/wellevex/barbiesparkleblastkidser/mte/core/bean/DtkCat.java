/*
 * Serializable holder for one category and its subcategory list; the list's DtkSubcat elements are
 * serializable too, so they go along when it is serialized.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top category with its subcategories.
 */
public class DtkCat implements Serializable {
    private int cid;
    private String cname;
    /**
     * Stays null until set.
     */
    private List<DtkSubcat> subcategories;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public List<DtkSubcat> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<DtkSubcat> subcategories) {
        this.subcategories = subcategories;
    }
}

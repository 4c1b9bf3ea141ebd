/*
 * Serializable holder for one entry of a DtkCat's subcategory list.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean;

import java.io.Serializable;

/**
 * Subcategory; scpic is its icon URL.
 */
public class DtkSubcat implements Serializable {
    /**
     * A String, unlike the parent DtkCat's int cid.
     */
    private String subcid;
    private String subcname;
    private String scpic;

    public String getSubcid() {
        return subcid;
    }

    public void setSubcid(String subcid) {
        this.subcid = subcid;
    }

    public String getSubcname() {
        return subcname;
    }

    public void setSubcname(String subcname) {
        this.subcname = subcname;
    }

    public String getScpic() {
        return scpic;
    }

    public void setScpic(String scpic) {
        this.scpic = scpic;
    }
}

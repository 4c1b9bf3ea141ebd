/*
 * Plain serializable holder for the bottom tab's settings, so the whole bean can be passed in an
 * Intent or Bundle extra.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean;

import java.io.Serializable;

/**
 * The configurable bottom tab: its title, icon URL, page link, and pageType (0 keeps the built-in page).
 */
public class BottomButtonBean implements Serializable {
    private String name;
    private String iconUrl;
    private String link;
    /**
     * Defaults to 0, so a bean whose pageType was never set keeps the built-in page.
     */
    private int pageType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}

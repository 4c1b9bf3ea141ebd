/*
 * Adds no fields; its static parse hides SearchBean's and simply delegates to it.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean;

/**
 * The one item a search matched exactly (a link or a product code).
 */
public class SmartSearchBean extends SearchBean {

    public static WareBean parse(SmartSearchBean bean) {
        return SearchBean.parse(bean);
    }
}

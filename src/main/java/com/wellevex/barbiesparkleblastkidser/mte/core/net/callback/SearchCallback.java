/*
 * Result hooks for a search, each empty, so a caller overrides only the outcomes it handles.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.net.callback;

import com.wellevex.barbiesparkleblastkidser.mte.core.bean.SearchBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.SmartSearchBean;

import java.util.List;

/**
 * Result of SearchApi.search: one matched item, a list of candidates, or an error.
 */
public class SearchCallback {

    public void onSmartSearch(SmartSearchBean data) {
    }

    public void onSearch(List<SearchBean> datas) {
    }

    /**
     * code comes from the caller of this hook.
     */
    public void onError(int code, Exception e) {
    }
}

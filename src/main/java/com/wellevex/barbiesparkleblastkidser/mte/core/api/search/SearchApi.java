/*
 * Sends the keyword as a form parameter in a POST, with a flag saying whether it is a link, and
 * parses the reply with fastjson. The reply becomes either one smart result or a list of results
 * for the SearchCallback. A reply that came back but could not be used is reported with code -1,
 * while a failed request keeps its own code.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.api.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.SearchBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.SmartSearchBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.SearchCallback;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Product search by keyword or by a shared link.
 */
public class SearchApi {
    private static final String SEARCH_URL = "https://api.deals.example/tjk/api/v1/search";

    /**
     * A reply {"smart": item} goes to onSmartSearch, {"list": [items]} to onSearch. A failed
     * request, or a body that is neither, goes to onError.
     */
    public static void search(String key, boolean isLink, SearchCallback callback) {
        OkHttpUtils.post().url(SEARCH_URL)
                .addParams("keyword", key)
                .addParams("link", isLink ? "1" : "0")
                .build()
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject body;
                        // A body that is not JSON makes parseObject throw; the exception goes to
                        // onError(-1, e) instead of escaping the callback.
                        try {
                            body = JSON.parseObject(response);
                        } catch (Exception e) {
                            callback.onError(-1, e);
                            return;
                        }
                        // The key smart is checked first, so a body with both keys goes only to
                        // onSmartSearch. The null check before each lookup sends a null parse
                        // result to onError.
                        if (body != null && body.containsKey("smart")) {
                            callback.onSmartSearch(body.getObject("smart", SmartSearchBean.class));
                        } else if (body != null && body.containsKey("list")) {
                            // Each array element is mapped to a SearchBean; for example, a list of
                            // two objects gives a two-element list.
                            callback.onSearch(body.getJSONArray("list").toJavaList(SearchBean.class));
                        } else {
                            // The raw reply goes into the exception message so the caller can see
                            // what came back.
                            callback.onError(-1, new IllegalStateException("unexpected reply: " + response));
                        }
                    }

                    @Override
                    public void onFailure(int code, Exception e) {
                        callback.onError(code, e);
                    }
                });
    }
}

/*
 * Holds the fixed addresses of the app's web pages and adds the user's pid and utoken to the
 * free-draw page as URL parameters.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.util;

import android.content.Context;
import android.net.Uri;

import com.wellevex.barbiesparkleblastkidser.mte.core.bean.user.UserBean;

/**
 * Addresses of the web pages the app shows.
 */
public class UrlConfig {
    private static final String FREE_URL = "https://h5.shop.example/mfc/#/";
    private static final String PAGE_URL = "https://h5.shop.example/ms/#/";

    /**
     * The free-draw page, carrying the user's pid and utoken when a user is given.
     */
    public static String getFreeUrl(Context context, UserBean user) {
        if (user == null) {
            // No user gives the bare page, with no parameters.
            return FREE_URL;
        }
        // Uri.encode escapes reserved characters, so a token containing & or = cannot split the
        // query. The parameters come after the "#/" fragment, so they belong to the fragment
        // route, not to the server query.
        return FREE_URL + "?pid=" + Uri.encode(user.getPid()) + "&utoken=" + Uri.encode(user.getUtoken());
    }

    public static String getPageUrl() {
        return PAGE_URL;
    }
}

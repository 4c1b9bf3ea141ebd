/*
 * Reads the nine_titles string array from resources on each call. Arrays.asList returns a
 * fixed-size list, so add or remove throws UnsupportedOperationException.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.data;

import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseApplication;

import java.util.Arrays;
import java.util.List;

/**
 * Tab titles of the 9.9 page; a tab's position is its category index.
 */
public class TitleProvider {

    public static List<String> getTitles() {
        return Arrays.asList(BaseApplication.getInstance().getResources().getStringArray(R.array.nine_titles));
    }
}

package com.wellevex.barbiesparkleblastkidser.mte.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens an app's page in an app market.
 */
public class MarketUtils {

    /**
     * marketPkg picks the market app; when empty the system chooses. Throws
     * ActivityNotFoundException when no market is installed.
     */
    public static void openMarket(Context context, String pkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            // Pinning skips the choice of app; if that market is not installed, the start throws.
            intent.setPackage(marketPkg);
        }
        // Added so that a context which is not an Activity, such as the application, can start the
        // intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

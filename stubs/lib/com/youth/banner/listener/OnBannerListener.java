// Stand-in for the banner library's 1.x API (not served; the served 2.x has another API under the same names).
package com.youth.banner.listener;

/** Receives banner page clicks. */
public interface OnBannerListener {

    /** @param position index of the clicked page in the images list */
    void OnBannerClick(int position);
}

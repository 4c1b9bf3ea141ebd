// Stand-in for the ad SDK (not served; a real one fetches ads over the network): serves plain placeholder ads.
package com.bytedance.sdk.openadsdk;

/** What to load: how many ads and their size in dp (height 0: chosen by the ad). */
public class AdSlot {

    final int adCount;
    final float width;
    final float height;

    private AdSlot(Builder builder) {
        adCount = builder.adCount;
        width = builder.width;
        height = builder.height;
    }

    /** Builder. */
    public static class Builder {

        private int adCount = 1;
        private float width;
        private float height;

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}

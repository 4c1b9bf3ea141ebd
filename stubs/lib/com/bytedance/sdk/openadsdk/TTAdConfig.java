// Stand-in for the ad SDK (not served; a real one fetches ads over the network): serves plain placeholder ads.
package com.bytedance.sdk.openadsdk;

/** SDK settings given to {@link TTAdSdk#init}. */
public class TTAdConfig {

    final String appId;
    final boolean debug;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
    }

    /**
     * Builder. Only the app id and debug logging matter to placeholder ads; the other settings
     * (video views, notifications, landing pages, downloads, processes) are accepted and have no effect.
     */
    public static class Builder {

        private String appId;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        /** Logs each ad load. */
        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}

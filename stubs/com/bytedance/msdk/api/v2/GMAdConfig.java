// Stand-in: the ad SDK is not served.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {

    public String appId;
    public String appName;
    public boolean debug;
    public GMConfigUserInfoForSegment userInfoForSegment;
    public GMPrivacyConfig privacyConfig;

    public static class Builder {

        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfoForSegment) {
            config.userInfoForSegment = userInfoForSegment;
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            config.privacyConfig = privacyConfig;
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}

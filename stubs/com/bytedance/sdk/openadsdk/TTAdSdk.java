// Stand-in: the ad SDK is not served.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    public static TTAdSdk getAdManager() {
        return new TTAdSdk();
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}

// Stand-in: the ad SDK is not served.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {

    // Serves no ads: keeps the latest config.
    public static GMAdConfig config;

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}

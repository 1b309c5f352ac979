// Stand-in: the ad SDK is not served.
package com.bytedance.msdk.api.v2;

public interface GMPrivacyConfig {

    boolean isCanUseLocation();

    boolean isCanUsePhoneState();

    boolean isCanUseWifiState();

    boolean appList();

    boolean isCanUseAndroidId();

    boolean isCanUseMacAddress();

    boolean isCanUseOaid();

    boolean isCanUseWriteExternal();

    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();
}

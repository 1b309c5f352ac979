/*
 * Configures a mediation ad SDK at module start and routes "show ad" events to ad objects that
 * `ULAdvManager` has registered for this class. `onInitModule` first registers the event listeners
 * and creates a fresh native-ad manager. It then reads the app id, app name and privacy switches
 * from merged config and passes them through `buildConfig` into `GMMediationAdSdk.initialize`.
 * Right after `initialize` returns, it pushes init state true to every ad object listed under this
 * class's simple name. Each show event is resolved to one ad object by a key built from the class
 * name, the ad kind and a `param` value taken from the event data.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.base.ULApplication;
import cn.norrovia.base.ULLog;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.ULAdvBase;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvNativeManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULGetDeviceId;
import cn.norrovia.utils.ULTool;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.eclipsesource.json.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ULAdvMToutiao extends ULAdvBase {

    private static final String TAG = "ULAdvMToutiao";

    /**
     * Static and replaced on every `onInitModule` call, so `getNativeManager` returns null until
     * the module has been initialised once.
     */
    private static ULAdvNativeManager nativeManager;

    /**
     * Public names that identify the normal and native advertisers; nothing in this class reads
     * them.
     */
    public static final String NORMAL_ADVERTISER = "ULMToutiaoAdv";
    public static final String NATIVE_ADVERTISER = "ULMToutiaoNativeAdv";

    public ULAdvMToutiao() {
    }

    @Override
    public void onInitModule() {
        ULLog.i(TAG, "onInitModule!");
        addListener();
        bindNativeManager();

        String appId = ULTool.getMergeJsonConfigString("s_sdk_adv_toutiao_appid", "");
        String appName = ULTool.getMergeJsonConfigString("app_name", "");
        // When this config object is absent, null is passed on and `buildConfig` sets no privacy
        // config at all.
        JsonObject forbidUserInfo = ULTool.getMergeJsonConfigObject("o_sdk_adv_mtoutiao_forbid_user_info", null);

        GMMediationAdSdk.initialize(ULApplication.getMApplication(), buildConfig(appId, appName, forbidUserInfo, false));
        // Runs as soon as `initialize` returns; no SDK callback is awaited before ad objects are
        // told the main class is ready.
        notifyInitState(true);
        ULLog.i(TAG, "onInitModule:当前穿山甲聚合sdk版本号为：" + GMMediationAdSdk.getSdkVersion());
        ULLog.i(TAG, "onInitModule:当前穿山甲sdk版本号为：" + TTAdSdk.getAdManager().getSDKVersion());
    }

    /**
     * Builds the SDK config from the given values. It also tags the user with the device-derived
     * user id, the fixed group "valid-user" and an "emulator" flag of "1" or "0".
     */
    private static GMAdConfig buildConfig(String appId, String appName, JsonObject forbidUserInfo, boolean isDebug) {
        GMPrivacyConfig privacyConfig = null;
        if (forbidUserInfo != null) {
            // A permission is granted only when its value is exactly 1, so 0, 2 or any other
            // number denies it. The first four switches default to 0 (denied when the key is
            // missing).
            final int useLocation = ULTool.GetJsonValInt(forbidUserInfo, "useLocation", 0);
            final int usePhoneState = ULTool.GetJsonValInt(forbidUserInfo, "usePhoneState", 0);
            final int useWifiState = ULTool.GetJsonValInt(forbidUserInfo, "useWifiState", 0);
            final int useAppList = ULTool.GetJsonValInt(forbidUserInfo, "useAppList", 0);
            // From here on, the switches default to 1, so these permissions are granted unless the
            // config explicitly sets another value.
            final int useAndroidId =  ULTool.GetJsonValInt(forbidUserInfo, "useAndroidId", 1);
            final int useMacAddress =  ULTool.GetJsonValInt(forbidUserInfo, "useMacAddress", 1);
            final int useOaid = ULTool.GetJsonValInt(forbidUserInfo, "useOaid", 1);
            final int useWriteExternal = ULTool.GetJsonValInt(forbidUserInfo, "useWriteExternal", 1);
            final int usePersonalAds = ULTool.GetJsonValInt(forbidUserInfo, "usePersonalAds", 1);
            final int useProgrammaticRecommend = ULTool.GetJsonValInt(forbidUserInfo, "useProgrammaticRecommend", 1);
            privacyConfig = new GMPrivacyConfig() {
                @Override
                public boolean isCanUseLocation() {
                    return useLocation == 1;
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return usePhoneState == 1;
                }

                @Override
                public boolean isCanUseWifiState() {
                    return useWifiState == 1;
                }

                @Override
                public boolean appList() {
                    return useAppList == 1;
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return useAndroidId == 1;
                }

                @Override
                public boolean isCanUseMacAddress() {
                    return useMacAddress == 1;
                }

                @Override
                public boolean isCanUseOaid() {
                    return useOaid == 1;
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return useWriteExternal == 1;
                }

                @Override
                public boolean isLimitPersonalAds() {
                    // Inverted on purpose because the SDK asks whether to limit: usePersonalAds 1
                    // gives false (personal ads allowed), and 0 or a missing-but-overridden value
                    // gives true.
                    return usePersonalAds != 1;
                }

                @Override
                public boolean isProgrammaticRecommend() {
                    return useProgrammaticRecommend == 1;
                }
            };
        }

        GMConfigUserInfoForSegment gmConfigUserInfoForSegment = new GMConfigUserInfoForSegment();
        gmConfigUserInfoForSegment.setUserId(ULGetDeviceId.getUserId(ULApplication.getMApplication()));
        gmConfigUserInfoForSegment.setUserValueGroup("valid-user");
        Map<String, String> adCustomInfo = new HashMap<>();
        // The emulator check is made once, while the config is built, and is sent as a string
        // custom segment value.
        if (ULTool.isEmulator()) {
            adCustomInfo.put("emulator", "1");
        } else {
            adCustomInfo.put("emulator", "0");
        }
        gmConfigUserInfoForSegment.setCustomInfos(adCustomInfo);

        return new GMAdConfig
                .Builder()
                .setAppId(appId)
                .setAppName(appName)
                .setDebug(isDebug)
                .setConfigUserInfoForSegment(gmConfigUserInfoForSegment)
                .setPrivacyConfig(privacyConfig)
                .build();
    }

    @Override
    public void onDisposeModule() {
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject jsonObject) {
        return null;
    }

    @Override
    public String onJsonRpcCall(String s) {
        return null;
    }

    @Override
    public String onJsonAPI(String s) {
        return null;
    }

    private void bindNativeManager() {
        nativeManager = new ULAdvNativeManager();
    }

    public static ULAdvNativeManager getNativeManager() {
        return nativeManager;
    }

    @Override
    public void addListener() {
        // Each name becomes one event, e.g. "Video" listens on "eventShowMToutiaoVideoAdv"; adding
        // an ad kind here needs a matching ad-object key registered in `ULAdvManager`.
        final String[] advNames = new String[]{
                "Inter", "Video", "Banner", "Banner300_250",
                "Banner300_150", "InterVideo", "InterFull", "NativeInter",
                "NativeBanner", "NativeEmbed"
        };
        for (final String advName : advNames) {
            ULEventDispatcher.getInstance().addEventListener("eventShowMToutiao" + advName + "Adv", -1, new ULEvent.EventCallBack() {
                @Override
                public void callEvent(ULEvent ulEvent) {
                    // Stops other listeners on the same event once this one has taken it.
                    ulEvent.stopImmediatePropagation();

                    JsonObject jo = (JsonObject) ulEvent.data;
                    String param = ULTool.GetJsonVal(jo, "param", "");
                    // The key joins the simple class name, the ad kind and `param`, e.g. kind
                    // "Video" with param "1" looks up "ULAdvMToutiaoVideo_1"; an absent `param`
                    // yields a key ending in "_".
                    ULAdvObjectBase advObject = ULAdvManager.getAdvObjectByAdvKey(ULAdvMToutiao.class.getSimpleName() + advName + "_" + param);
                    // With no matching object, the event is consumed and a toast is shown, but no
                    // ad is attempted.
                    if (advObject == null) {
                        ULTool.showToast(NorroViaManager.getGameActivity(),"该参数无对应的广告对象，请检查是否与cop配置的参数一致相响应模板是否有正常使用");
                        return;
                    }
                    advObject.showAdv(jo);
                }
            });
        }
    }

    @Override
    public void notifyInitState(boolean isInitState) {
        // The list is keyed by this class's simple name; if no ad objects were registered under
        // it, nothing is notified.
        ArrayList<ULAdvObjectBase> advObjects = ULAdvManager.mainName_2_advObjectList.get(ULAdvMToutiao.class.getSimpleName());
        if (advObjects == null) {
            return;
        }
        for (ULAdvObjectBase advObject : advObjects) {
            advObject.receiveMainClassInitState(isInitState);
        }
    }

    /**
     * Gives the SDK error's string form, or a fixed fallback message when the error is null, so
     * callers can log it without a null check.
     */
    public static String getErrMsg(AdError error) {
        return error != null ? error.toString() : "未知错误";
    }
}

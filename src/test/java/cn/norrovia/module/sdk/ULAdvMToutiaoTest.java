/*
 * Checks start-up and event routing end to end under Robolectric with the app's config.json: what
 * GMMediationAdSdk receives, how the privacy settings follow the config, and how show events reach
 * ad objects. ULAdvManager, the dispatcher and the cached config are static and no test clears
 * them, so the privacy test puts back the key it removes.
 */
package cn.norrovia.module.sdk;

import android.app.Activity;
import android.provider.Settings;

import cn.norrovia.base.*;
import cn.norrovia.base.adv.*;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.*;
import com.eclipsesource.json.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ULAdvMToutiaoTest {

    private static final String FORBID = "o_sdk_adv_mtoutiao_forbid_user_info";

    /**
     * A new list for each test instance, so it collects callbacks only from the objects and
     * listeners this test added.
     */
    private final List<Object> received = new ArrayList<>();

    private void register() {
        ULAdvManager.addAdvObject("ULAdvMToutiao", "ULAdvMToutiaoVideo_main", new ULAdvObjectBase() {
            @Override
            public void showAdv(JsonObject jsonObject) {
                received.add(jsonObject);
            }

            @Override
            public void receiveMainClassInitState(boolean isInitState) {
                received.add(isInitState);
            }
        });
    }

    /**
     * Runs the game's init on a fresh Robolectric activity and returns the config that
     * GMMediationAdSdk last received.
     */
    private static GMAdConfig start() {
        NorroViaManager.init(Robolectric.buildActivity(Activity.class).setup().get());
        return GMMediationAdSdk.config;
    }

    @Test
    public void startInitsAdSdkFromConfigAndTellsAdObjectsItIsReady() {
        // Sets the ANDROID_ID that ULGetDeviceId reads, which is expected back as the segment user
        // id.
        Settings.Secure.putString(ULApplication.getMApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        register();
        GMAdConfig config = start();
        assertEquals("5000001", config.appId);
        assertEquals("NorroVia Demo", config.appName);
        assertEquals("device-7", config.userInfoForSegment.userId);
        assertEquals("0", config.userInfoForSegment.customInfos.get("emulator"));
        // Because it was registered before start, the ad object received exactly one init state,
        // which is true.
        assertEquals(Arrays.asList(true), received);
        // A fingerprint starting with generic makes ULTool.isEmulator true, so the next start
        // reports emulator as 1.
        ShadowBuild.setFingerprint("generic");
        assertEquals("1", start().userInfoForSegment.customInfos.get("emulator"));
    }

    @Test
    public void privacyConfigFollowsForbidUserInfo() {
        GMPrivacyConfig privacy = start().privacyConfig;
        assertTrue(privacy.isCanUseLocation());
        assertFalse(privacy.isCanUsePhoneState());
        assertTrue(privacy.isCanUseOaid());
        assertTrue(privacy.isLimitPersonalAds());
        // The cached config is one shared object, so removing the key changes the next start and
        // would change every later test, which is why finally restores it.
        JsonObject config = ULTool.getMergeJsonConfig();
        JsonValue forbidUserInfo = config.get(FORBID);
        config.remove(FORBID);
        try {
            assertNull(start().privacyConfig);
        } finally {
            config.add(FORBID, forbidUserInfo);
        }
    }

    @Test
    public void showEventReachesItsAdObjectOnlyOrShowsToast() {
        // Start runs before register here, so this object gets no init state, and received should
        // hold only show data.
        start();
        register();
        ULEventDispatcher dispatcher = ULEventDispatcher.getInstance();
        // Expected never to run: a listener ahead of it has to stop both dispatches.
        dispatcher.addEventListener("eventShowMToutiaoVideoAdv", -2, e -> received.add("lower priority"));
        JsonObject data = Json.object().add("param", "main");
        dispatcher.dispatchEvent("eventShowMToutiaoVideoAdv", data);
        dispatcher.dispatchEvent("eventShowMToutiaoVideoAdv", Json.object().add("param", "x"));
        assertEquals(Arrays.asList(data), received);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("该参数无对应的广告对象"));
    }

    @Test
    public void nativeManagerIsNewAtEachInitAndErrMsgFallsBack() {
        start();
        ULAdvNativeManager first = ULAdvMToutiao.getNativeManager();
        start();
        assertNotNull(first);
        assertNotSame(first, ULAdvMToutiao.getNativeManager());
        // AdError's toString gives 20001: no fill, which getErrMsg should return unchanged; for
        // null it should return 未知错误.
        AdError error = new AdError(20001, "no fill");
        assertEquals(error.toString(), ULAdvMToutiao.getErrMsg(error));
        assertEquals("未知错误", ULAdvMToutiao.getErrMsg(null));
    }

    @Test
    public void dispatcherCallsHigherPriorityFirstThenInOrderAdded() {
        ULEventDispatcher dispatcher = ULEventDispatcher.getInstance();
        // Priority 5 is added between two priority-0 listeners yet runs first, and the two
        // priority-0 listeners keep the order they were added in.
        dispatcher.addEventListener("order", 0, e -> received.add("0 first"));
        dispatcher.addEventListener("order", 5, e -> received.add("5"));
        dispatcher.addEventListener("order", 0, e -> received.add("0 second"));
        dispatcher.dispatchEvent("order", null);
        assertEquals(Arrays.asList("5", "0 first", "0 second"), received);
    }
}

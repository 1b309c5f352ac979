/*
 * Runs the game's start-up once under Robolectric and prints what GMMediationAdSdk was initialized
 * with. It then fires one event named by system properties and prints the latest toast.
 */
package cn.norrovia.module.sdk;

import android.app.Activity;

import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.*;
import cn.norrovia.events.ULEventDispatcher;

import com.bytedance.msdk.api.v2.*;
import com.eclipsesource.json.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// The start: the game's part, then the event -Devent= with -Ddata=.
@RunWith(RobolectricTestRunner.class)
public class ULAdvMToutiaoExample {

    @Test
    public void run() {
        // Sends Android Log output, including ULLog.i, to the console.
        ShadowLog.stream = System.out;
        // Registered before init, so init can report its state to this object, as the tests
        // expect.
        ULAdvManager.addAdvObject("ULAdvMToutiao", "ULAdvMToutiaoVideo_main", new ULAdvObjectBase() {
            @Override
            public void showAdv(JsonObject jsonObject) {
                System.out.println("ULAdvMToutiaoVideo_main shown " + jsonObject);
            }

            @Override
            public void receiveMainClassInitState(boolean isInitState) {
                System.out.println("ULAdvMToutiaoVideo_main init state " + isInitState);
            }
        });
        NorroViaManager.init(Robolectric.buildActivity(Activity.class).setup().get());

        // privacyConfig is null when the config lacks o_sdk_adv_mtoutiao_forbid_user_info, and the
        // print below allows for that.
        GMAdConfig config = GMMediationAdSdk.config;
        GMPrivacyConfig privacy = config.privacyConfig;
        System.out.println("ad SDK got " + config.appId + ", " + config.appName + ", user " + config.userInfoForSegment.userId
                + ", " + config.userInfoForSegment.customInfos + (privacy == null ? ", no privacy config" : ", location "
                + privacy.isCanUseLocation() + ", phone state " + privacy.isCanUsePhoneState() + ", limit personal ads " + privacy.isLimitPersonalAds()));

        // Without -Ddata, Json.parse fails on null, while a missing -Devent reaches no listener.
        ULEventDispatcher.getInstance().dispatchEvent(System.getProperty("event"), Json.parse(System.getProperty("data")));
        // Prints null when no toast has been shown.
        System.out.println("latest toast: " + ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Starts the game's modules: init keeps the activity, then builds each class named in the config's
 * a_modules array through its no-argument constructor and runs its onInitModule.
 */
package cn.norrovia.base;

import android.app.Activity;

import cn.norrovia.base.adv.ULAdvBase;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonValue;

public class NorroViaManager {

    private static Activity gameActivity;

    // Called by the game's activity.
    public static void init(Activity activity) {
        // Stored before the loop, so modules can call getGameActivity while they initialize.
        gameActivity = activity;
        for (JsonValue moduleName : ULTool.getMergeJsonConfig().get("a_modules").asArray()) {
            try {
                ((ULAdvBase) Class.forName(moduleName.asString()).newInstance()).onInitModule();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static Activity getGameActivity() {
        return gameActivity;
    }
}

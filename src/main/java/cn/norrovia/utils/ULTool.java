/*
 * Helpers built around the app's config.json asset, which is read once and cached as one shared,
 * mutable JsonObject; emulator detection and toasts sit alongside them. A config read works only
 * after ULApplication's onCreate has run.
 */
package cn.norrovia.utils;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import cn.norrovia.base.ULApplication;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class ULTool {

    private static JsonObject mergeJsonConfig;

    /**
     * The first call parses the asset as UTF-8, and later calls return the same object, so a
     * change made to it is seen by every caller. A missing asset becomes a RuntimeException, and a
     * root that is not an object throws from asObject.
     */
    public static JsonObject getMergeJsonConfig() {
        if (mergeJsonConfig == null) {
            try (Reader reader = new InputStreamReader(ULApplication.getMApplication().getAssets().open("config.json"), "UTF-8")) {
                mergeJsonConfig = Json.parse(reader).asObject();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return mergeJsonConfig;
    }

    public static String getMergeJsonConfigString(String key, String defaultValue) {
        return GetJsonVal(getMergeJsonConfig(), key, defaultValue);
    }

    public static JsonObject getMergeJsonConfigObject(String key, JsonObject defaultValue) {
        JsonValue value = getMergeJsonConfig().get(key);
        // A present key whose value is not an object throws from asObject instead of falling back
        // to the default.
        return value != null ? value.asObject() : defaultValue;
    }

    /**
     * The default applies only when the key is missing; a value that is not a string throws.
     */
    public static String GetJsonVal(JsonObject jsonObject, String key, String defaultValue) {
        return jsonObject.getString(key, defaultValue);
    }

    public static int GetJsonValInt(JsonObject jsonObject, String key, int defaultValue) {
        return jsonObject.getInt(key, defaultValue);
    }

    public static boolean isEmulator() {
        // matches needs the whole hardware string to equal goldfish or ranchu, while the
        // fingerprint check needs only the prefix, so a fingerprint of generic counts as an
        // emulator.
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.matches("goldfish|ranchu");
    }

    public static void showToast(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Returns the Settings.Secure ANDROID_ID string, or null when that setting is absent.
 */
package cn.norrovia.utils;

import android.content.Context;
import android.provider.Settings;

public class ULGetDeviceId {

    public static String getUserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

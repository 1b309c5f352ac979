/*
 * Keeps the Application from onCreate for static access; getMApplication gives null until onCreate
 * has run.
 */
package cn.norrovia.base;

import android.app.Application;

public class ULApplication extends Application {

    private static Application mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
    }

    public static Application getMApplication() {
        return mApplication;
    }
}

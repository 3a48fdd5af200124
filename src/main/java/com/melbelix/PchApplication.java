/*
 * Sets up the application: installs MultiDex when the base context is attached, then on create
 * keeps the application context in a static field and configures MoEngage from manifest metadata.
 * onCreate logs, calls DexBridge.appClassOnCreateBefore, and then runs the safedk_ method, which
 * calls Application.onCreate through superOnCreate before any other setup. Other classes read the
 * saved context through getAppContext.
 */
package com.melbelix;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.moengage.core.DataCenter;
import com.moengage.core.MoEngage;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;
import com.moengage.pushbase.MoEPushHelper;
import com.moengage.unity.wrapper.MoEInitializer;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PchApplication extends Application {
    /**
     * Null until onCreate runs; getAppContext returns it as is.
     */
    private static Context context;

    public static void safedk_PchApplication_onCreate(PchApplication app) {
        app.superOnCreate();
        PchApplication.context = app.getApplicationContext();
        Log.d("PCHApplication", "onCreate: Called");
        ApplicationInfo applicationInfo = null;

        try {
            applicationInfo = app.getApplicationContext().getPackageManager().getApplicationInfo(app.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.d("PCHApplication", "onCreate: getApplicationContext Failed");
            e.printStackTrace();
        }

        // Null when the lookup failed or the manifest has no meta-data; each later read then falls
        // back to its default.
        Bundle bundle = applicationInfo != null ? applicationInfo.metaData : null;
        if (bundle != null) {
            List<String> keys = new ArrayList<>(bundle.keySet());
            for(int i = 0; i < keys.size(); i++) {
                Log.d("PCHApplication", "Bundle Keys: " + i + " - " + keys.get(i));
            }
        }
       // Defaults 4 and 0 apply only without metadata; with a bundle, getInt returns 0 for a
       // missing key, so a missing log level becomes 0, not 4.
       int loggingLevel = 4;
       int pushSmallIcon = 0;
        if(bundle != null) {
            pushSmallIcon = bundle.getInt("moengage.notification.small_icon");
            loggingLevel = bundle.getInt("moengage.log.level");
        }

        // Without metadata the app ID passed to the builder is null.
        String appId = bundle != null ? bundle.getString("moengage.app.id") : null;
        // The same small icon value is passed as NotificationConfig's first two arguments.
        MoEngage.Builder builder = new MoEngage.Builder(app, appId, DataCenter.DATA_CENTER_2).configureNotificationMetaData(new NotificationConfig(pushSmallIcon, pushSmallIcon, -1, true, false, true)).configureLogs(new LogConfig(loggingLevel,true)) ;
        MoEInitializer.INSTANCE.initialiseDefaultInstance(app.getApplicationContext(), builder);
        MoEPushHelper.getInstance().registerMessageListener(new CustomPushMessageListener());
    }

    public static Context getAppContext() {
        return PchApplication.context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
       // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
       // before any setup code uses them.
       MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/melbelix/PchApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_PchApplication_onCreate(this);
    }

    private void superOnCreate() {
        super.onCreate();
    }
}

package com.safedk.android.internal;

import android.app.Application;
import android.util.Log;

/** Stand-in for SafeDK's start-up hook: logs the application that it is called for. */
public class DexBridge {
    public static void appClassOnCreateBefore(Application app) {
        Log.d("SafeDK", "appClassOnCreateBefore " + app.getClass().getName());
    }
}

package com.moengage.pushbase;

import android.util.Log;

import com.moengage.pushbase.push.PushMessageListener;

/** Stand-in for MoEngage's push helper: logs the push message listener that the app registers. */
public class MoEPushHelper {
    private static final MoEPushHelper instance = new MoEPushHelper();

    public static MoEPushHelper getInstance() {
        return instance;
    }

    public void registerMessageListener(PushMessageListener listener) {
        Log.i("MoEngage", "registerMessageListener " + listener.getClass().getName());
    }
}

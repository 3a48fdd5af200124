package com.moengage.pushbase;

import android.util.Log;

import com.moengage.pushbase.push.PushMessageListener;

/** Stand-in for MoEngage's push helper: keeps the app's push message listener. */
public class MoEPushHelper {
    private static final MoEPushHelper instance = new MoEPushHelper();
    private PushMessageListener listener;

    public static MoEPushHelper getInstance() {
        return instance;
    }

    public void registerMessageListener(PushMessageListener listener) {
        this.listener = listener;
        Log.i("MoEngage", "registerMessageListener " + listener.getClass().getName());
    }
}

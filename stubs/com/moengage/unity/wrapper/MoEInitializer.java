package com.moengage.unity.wrapper;

import android.content.Context;
import android.util.Log;

import com.moengage.core.MoEngage;

/** Stand-in for MoEngage's Unity wrapper: logs the configuration that the SDK starts with. */
public class MoEInitializer {
    public static final MoEInitializer INSTANCE = new MoEInitializer();

    public void initialiseDefaultInstance(Context context, MoEngage.Builder builder) {
        Log.i("MoEngage", "initialiseDefaultInstance " + builder);
    }
}

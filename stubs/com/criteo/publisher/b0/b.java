package com.criteo.publisher.b0;

import android.content.ComponentName;
import android.util.Log;

/** Stand-in for the Criteo ad SDK's redirect helper. There is no browser here: it logs where it would go. */
public class b {
    public void a(String url, ComponentName hostActivityName, c listener) {
        Log.i("Criteo", "redirect " + url + " from " + hostActivityName.flattenToShortString());
    }
}

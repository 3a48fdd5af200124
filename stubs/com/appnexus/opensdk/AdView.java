package com.appnexus.opensdk;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the AppNexus ad SDK's ad view: the view that holds one placement's ad. */
public abstract class AdView extends FrameLayout {
    String placementID = "";

    AdView(Context context) {
        super(context);
    }

    public void setPlacementID(String placementID) {
        this.placementID = placementID;
    }

    public String getPlacementID() {
        return placementID;
    }
}

/*
 * loadAd here sends no request and always returns true. Its answer is posted to the main looper,
 * so it arrives only when that looper runs, and it is dropped if activityOnDestroy has already
 * cleared the listener.
 */
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AppNexus ad SDK's banner. There is no ad server: loadAd logs the request that it
 * would send and answers on the main thread as a real load would, failing for a missing placement id.
 */
public class BannerAdView extends AdView {
    private List<AdSize> adSizes = new ArrayList<>();
    private final List<String> keywords = new ArrayList<>();
    private String trafficSourceCode;
    private int autoRefreshInterval = 30000;
    private boolean shouldServePSAs = true;
    private AdListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(ArrayList<AdSize> adSizes) {
        this.adSizes = adSizes;
    }

    public void setAutoRefreshInterval(int autoRefreshInterval) {
        this.autoRefreshInterval = autoRefreshInterval;
    }

    public void setShouldServePSAs(boolean shouldServePSAs) {
        this.shouldServePSAs = shouldServePSAs;
    }

    public void addCustomKeywords(String key, String value) {
        keywords.add(key + "=" + value);
    }

    public void setTrafficSourceCode(String trafficSourceCode) {
        this.trafficSourceCode = trafficSourceCode;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        Log.i("AppNexus", "loadAd placement=" + placementID + " sizes=" + adSizes + " keywords=" + keywords
                + " trafficSourceCode=" + trafficSourceCode + " refresh=" + autoRefreshInterval + " psas=" + shouldServePSAs);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (placementID == null || placementID.isEmpty()) {
                listener.onAdRequestFailed(this, new ResultCode("Invalid request: no placement id"));
            } else {
                listener.onAdLoaded(this);
            }
        });
        return true;
    }

    @Override
    public boolean performClick() {
        if (listener != null) listener.onAdClicked(this);
        return super.performClick();
    }

    public void activityOnDestroy() {
        Log.i("AppNexus", "activityOnDestroy placement=" + placementID);
        listener = null;
    }
}

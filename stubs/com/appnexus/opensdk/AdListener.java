package com.appnexus.opensdk;

/** Stand-in for the AppNexus ad SDK's listener: the callbacks that a banner makes. */
public interface AdListener {
    void onAdLoaded(AdView adView);

    void onAdLoaded(NativeAdResponse response);

    void onAdRequestFailed(AdView adView, ResultCode errorCode);

    void onAdClicked(AdView adView);

    void onAdClicked(AdView adView, String url);

    void onAdExpanded(AdView adView);

    void onAdCollapsed(AdView adView);

    void onLazyAdLoaded(AdView adView);

    void onAdImpression(AdView adView);
}

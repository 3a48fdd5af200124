package com.appnexus.opensdk;

/** Stand-in for the AppNexus ad SDK's native ad response. */
public interface NativeAdResponse {
}

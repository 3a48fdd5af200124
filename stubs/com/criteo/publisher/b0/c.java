package com.criteo.publisher.b0;

/** Stand-in for the Criteo ad SDK's redirect listener, which the SDK hands to its WebView client. */
public interface c {
}

/*
 * Each report here only writes a debug line tagged SafeDK, which the tests read back, and the view
 * argument is ignored.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** Stand-in for SafeDK's creative reports: logs each report; the responses pass through unchanged. */
public class CreativeInfoManager {
    public static void onResourceLoaded(String sdk, WebView view, String url) {
        report("onResourceLoaded", sdk, url);
    }

    public static void onWebViewPageFinished(String sdk, WebView view, String url) {
        report("onWebViewPageFinished", sdk, url);
    }

    public static WebResourceResponse onWebViewResponseWithHeaders(String sdk, WebView view, WebResourceRequest request, WebResourceResponse response) {
        report("onWebViewResponseWithHeaders", sdk, String.valueOf(request.getUrl()));
        return response;
    }

    public static WebResourceResponse onWebViewResponse(String sdk, WebView view, String url, WebResourceResponse response) {
        report("onWebViewResponse", sdk, url);
        return response;
    }

    public static void onOverrideUrlLoading(String sdk, WebView view, String url, boolean handled) {
        report("onOverrideUrlLoading handled=" + handled, sdk, url);
    }

    private static void report(String what, String sdk, String url) {
        Log.d("SafeDK", "CreativeInfoManager " + what + " " + sdk + " " + url);
    }
}

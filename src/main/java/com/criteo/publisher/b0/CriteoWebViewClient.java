/*
 * Sends a WebView's page navigations to a delegate and reports page events to CreativeInfoManager
 * under the "com.criteo" tag. Each resource load, finished page and intercepted request first runs
 * the default WebViewClient behaviour and then passes it through CreativeInfoManager, whose return
 * value is what the WebView receives. URL overrides go through the safedk_ method, which hands the
 * URL, the stored ComponentName and handler to the delegate.
 */
package com.criteo.publisher.b0;

import android.content.ComponentName;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.criteo.publisher.s;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public class CriteoWebViewClient extends WebViewClient {

  private final b delegate;

  private final c handler;

  private final ComponentName componentName;

  public CriteoWebViewClient(c handler, ComponentName componentName) {
    this.handler = handler;
    this.componentName = componentName;
    // The delegate is fetched once here, so later changes to what s.c().T0() returns do not reach
    // this client.
    this.delegate = s.c().T0();
  }

  // Every navigation is handed to the delegate instead of being loaded in the WebView
  public boolean safedk_CriteoWebViewClient_shouldOverrideUrlLoading(WebView view, String url) {
    delegate.a(url, componentName, handler);
    return true;
  }

  @Override
  public void onLoadResource(WebView view, String url) {
    super.onLoadResource(view, url);
    CreativeInfoManager.onResourceLoaded("com.criteo", view, url);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    CreativeInfoManager.onWebViewPageFinished("com.criteo", view, url);
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    // Whatever CreativeInfoManager returns replaces the default response; the base WebViewClient
    // returns null, which lets the WebView load the request itself.
    return CreativeInfoManager.onWebViewResponseWithHeaders("com.criteo", view, request,
        super.shouldInterceptRequest(view, request));
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
    return CreativeInfoManager.onWebViewResponse("com.criteo", view, url, super.shouldInterceptRequest(view, url));
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Logger.d("Criteo|SafeDK: Execution> Lcom/criteo/publisher/b0/a;->shouldOverrideUrlLoading(Landroid/webkit/WebView;Ljava/lang/String;)Z");
    boolean handled = safedk_CriteoWebViewClient_shouldOverrideUrlLoading(view, url);
    // The result is reported after the delegate has run, so the manager sees the final value,
    // which is always true here.
    CreativeInfoManager.onOverrideUrlLoading("com.criteo", view, url, handled);
    return handled;
  }
}

/*
 * Checks under Robolectric that CriteoWebViewClient passes navigations to the Criteo redirect
 * helper and reports page events to SafeDK's CreativeInfoManager. It does this by reading back the
 * lines that the logging stubs write under the tags Criteo and SafeDK.
 */
package com.criteo.publisher.b0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CriteoWebViewClientTest {
    private final WebView view = new WebView(RuntimeEnvironment.getApplication());
    /**
     * The listener is an empty implementation of c. The component name is the host activity, and
     * the redirect line prints it in short form, com.melbelix/.PchAppNexus, because the class lies
     * inside the package.
     */
    private final CriteoWebViewClient client = new CriteoWebViewClient(new c() {}, new ComponentName("com.melbelix", "com.melbelix.PchAppNexus"));

    /**
     * Returns only the message text of each line logged under the tag, in logging order, without
     * the tag or level.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void navigationGoesToTheRedirectDelegate() {
        // True tells the WebView not to load the URL itself. The Criteo log must hold exactly one
        // redirect line, while SafeDK only has to contain the handled=true report among its lines.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://ads.example/click"));
        assertEquals(List.of("redirect https://ads.example/click from com.melbelix/.PchAppNexus"), log("Criteo"));
        assertTrue(log("SafeDK").contains("CreativeInfoManager onOverrideUrlLoading handled=true com.criteo https://ads.example/click"));
    }

    @Test
    public void loadsAreReportedToCreativeInfoManager() {
        // Every method called on this proxy, getUrl included, returns the same Uri, which is all
        // the reports read from the request.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse("https://ads.example/b.png"));
        // Cleared so that the comparison below sees only the lines from the four calls that
        // follow, in order.
        ShadowLog.clear();
        client.onLoadResource(view, "https://ads.example/a.js");
        client.onPageFinished(view, "https://ads.example/");
        // This call alone yields two lines for b.png, with the URL report ahead of the header
        // report, so the expected list has five entries for four calls.
        client.shouldInterceptRequest(view, request);
        client.shouldInterceptRequest(view, "https://ads.example/c.css");
        assertEquals(List.of("CreativeInfoManager onResourceLoaded com.criteo https://ads.example/a.js",
                "CreativeInfoManager onWebViewPageFinished com.criteo https://ads.example/",
                // WebViewClient's own request intercept asks the URL one, which reports too.
                "CreativeInfoManager onWebViewResponse com.criteo https://ads.example/b.png",
                "CreativeInfoManager onWebViewResponseWithHeaders com.criteo https://ads.example/b.png",
                "CreativeInfoManager onWebViewResponse com.criteo https://ads.example/c.css"), log("SafeDK"));
    }
}

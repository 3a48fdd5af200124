/*
 * Runs the plug-in once from end to end: bridge setup and user data, a banner request and show,
 * the banner activity through its whole lifecycle, the install check and one Criteo URL override,
 * each printing to standard output. It asserts nothing.
 */
package com.melbelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.webkit.WebView;

import com.criteo.publisher.b0.CriteoWebViewClient;
import com.criteo.publisher.b0.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: plays Unity's part (and the Criteo SDK's) against the plug-in, with the inputs given as
 * -D properties. Robolectric plays Android; the Android log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void play() {
        // Prints the lines logged during start-up first, then sends every later log line straight
        // to standard output.
        ShadowLog.getLogs().forEach(item -> System.out.println(item.tag + ": " + item.msg));
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // Each input falls back to its default when its -D property is absent. The placement
        // defaults to 12345678, and gmt, age, gender and segment default to empty strings.
        String placement = System.getProperty("placement", "12345678");
        PchAppNexus.InitBridge(System.getProperty("gameObject", "AdsManager"));
        PchAppNexus.UpdateUserData(System.getProperty("gmt", ""), System.getProperty("age", ""),
                System.getProperty("gender", ""), System.getProperty("segment", ""));
        PchAppNexus.RequestBannerAd(placement);
        PchAppNexus.ShowBannerAd(placement);
        // setup takes the activity through to resumed and visible, unlike the create alone used in
        // PchAppNexusTest.
        ActivityController<PchAppNexus> screen = Robolectric.buildActivity(PchAppNexus.class, shadowOf(app).getNextStartedActivity()).setup();
        // Three seconds of main-looper time covers the posted load answer and the two seconds
        // after which PchAppNexusTest's close click finishes the activity.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A failed load has already finished the activity, so the clicks are tried only while it
        // is still open.
        if (!screen.get().isFinishing()) {
            screen.get().bav.performClick();
            PchAppNexus.button.performClick();
        }
        screen.pause().stop().destroy();
        System.out.println("IsAppStoreInstall: " + PchMixpanel.IsAppStoreInstall());
        // Built from the Context and the class, this names the same host activity as the one in
        // CriteoWebViewClientTest.
        CriteoWebViewClient client = new CriteoWebViewClient(new c() {}, new ComponentName(app, PchAppNexus.class));
        String url = System.getProperty("url", "https://example.com/ad");
        System.out.println("shouldOverrideUrlLoading: " + client.shouldOverrideUrlLoading(new WebView(app), url));
    }
}

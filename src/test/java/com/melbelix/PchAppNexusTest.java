/*
 * Drives PchAppNexus the way Unity would, through its static bridge methods, then builds the
 * activity from the intent that ShowBannerAd started and checks what it sends to Unity. The
 * BannerAdView stub answers loadAd on the main looper, so tests idle the looper before they expect
 * a load result. Unity messages are read back from the lines that the UnityPlayer stub logs under
 * the tag Unity.
 */
package com.melbelix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.appnexus.opensdk.NativeAdResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PchAppNexusTest {
    /** Unity's bridge calls, then the activity that ShowBannerAd started, created as Android would. */
    private static ActivityController<PchAppNexus> show(String placementId) {
        PchAppNexus.InitBridge("GameManager");
        // As showBanner expects, gmt7 becomes the gmt and pt1 keywords and the traffic source
        // code, f becomes gender and s2 becomes segment, while the empty age adds no keyword.
        PchAppNexus.UpdateUserData("gmt7", "", "f", "s2");
        PchAppNexus.ShowBannerAd(placementId);
        // getNextStartedActivity takes the intent off Robolectric's queue. create runs only
        // onCreate, which issues the load, and not onStart or onResume.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PchAppNexus.class, started).create();
    }

    private static List<String> unity() {
        // Strips the stub's prefix, so that UnitySendMessage GameManager.AndroidAdLoaded(123)
        // reads AndroidAdLoaded(123). Messages sent to any other game object keep the prefix.
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg.replace("UnitySendMessage GameManager.", ""))
                .collect(Collectors.toList());
    }

    @Test
    public void showBanner() {
        PchAppNexus activity = show("123").get();
        assertEquals(PchAppNexus.class.getName(), activity.getIntent().getComponent().getClassName());
        assertTrue((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Only the first AppNexus line is checked. refresh=0 and psas=false show that the activity
        // overrode both stub defaults, 30000 and true.
        assertEquals("loadAd placement=123 sizes=[300x250, 320x480] keywords=[gmt=gmt7, pt1=gmt7, gender=f, segment=s2]"
                + " trafficSourceCode=gmt7 refresh=0 psas=false", ShadowLog.getLogsForTag("AppNexus").get(0).msg);
        assertEquals(0f, PchAppNexus.button.getAlpha(), 0f);
    }

    @Test
    public void adLoadedThenClosed() {
        PchAppNexus activity = show("123").get();
        // Runs the posted load answer, so AndroidAdLoaded is the only message to reach Unity.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("AndroidAdLoaded(123)"), unity());
        // Right after the load, a click does not finish the activity. After two seconds of looper
        // time a second click does, so closing depends on time passing on the main looper.
        PchAppNexus.button.performClick();
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        PchAppNexus.button.performClick();
        assertTrue(activity.isFinishing());
        // A native-load callback that comes after finishing still reports AndroidAdLoaded, as the
        // third expected message shows.
        activity.adListener.onAdLoaded(new NativeAdResponse() {});
        assertEquals(List.of("AndroidAdLoaded(123)", "DidCloseAd(123)", "AndroidAdLoaded(123)"), unity());
    }

    @Test
    public void adFailed() {
        // An empty placement id makes the stub fail the request, and the activity finishes.
        PchAppNexus activity = show("").get();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // A null result code still yields a message, with the text Call to loadAd failed where the
        // code's message would be.
        activity.adListener.onAdRequestFailed(activity.bav, null);
        assertEquals(List.of("AndroidRequestFailed(::Invalid request: no placement id)",
                "AndroidRequestFailed(::Call to loadAd failed)"), unity());
    }

    @Test
    public void adClicked() {
        PchAppNexus activity = show("123").get();
        // The stub's performClick calls onAdClicked itself, so this call and the URL overload
        // below each give one AdWasClicked.
        activity.bav.performClick();
        activity.adListener.onAdClicked(activity.bav, "https://example.com/landing");
        assertEquals(List.of("AdWasClicked(123)", "AdWasClicked(123)"), unity());
    }

    @Test
    public void screenClosedBeforeTheAdAnswers() {
        // Destroy runs before the posted load answer, and nothing may reach Unity after the screen
        // is gone.
        show("123").destroy();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(), unity());
    }
}

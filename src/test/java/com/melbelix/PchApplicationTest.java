/*
 * Checks what PchApplication's onCreate does, first at Robolectric start-up and then when run
 * again by hand. It must set the static app context, call SafeDK's start-up hook, log the manifest
 * key it reads and configure MoEngage, matched against the lines the stubs log.
 */
package com.melbelix;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PchApplicationTest {
    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void startConfiguresMoEngageFromManifest() {
        PchApplication app = (PchApplication) RuntimeEnvironment.getApplication();
        assertSame(app, PchApplication.getAppContext());
        assertTrue(log("SafeDK").contains("appClassOnCreateBefore com.melbelix.PchApplication"));
        assertTrue(log("PCHApplication").contains("moengage.app.id"));
        // These values depend on the manifest metadata. With the metadata removed, the next test
        // expects appId null, icon 0 and log level 4.
        assertTrue(log("MoEngage").contains("initialiseDefaultInstance appId=YOUR_MOENGAGE_APP_ID dataCenter=DATA_CENTER_2 smallIcon="
                + R.drawable.close_btn + " logLevel=5"));
        assertTrue(log("MoEngage").contains("registerMessageListener com.melbelix.CustomPushMessageListener"));
    }

    @Test
    public void startWithoutMetaDataUsesDefaults() {
        PchApplication app = (PchApplication) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        // Drops the first start's lines so that only the second run's MoEngage line can match.
        ShadowLog.clear();
        app.onCreate();
        assertTrue(log("MoEngage").contains("initialiseDefaultInstance appId=null dataCenter=DATA_CENTER_2 smallIcon=0 logLevel=4"));
    }
}

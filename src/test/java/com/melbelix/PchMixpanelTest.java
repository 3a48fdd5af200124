/*
 * Checks PchMixpanel.IsAppStoreInstall. It must be false by default and with no app context, and
 * true once the installer package is com.android.vending.
 */
package com.melbelix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PchMixpanelTest {
    @Test
    public void appStoreInstallFollowsTheInstallerPackageName() {
        assertFalse(PchMixpanel.IsAppStoreInstall());
        Application app = RuntimeEnvironment.getApplication();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertTrue(PchMixpanel.IsAppStoreInstall());
    }

    @Test
    public void noAppStoreInstallBeforeTheAppContextIsSet() {
        // Clears PchApplication's static context by reflection. The check must then answer false
        // rather than fail.
        ReflectionHelpers.setStaticField(PchApplication.class, "context", null);
        assertFalse(PchMixpanel.IsAppStoreInstall());
    }
}

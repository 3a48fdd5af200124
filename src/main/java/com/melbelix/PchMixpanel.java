/*
 * Reports whether the app has a recorded installer: IsAppStoreInstall returns true only when the
 * package manager names a non-empty installer package, and false when it names none or any
 * Throwable occurs, including a null context before PchApplication has been created.
 */
package com.melbelix;

import android.text.TextUtils;
import android.util.Log;

public class PchMixpanel {

	public static boolean IsAppStoreInstall() {
		boolean isAppStore = false;

		Log.i("### Mixpanel ", "IsAppStoreInstall Calling");

		try {
			String installerPackageName = PchApplication.getAppContext().getPackageManager().getInstallerPackageName(PchApplication.getAppContext().getPackageName());

			if (!TextUtils.isEmpty(installerPackageName)) isAppStore = true;

			Log.i("### Mixpanel", "App Store: " + isAppStore);
			Log.i("### Mixpanel ", "IsAppStoreInstall Finished");
			Log.i("### Mixpanel", "installer package name: " + installerPackageName);
		} catch (Throwable e) {
			Log.i("### Mixpanel", "error: " + e);
		}

		return isAppStore;
	}
}

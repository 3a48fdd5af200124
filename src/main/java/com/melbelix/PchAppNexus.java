/*
 * Shows a full-screen AppNexus banner on request from Unity and reports its lifecycle back through
 * UnityPlayer.UnitySendMessage. Unity calls InitBridge to name the receiving game object and may
 * call UpdateUserData to set targeting values; ShowBannerAd then stores the placement ID and
 * starts this activity in a new task. onCreate reads those static fields, builds the banner with
 * keywords and a hidden close button, and loads it. The listener sends load, click and failure
 * messages, fades the close button in two seconds after a load, and finishes the activity on
 * failure or close.
 */
package com.melbelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdSize;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.appnexus.opensdk.NativeAdResponse;
import com.appnexus.opensdk.ResultCode;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class PchAppNexus extends Activity {
	BannerAdView bav;
	/**
	 * Overwritten by ShowBannerAd before the activity starts; onCreate reads it when building the
	 * banner.
	 */
	static String bannerPlacementId = "YOUR_APPNEXUS_PLACEMENT_ID";
	/**
	 * Static so the delayed Runnable and click handler reach the button of the latest activity;
	 * each onCreate replaces it.
	 */
	static ImageButton button;
	/**
	 * Empty means unset: onCreate adds no keyword for an empty value.
	 */
	static String _gmt = "";
	static String _age = "";
	static String _gender = "";
	static String _segment = "";

	/**
	 * Receiver of every UnitySendMessage call; InitBridge sets it and must run before any ad
	 * event.
	 */
	static String _gameObjectName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i("### AppNexus", "onCreate" + bannerPlacementId);

		bav = new BannerAdView(this);
		bav.setPlacementID(bannerPlacementId);

		ArrayList<AdSize> adSizes = new ArrayList<AdSize>();
		adSizes.add(new AdSize(300, 250));
		adSizes.add(new AdSize(320, 480));
		bav.setAdSizes(adSizes);
		// An interval of 0 turns auto-refresh off, so only the single loadAd below requests an ad.
		bav.setAutoRefreshInterval(0);
		bav.setShouldServePSAs(false);

		// A non-empty gmt value is sent under two keywords, gmt and pt1, and also as the traffic
		// source code.
		if(!_gmt.isEmpty()){
			bav.addCustomKeywords("gmt",_gmt);
			bav.addCustomKeywords("pt1",_gmt);
			bav.setTrafficSourceCode(_gmt);
		}

		if(!_age.isEmpty())
			bav.addCustomKeywords("age",_age);

		if(!_gender.isEmpty())
			bav.addCustomKeywords("gender",_gender);

		if(!_segment.isEmpty())
			bav.addCustomKeywords("segment",_segment);

		button = new ImageButton(this);
		button.setBackgroundResource(R.drawable.close_btn);
		// The button starts fully transparent and has no click listener until an ad loads, so
		// tapping it earlier does nothing.
		button.setAlpha(0f);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 0;
		params.gravity = Gravity.TOP | Gravity.LEFT;
		// The fixed 100x100 pixel size replaces the WRAP_CONTENT given above.
		params.height = 100;
		params.width = 100;

		FrameLayout layout = findViewById(android.R.id.content);
		// The button is added before the banner, so in the FrameLayout the banner is drawn on top
		// of it.
		layout.addView(button, params);
		layout.addView(bav);

		// The listener is attached before loadAd so no callback from this request is missed.
		bav.setAdListener(adListener);
		bav.loadAd();
	}

	AdListener adListener = new AdListener() {
		@Override
		public void onAdLoaded(AdView adView) {
			Log.i("### AppNexus", "The Ad Loaded!");
			// Posts to the current thread's looper: 2000 ms after the load the button fades in
			// over 500 ms and only then accepts clicks.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					button.animate().alpha(1f).setDuration(500).start();
					button.setOnClickListener(view -> {
						UnityPlayer.UnitySendMessage(_gameObjectName,"DidCloseAd",bav.getPlacementID());
						// Closing sends DidCloseAd with the placement ID, then ends the activity,
						// whose onDestroy releases the banner.
						finish();
					});
				}
			}, 2000);
			UnityPlayer.UnitySendMessage(_gameObjectName,"AndroidAdLoaded",bav.getPlacementID());
		}

		@Override
		public void onAdLoaded(NativeAdResponse response) {
			Log.v("### AppNexus", "The Banner Native Ad Loaded!");
			UnityPlayer.UnitySendMessage(_gameObjectName,"AndroidAdLoaded",bav.getPlacementID());
		}

		@Override
		public void onAdRequestFailed(AdView adView, ResultCode errorCode) {
			// A null code still reports failure, with a fixed text after the placement ID and the
			// "::" separator, e.g. "id::Call to loadAd failed".
			if (errorCode == null) {
				UnityPlayer.UnitySendMessage(_gameObjectName,"AndroidRequestFailed",adView.getPlacementID() + "::Call to loadAd failed");
				Log.i("### AppNexus", "Call to loadAd failed");
			} else {
				UnityPlayer.UnitySendMessage(_gameObjectName,"AndroidRequestFailed",adView.getPlacementID() + "::" + errorCode.getMessage());
				Log.i("### AppNexus", "Ad request failed: " + errorCode.getMessage());
			}

			// Each failed request closes the activity without a DidCloseAd message.
			finish();
		}

		@Override
		public void onAdClicked(AdView adView) {
			Log.i("### AppNexus", "Ad clicked; opening browser");
			UnityPlayer.UnitySendMessage(_gameObjectName,"AdWasClicked",bav.getPlacementID());
		}

		@Override
		public void onAdExpanded(AdView adView) {
			Log.i("### AppNexus", "Ad expanded");
		}

		@Override
		public void onAdCollapsed(AdView adView) {
			Log.i("### AppNexus", "Ad collapsed");
		}

		// Both click callbacks send the same AdWasClicked message with the banner's placement ID.
		@Override
		public void onAdClicked(AdView ad, String url) {
			Log.i("### AppNexus", "Ad clicked; app should handle url:" + url);
			UnityPlayer.UnitySendMessage(_gameObjectName,"AdWasClicked",bav.getPlacementID());
		}

		@Override
		public void onLazyAdLoaded(AdView adView) {
		}

		@Override
		public void onAdImpression(AdView adView) {
		}

	};

	@Override
	protected void onDestroy() {
		Log.i("### AppNexus", "onDestroy");
		// bav is still null if onCreate never reached the banner's construction, hence the check.
		if (bav != null) bav.activityOnDestroy();
		super.onDestroy();
	}

	public static void InitBridge(String gameObjectName)
	{
		_gameObjectName = gameObjectName;
		Log.i("### AppNexus ", "InitBridge" +  _gameObjectName);
	}

	public static void UpdateUserData(String gmt, String age, String gender, String segment)
	{
		Log.i("### AppNexus ", "UpdateUserData" + gmt + " " + age + " " + gender + " " + segment);
		_gmt = gmt;
		_age = age;
		_gender = gender;
		_segment = segment;
	}

	/**
	 * Only logs; the ad is requested when ShowBannerAd starts the activity.
	 */
	public static void RequestBannerAd(String placementId)
	{
		Log.i("### AppNexus", "RequestBannerAd");
	}

	public static void ShowBannerAd(String placementId)
	{
		Log.i("### AppNexus", "ShowBannerAd");
		bannerPlacementId = placementId;
		// Relies on PchApplication having saved its context; FLAG_ACTIVITY_NEW_TASK is required
		// when starting an activity from a non-activity context.
		Intent intent = new Intent(PchApplication.getAppContext(), PchAppNexus.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		safedk_Context_startActivity(PchApplication.getAppContext(), intent);
	}

	public static void safedk_Context_startActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		// A null intent is ignored instead of being passed to startActivity.
		if(intent == null)return;
		context.startActivity(intent);
	}
}

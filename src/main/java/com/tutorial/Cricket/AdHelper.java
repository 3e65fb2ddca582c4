package com.tutorial.Cricket;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;

public final class AdHelper {
	/**
	 * The app's interstitial helper, made on the first call.
	 */
	static PlaceholderAds.Interstitial interstitial;

	/**
	 * The interstitial helper when it can show an ad in this activity, else null.
	 */
	public static InterstitialHelperBase canShowAd(Activity activity) {
		// Only the first call creates the helper and registers the audio receiver, on the
		// application context so it outlives this activity.
		if (interstitial == null) {
			interstitial = new PlaceholderAds.Interstitial();
			InterstitialHelperBase.appContext = activity.getApplicationContext();
			InterstitialHelperBase.audioReceiver = new InterstitialHelperBase.AudioServiceReceiver();
			// Not exported: only broadcasts sent from this app reach the receiver.
			InterstitialHelperBase.appContext.registerReceiver(InterstitialHelperBase.audioReceiver, new IntentFilter(""), Context.RECEIVER_NOT_EXPORTED);
		}
		return interstitial.canShowAd(activity) ? interstitial : null;
	}
}

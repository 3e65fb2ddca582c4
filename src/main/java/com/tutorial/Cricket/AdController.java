package com.tutorial.Cricket;

import android.widget.LinearLayout;

public final class AdController {

	/**
	 * With ads off the layout gets no child.
	 */
	public static void loadBanner(AndromoActivity activity, LinearLayout layout, AdSizes.Banner size) {
		if (activity.isAdsEnabled()) {
			layout.addView(PlaceholderAds.banner(activity, size));
		}
	}

	/**
	 * Ends the current interstitial request: the next ad is loaded, so the next request starts
	 * fresh.
	 */
	public static void reset() {
		// Nothing to load until AdHelper.canShowAd has run once.
		if (AdHelper.interstitial != null) {
			AdHelper.interstitial.load();
		}
	}
}

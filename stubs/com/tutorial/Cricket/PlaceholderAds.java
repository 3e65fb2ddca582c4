package com.tutorial.Cricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad service, which this project does not hold: a plain banner strip and a
 * placeholder interstitial, each with the word "Ad", so that the app's ad code runs.
 */
public final class PlaceholderAds {

	/**
	 * A solid strip of the banner's size.
	 */
	static View banner(Context context, AdSizes.Banner size) {
		float density = context.getResources().getDisplayMetrics().density;
		TextView banner = new TextView(context);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.LTGRAY);
		banner.setLayoutParams(new LinearLayout.LayoutParams((int) (size.width * density), (int) (size.height * density)));
		return banner;
	}

	/**
	 * Shows a dialog with the word "Ad" and a close button; one ad is loaded at a time.
	 */
	static final class Interstitial extends InterstitialHelperBase {
		/**
		 * The setting for when a requested action runs: after the ad closes.
		 */
		static int state = AdState.RUN_ON_CLOSE;
		private boolean loaded = true;
		private Activity activity;

		void load() {
			loaded = true;
		}

		@Override
		protected boolean canShowAd(Activity activity) {
			this.activity = activity;
			return !activity.isFinishing();
		}

		@Override
		protected int getAdState() {
			return state;
		}

		@Override
		protected boolean isAdReady() {
			return loaded;
		}

		@Override
		protected boolean tryShowAd() {
			if (!isAdReady()) {
				return false;
			}
			try {
				new AlertDialog.Builder(activity).setMessage("Ad").setPositiveButton("Close", null)
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								onAdClosed();
							}
						}).show();
			} catch (WindowManager.BadTokenException e) {
				onAdFailed();
				return false;
			}
			loaded = false;
			onAdShown(activity);
			return true;
		}
	}
}

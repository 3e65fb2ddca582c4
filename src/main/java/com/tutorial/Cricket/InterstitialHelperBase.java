/*
 * Coordinates an interstitial ad with a pending action: requestAd stores the Runnable, and the
 * subclass's getAdState decides whether it runs before the ad, right after showing it, or later
 * from onAdClosed or onAdFailed, which subclasses call. Each run clears the action so it executes
 * at most once, and AdController.reset is called once the action has run or the ad ends. Static
 * fields share audio playback state across instances.
 */
package com.tutorial.Cricket;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

	boolean adsEnabled = true;
	static AudioServiceReceiver audioReceiver;
	static boolean audioPlaying;
	static AudioItem pendingAudio;
	static Context appContext;
	private Runnable pendingRunnable;

	/**
	 * Clears only after run returns, so a Runnable that throws stays pending for the next trigger.
	 */
	private void runAndClearPending() {
		if (pendingRunnable != null) {
			pendingRunnable.run();
			pendingRunnable = null;
		}
	}

	protected abstract boolean canShowAd(Activity activity);

	protected abstract int getAdState();

	protected abstract boolean isAdReady();

	protected void onAdShown(Activity activity) {
	}

	/**
	 * Runs the pending action immediately when the ad cannot be shown, or in RUN_BEFORE_AD or
	 * RUN_AFTER_SHOWN. Otherwise it waits for onAdClosed (RUN_ON_CLOSE/RUN_ON_CLOSE_OR_FAIL) or
	 * onAdFailed (RUN_ON_CLOSE_OR_FAIL).
	 */
	public final boolean requestAd(Runnable runnable) {
		pendingRunnable = runnable;
		if (getAdState() == AdState.RUN_BEFORE_AD) {
			runAndClearPending();
			AdController.reset();
		}
		boolean shown = tryShowAd();
		// In RUN_BEFORE_AD the action has already run and been cleared, so this second call only
		// repeats the reset.
		if (!shown || (getAdState() == AdState.RUN_AFTER_SHOWN)) {
			runAndClearPending();
			AdController.reset();
		}
		return shown;
	}

	protected abstract boolean tryShowAd();

	protected final void onAdClosed() {
		if ((getAdState() == AdState.RUN_ON_CLOSE) || (getAdState() == AdState.RUN_ON_CLOSE_OR_FAIL)) {
			runAndClearPending();
		}
		AdController.reset();
	}

	protected final void onAdFailed() {
		if (getAdState() == AdState.RUN_ON_CLOSE_OR_FAIL) {
			runAndClearPending();
		}
		AdController.reset();
	}

	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent data) {
			if (data == null) {
				return;
			}
			String action = data.getAction();
			if ("".equals(action)) {
				String statusStr = data.getStringExtra("");
				// Enum.valueOf throws for a status string that is missing or not a PlayerState
				// name; only Paused while audioPlaying is set stores the parcelable extra in
				// pendingAudio.
				AudioPlayer.PlayerState status = AudioPlayer.PlayerState.valueOf(statusStr);
				switch (status) {
				case Paused: {
					if (audioPlaying) {
						pendingAudio = data.getParcelableExtra("");
						audioPlaying = false;
					}
					break;
				}
				default: {
					break;
				}
				}
			}
		}
	}

}

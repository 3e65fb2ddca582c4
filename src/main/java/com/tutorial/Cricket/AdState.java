package com.tutorial.Cricket;

/**
 * When InterstitialHelperBase.requestAd runs its action.
 */
public final class AdState {
	/** Before the ad is shown. */
	public static final int RUN_BEFORE_AD = 0;
	/** Right after the ad is shown. */
	public static final int RUN_AFTER_SHOWN = 1;
	/** When the ad closes. */
	public static final int RUN_ON_CLOSE = 2;
	/** When the ad closes or fails. */
	public static final int RUN_ON_CLOSE_OR_FAIL = 3;
}

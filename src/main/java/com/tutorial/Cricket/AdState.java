package com.tutorial.Cricket;

/**
 * When InterstitialHelperBase.requestAd runs its action.
 */
public final class AdState {
	/** Before the ad is shown. */
	public static final int STATE_A = 0;
	/** Right after the ad is shown. */
	public static final int STATE_B = 1;
	/** When the ad closes. */
	public static final int STATE_C = 2;
	/** When the ad closes or fails. */
	public static final int STATE_D = 3;
}

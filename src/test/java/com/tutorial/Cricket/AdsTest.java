/*
 * Robolectric tests of the interstitial flow. Each test launches an Html50118 activity and takes a
 * fresh helper from AdHelper.canShowAd. It then sets the static PlaceholderAds.Interstitial.state
 * to choose when requestAd runs the action. A shown ad is closed by dismissing the latest dialog
 * and draining the main looper. The state is static and outlives the test, so it is put back to
 * RUN_ON_CLOSE afterwards.
 */
package com.tutorial.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private Html50118 activity;
	private InterstitialHelperBase interstitial;
	private int runs;
	private final Runnable action = new Runnable() {
		@Override
		public void run() {
			runs++;
		}
	};

	@Before
	public void launch() {
		// Clearing the static helper makes canShowAd build a new one and register its receiver
		// with this test's application instead of reusing an earlier test's helper.
		AdHelper.interstitial = null;
		activity = Html50118Test.launch();
		interstitial = AdHelper.canShowAd(activity);
	}

	@After
	public void defaultState() {
		PlaceholderAds.Interstitial.state = AdState.RUN_ON_CLOSE;
	}

	private void closeAd() {
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int request(int state) {
		PlaceholderAds.Interstitial.state = state;
		runs = 0;
		interstitial.requestAd(action);
		return runs;
	}

	@Test
	public void actionRunsOnceWhenTheStateSays() {
		assertEquals(1, request(AdState.RUN_BEFORE_AD));
		closeAd();
		assertEquals(1, request(AdState.RUN_AFTER_SHOWN));
		closeAd();
		// With RUN_ON_CLOSE nothing runs at request time; closing the ad runs the action exactly
		// once.
		assertEquals(0, request(AdState.RUN_ON_CLOSE));
		closeAd();
		assertEquals(1, runs);
		assertEquals(0, request(AdState.RUN_ON_CLOSE_OR_FAIL));
		// A failure followed by a close still leaves runs at 1, so RUN_ON_CLOSE_OR_FAIL runs the
		// action once, not once per event.
		interstitial.onAdFailed();
		closeAd();
		assertEquals(1, runs);
	}

	@Test
	public void actionRunsAtOnceWhenNoAdIsLoaded() {
		// The first request shows an ad and holds the action. The second comes while that ad is
		// still open and runs its action at once.
		assertEquals(0, request(AdState.RUN_ON_CLOSE));
		assertEquals(1, request(AdState.RUN_ON_CLOSE));
	}

	@Test
	public void menuItemsOpenAfterTheAd() {
		Menu menu = shadowOf(activity).getOptionsMenu();
		// Item 2 is the store entry, which is not an activity, so its runIntent opens the market
		// link. Item 1 starts Html50118 again.
		MenuItem store = menu.getItem(2);
		assertEquals("Rate this app", store.getTitle());
		activity.onOptionsItemSelected(store);
		closeAd();
		assertEquals("market://details?id=com.tutorial.Cricket", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.onOptionsItemSelected(menu.getItem(1));
		closeAd();
		assertEquals(Html50118.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pausedStatusEndsPlaying() {
		InterstitialHelperBase.audioPlaying = true;
		// The intent uses the same action as the filter canShowAd registers, and the idle lets the
		// receiver handle it before the asserts.
		activity.sendBroadcast(new Intent("").putExtra("", AudioPlayer.PlayerState.Paused.name()));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(InterstitialHelperBase.audioPlaying);
		assertEquals(null, InterstitialHelperBase.pendingAudio);
	}
}

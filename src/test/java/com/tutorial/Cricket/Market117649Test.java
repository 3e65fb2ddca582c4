/*
 * Robolectric tests of the store menu entry and of LinkUtils' store-link helpers.
 * Market117649.runIntent is run on the application, and the URL of the activity it starts is read
 * back. Changing LinkUtils.store switches between Google Play, Amazon and alternative-store links.
 */
package com.tutorial.Cricket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Market117649Test {
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void googlePlayBuild() {
		// store is static, so it goes back to the Google Play build after every test.
		LinkUtils.store = "google";
	}

	private String opened() {
		new Market117649().runIntent(app);
		return shadowOf(app).getNextStartedActivity().getDataString();
	}

	@Test
	public void opensTheStoreAppElseTheWebStore() {
		assertEquals("market://details?id=com.tutorial.Cricket", opened());
		Html50118Test.onlyViewerFor("http");
		// With only an http viewer, the market link fails and the web fallback opens; it uses
		// http, not https.
		assertEquals("http://play.google.com/store/apps/details?id=com.tutorial.Cricket", opened());
	}

	@Test
	public void toastWhenNoLinkOpens() {
		// No activity resolves now, so both the market link and its fallback fail and the toast is
		// shown.
		shadowOf(app).checkActivities(true);
		new Market117649().runIntent(app);
		assertEquals("Unable to open the store link.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherStoreBuilds() {
		LinkUtils.store = "amazon";
		assertEquals("amzn://apps/com.tutorial.Cricket", opened());
		LinkUtils.store = "alternative";
		assertEquals("https://f-droid.org/packages/com.tutorial.Cricket", opened());
	}

	@Test
	public void appIdComesOnlyFromDetailsLinks() {
		assertEquals("a.b", LinkUtils.extractAppId("details?id=a.b&hl=en"));
		// Only details? links yield an id. A developer link, or a details link without id, gives
		// "", and getStoreLink then returns "".
		assertEquals("", LinkUtils.extractAppId("developer?id=Someone"));
		assertEquals("", LinkUtils.getStoreLink(app, "details?hl=en"));
	}
}

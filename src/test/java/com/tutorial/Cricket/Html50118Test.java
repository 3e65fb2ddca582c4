/*
 * Robolectric tests of the Html50118 web screen and its WebView clients, driven through
 * ShadowWebView. They cover the start page and the page chosen by an extra, history kept across
 * recreation, and refresh with a progress view. They also cover how links, downloads, back,
 * geolocation and database quota are handled, and the banner slot. launch and web are shared with
 * AdsTest. onlyViewerFor sets up a device where only one scheme can be viewed, so the fallback
 * paths run.
 */
package com.tutorial.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Html50118Test {
	/**
	 * The asset page loaded when no other page is asked for.
	 */
	static final String PAGE = "file:///android_asset/Html50118/index.html";

	/**
	 * setup takes the activity through create, start and resume, so the menu and web view exist.
	 */
	static Html50118 launch() {
		return Robolectric.buildActivity(Html50118.class).setup().get();
	}

	static ShadowWebView web(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView1));
	}

	/** Makes the only app that views this scheme (no MIME type), so other starts fail. */
	static void onlyViewerFor(String scheme) {
		ComponentName viewer = new ComponentName("viewer", "viewer.Viewer");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
		// With this on, startActivity throws ActivityNotFoundException for any intent no
		// registered activity resolves. The filter names no MIME type, so intents that carry a
		// type find no viewer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	@Test
	public void startsWithActionBarAndDefaultPage() {
		Html50118 activity = launch();
		assertTrue(activity.getActionBar().isShowing());
		assertEquals(PAGE, web(activity).getLastLoadedUrl());
		assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void navigationPageExtraLoadsThatAssetPage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Html50118.class).putExtra("com.tutorial.Cricket.NAVIGATION_PAGE", "/scores.html");
		Html50118 activity = Robolectric.buildActivity(Html50118.class, intent).setup().get();
		assertEquals("file:///android_asset/Html50118/scores.html", web(activity).getLastLoadedUrl());
	}

	@Test
	public void recreateRestoresHistory() {
		ActivityController<Html50118> controller = Robolectric.buildActivity(Html50118.class).setup();
		web(controller.get()).pushEntryToHistory(PAGE);
		web(controller.get()).pushEntryToHistory("http://example.com/");
		// After recreation, both history entries and the current URL come back from saved state.
		Html50118 recreated = controller.recreate().get();
		assertEquals(2, recreated.webView.copyBackForwardList().getSize());
		assertEquals("http://example.com/", recreated.webView.getUrl());
	}

	@Test
	public void refreshReloadsAndShowsProgressWhileLoading() {
		Html50118 activity = launch();
		MenuItem refresh = shadowOf(activity).getOptionsMenu().findItem(R.id.refresh);
		assertTrue(activity.onOptionsItemSelected(refresh));
		// Refresh is handled by reloading the web view once.
		assertEquals(1, web(activity).getReloadInvocations());
		WebViewClient client = web(activity).getWebViewClient();
		client.onPageStarted(activity.webView, PAGE, null);
		// While a page loads, the refresh item shows an action view as progress, and finishing the
		// load removes it.
		assertNotNull(refresh.getActionView());
		client.onPageFinished(activity.webView, PAGE);
		assertNull(refresh.getActionView());
	}

	@Test
	public void linksAreRouted() {
		Html50118 activity = launch();
		WebViewClient client = web(activity).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:123"));
		// tel links go to the dialer through ACTION_DIAL.
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "mailto:a@example.com"));
		assertEquals("mailto:a@example.com", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://play.google.com/store/apps/details?id=a.b"));
		assertEquals("market://details?id=a.b", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://example.com/"));
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://example.com/b"));
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "about:blank"));
		// http links and about:blank are taken over, but only the http pages are loaded in the
		// view; b is still the last loaded URL.
		assertEquals("http://example.com/b", web(activity).getLastLoadedUrl());
		// The asset URL is left to the WebView itself.
		assertFalse(client.shouldOverrideUrlLoading(activity.webView, "file:///android_asset/webkit/"));
		// None of the http, about or file URLs started an activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void linksWithoutAnAppToViewThem() {
		Html50118 activity = launch();
		onlyViewerFor("http");
		WebViewClient client = web(activity).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:123"));
		// With no dialer installed, the tel link is still consumed and a toast explains why.
		assertEquals("No dialer is available on this device.", ShadowToast.getTextOfLatestToast());
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "geo:0,0"));
		// A geo link that no app can view falls back to loading in the web view.
		assertEquals("geo:0,0", web(activity).getLastLoadedUrl());
	}

	@Test
	public void downloadGoesToAViewerElseOpensTheUrl() {
		Html50118 activity = launch();
		String url = "http://example.com/a.pdf";
		web(activity).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 1);
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(url, viewer.getDataString());
		// The first download is offered to a viewer with both the URL and its MIME type.
		assertEquals("application/pdf", viewer.getType());
		onlyViewerFor("http");
		// Only an untyped http viewer exists now, so the typed intent fails and the plain URL is
		// opened with no type.
		web(activity).getDownloadListener().onDownloadStart(url, "", "", "application/x-unknown", 1);
		viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(url, viewer.getDataString());
		assertNull(viewer.getType());
	}

	@Test
	public void backWalksHistoryFirst() {
		Html50118 activity = launch();
		web(activity).pushEntryToHistory(PAGE);
		web(activity).pushEntryToHistory("http://example.com/");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		// The first back goes to the previous page instead of leaving the screen.
		assertEquals(1, web(activity).getGoBackInvocations());
		assertEquals(PAGE, activity.webView.getUrl());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// At the first page there is nothing to go back to, so goBack is not called again.
		assertEquals(1, web(activity).getGoBackInvocations());
	}

	@Test
	public void geolocationIsDeniedAndQuotaDoubled() {
		Html50118 activity = launch();
		WebChromeClient chrome = web(activity).getWebChromeClient();
		final Boolean[] allowed = new Boolean[1];
		chrome.onGeolocationPermissionsShowPrompt("http://example.com", new GeolocationPermissions.Callback() {
			@Override
			public void invoke(String origin, boolean allow, boolean retain) {
				allowed[0] = allow;
			}
		});
		// Geolocation requests are always answered with a denial.
		assertEquals(Boolean.FALSE, allowed[0]);
		final long[] quota = new long[1];
		// The arguments are URL, database id, current quota 0, estimated size 5000, total quota 0
		// and the updater. The new quota is twice the estimated size, 10000.
		chrome.onExceededDatabaseQuota("", "", 0, 5000, 0, newQuota -> quota[0] = newQuota);
		assertEquals(10000, quota[0]);
	}

	@Test
	public void bannerAdFillsContentAdLayout() {
		LinearLayout ads = (LinearLayout) launch().findViewById(R.id.contentAdLayout);
		// The ad slot holds one placeholder banner, a TextView reading "Ad".
		assertEquals(1, ads.getChildCount());
		assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());
	}
}

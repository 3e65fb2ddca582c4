package com.tutorial.Cricket;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class LinkUtils {
	/**
	 * The store this build is for: "google", "amazon" or "alternative".
	 */
	static String store = "google";

	/**
	 * The alternative store's web page of an app, to which the app id is appended.
	 */
	static String alternativeStoreAppUrl = "https://f-droid.org/packages/";

	public static boolean isAmazonBuild() {
		return "amazon".equals(store);
	}

	public static boolean isAlternativeStoreBuild() {
		return "alternative".equals(store);
	}

	/**
	 * Store web links (http or https, play.google.com/store/...) are the links handled here.
	 */
	public static boolean canHandleUrl(String url) {
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		// Scheme and host must match exactly, so a subdomain is not handled; a URL without a path
		// gives false.
		return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
				&& "play.google.com".equals(uri.getHost()) && (path != null) && path.startsWith("/store/");
	}

	/**
	 * Opens a store web link in the store app, with the web link itself as fallback.
	 */
	public static boolean handleUrl(Activity activity, String url) {
		String link = url.substring(url.indexOf("/store/") + "/store/".length());
		if (link.startsWith("apps/")) {
			link = link.substring("apps/".length());
		}
		return openWithFallback(activity, "market://" + link, url);
	}

	/**
	 * Lets ActivityNotFoundException through when no app can view the URL.
	 */
	public static void openExternalUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// A context that is not an activity can start an activity only in a new task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Tries the first link, then the second; a toast tells when neither can be opened.
	 */
	public static boolean openWithFallback(Context context, String link, String fallbackLink) {
		// The store app link is tried first; only ActivityNotFoundException moves on to the next
		// link, any other failure is thrown.
		for (String url : new String[] { link, fallbackLink }) {
			try {
				openExternalUrl(context, url);
				return true;
			} catch (ActivityNotFoundException e) {
			}
		}
		Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
		return false;
	}

	/**
	 * The id of a details?id=... link, or "" when it has none.
	 */
	public static String extractAppId(String link) {
		String id = link.startsWith("details?") ? Uri.parse("market://" + link).getQueryParameter("id") : null;
		return (id != null) ? id : "";
	}

	public static String getStoreLink(Context context, String link) {
		String appId = extractAppId(link);
		// "" when there is no app id, else alternativeStoreAppUrl with the id appended.
		return (appId.length() > 0) ? alternativeStoreAppUrl + appId : "";
	}
}

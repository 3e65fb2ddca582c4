/*
 * Hosts one WebView screen that shows a bundled asset page, a page restored from saved state, or a
 * default URL from resources, and loads a banner ad into the content layout. onCreate configures
 * the WebView and attaches ChromeClient and PageClient. PageClient's start and finish callbacks
 * flip pageLoading and the refresh item's progress view, and its URL hook decides whether each
 * link opens in another app or stays in the view. ChromeClient asks for the location permission
 * and parks the WebView's callback in geoCallback and geoOrigin until onRequestPermissionsResult
 * answers it. Lifecycle callbacks pause and resume the WebView and start and stop cookie syncing.
 */
package com.tutorial.Cricket;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html50118 extends AndromoActivity {

	/**
	 * Static, so the ad decision is computed by the first instance and reused by every later
	 * instance in the same process.
	 */
	private static AndromoActivity.LazyBoolean adsEnabledState = new AndromoActivity.LazyBoolean();

	WebView webView;
	MenuItem refreshItem;

	/**
	 * Position of this class in the activity class-name array; stays -1 until onCreate finds a
	 * match.
	 */
	int activityIndex = -1;
	private int itemIndex = -1;
	private boolean externalLinks = false;
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Pending WebView geolocation answer and its origin, set while a permission request or
	 * rationale dialog is open and cleared once onRequestPermissionsResult answers.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	@Override    
	public final String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final boolean isAdsEnabled() {
		if (!adsEnabledState.computed) {
			// The left operand compares two equal constants and is always false, so the cached
			// value is just whether AdHelper.canShowAd returns non-null.
			adsEnabledState.value = !"none".equals("none") || (AdHelper.canShowAd(this) != null);
			adsEnabledState.computed = true;
		}
		return adsEnabledState.value;
	}

	@Override
	protected final void applyLayout() {
		setContentView(R.layout.webview_main);
	}

	/**
	 * Swaps the refresh menu item for an indeterminate progress view; does nothing until
	 * onCreateOptionsMenu has stored refreshItem.
	 */
	protected final void updateRefreshIcon() {
		if (refreshItem != null) {
			MenuItemCompat.setActionView(refreshItem, R.layout.actionbar_indeterminate_progress);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Matches the runtime class name against each array entry prefixed with the package name;
		// for package a.b, the entry Html50118 matches the class a.b.Html50118 and its position
		// becomes the index.
		if (activityIndex == -1) {
			String[] classNames = getResources().getStringArray(R.array.activity_000_classes);
			String className = getClass().getName();
			String basePackage = getPackageName() + ".";
			for (int i = 0; i < classNames.length; i++) {
				if (className.equals(basePackage + classNames[i])) {
					activityIndex = i;
					break;
				}
			}
		}
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayShowTitleEnabled(true);
			supportActionBar.show();
		}
		// The cookie sync manager must exist before onResume and onPause call getInstance on it.
		CookieSyncManager.createInstance(this);
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// zoomEnabled drives pinch zoom, overview layout and wide viewport together, while the
		// on-screen zoom buttons stay hidden.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Downloads go to an app that can view the URL with its MIME type; if none exists,
		// LinkUtils opens the URL externally instead.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Intent gotoDownload = new Intent(Intent.ACTION_VIEW);
				gotoDownload.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(gotoDownload);
				} catch (ActivityNotFoundException e) {
					LinkUtils.openExternalUrl(webView.getContext(), url);
				}
			}
		});
		String pageName = "";
		Intent intent = getIntent();
		if (intent != null) {
			pageName = intent.getStringExtra("com.tutorial.Cricket.NAVIGATION_PAGE");
		}
		if ((pageName != null) && !pageName.equals("")) {
			String url = "file:///android_asset/" + "Html50118" + pageName;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Html50118_webview_content));
		}
		LinearLayout layout = findViewById(R.id.contentAdLayout);
		AdController.loadBanner(this, layout, AdSizes.Banner.DEFAULT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// The menu may be created after a page has started loading, so the progress view is
		// applied here if a load is already running.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			updateRefreshIcon();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's history; only when there is none does the activity handle
		// it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}   
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Calls WebView.onPause by reflection; a failed lookup or invocation is silently ignored.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	public void onRequestPermissionsResult(int code, String[] perms, int[] res) {
		switch (code) {
		// Request code 1 is the one ChromeClient uses for the location permission. An empty result
		// array counts as denied, and the third argument false tells the WebView not to remember
		// the decision. When no prompt is pending, control falls through to the default branch.
		case 1: {
			if ((geoCallback != null) && (geoOrigin != null)) {
				boolean allow = false;
				if ((res.length > 0) && (res[0] == PackageManager.PERMISSION_GRANTED)) {
					allow = true;
				}
				geoCallback.invoke(geoOrigin, allow, false);
				geoCallback = null;
				geoOrigin = null;
				break;
			}
		}
		default: {
			super.onRequestPermissionsResult(code, perms, res);
			break;
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The WebView history goes into the bundle beside the activity's own state; onCreate
		// restores it when no navigation page is given.
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();	
	}

	@Override
	protected void onStop() {
		super.onStop();		
	}

	/**
	 * Looks up a public no-argument WebView method by name and invokes it on the current view;
	 * does nothing before onCreate sets webView.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	private final class ChromeClient extends WebChromeClient {
		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, 
				long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size as the new quota, for example 10 MB for an estimate
			// of 5 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// Four outcomes: geolocation disabled denies at once; an already granted permission
			// allows at once; otherwise the callback is parked and either a rationale dialog is
			// shown first or the permission is requested directly with code 1.
			if (geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(Html50118.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					geoCallback = callback;
					geoOrigin = origin;
					if (ActivityCompat.shouldShowRequestPermissionRationale(Html50118.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
						String rationale = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener handler = new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialog, int button) {
								switch (button) {
								case DialogInterface.BUTTON_POSITIVE: {
									ActivityCompat.requestPermissions(Html50118.this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
									break;
								}
								case DialogInterface.BUTTON_NEGATIVE: {
									geoCallback.invoke(geoOrigin, false, false);
									break;
								}
								}
							}
						};
						DialogInterface.OnCancelListener cancelHandler = new DialogInterface.OnCancelListener() {
							@Override
							public final void onCancel(DialogInterface dialog) {
								// Cancelling or dismissing the rationale denies the request
								// without asking the system for the permission.
								geoCallback.invoke(geoOrigin, false, false);
							}
						};
						AlertDialog.Builder builder = new AlertDialog.Builder(Html50118.this);
						builder.setMessage(rationale);
						builder.setPositiveButton(android.R.string.ok, handler);
						builder.setNegativeButton(android.R.string.cancel, handler);
						builder.setOnCancelListener(cancelHandler);
						AlertDialog dialog = builder.create();
						dialog.show();
					} else {
						ActivityCompat.requestPermissions(Html50118.this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
					}
				} else {
					callback.invoke(origin, true, false);
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	private final class PageClient extends WebViewClient {
		/**
		 * Last URL this client loaded or handed to another app; an about:blank navigation reloads
		 * it instead of showing a blank page.
		 */
		String lastUrl = "";
		@Override
		public final void onLoadResource(WebView view, String url) {
		}
		@Override
		public final void onPageFinished(WebView view, String url) {
			// Clears the progress view and flushes cookies to storage after each page load.
			pageLoading = false;
			if (refreshItem != null) {
				MenuItemCompat.setActionView(refreshItem, null);
			}
			CookieSyncManager.getInstance().sync();
		}
		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			pageLoading = true;
			updateRefreshIcon();
		}
		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {						
		}
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			String scheme = null;
			if ((url != null) && !url.equals("")) {
				Uri uri = Uri.parse(url);
				if (uri != null) {
					scheme = uri.getScheme();
				}
				// LinkUtils gets the first chance at any non-empty URL; only if it both accepts
				// and handles it does the method stop here.
				if (LinkUtils.canHandleUrl(url) && LinkUtils.handleUrl(Html50118.this, url)) {
					return true;
				}
			}
			if (scheme != null) {
				// ACTION_DIAL only opens the dialer with the number filled in; when no dialer
				// exists a toast is shown and the URL is still consumed.
				if (scheme.equals("tel")) {
					try {
						Intent actionDial = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						startActivity(actionDial);
						lastUrl = url;
						return true;
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), R.string.dialer_not_available, Toast.LENGTH_SHORT).show();
						return true;
					}
				} else if (scheme.equals("mailto") || scheme.equals("geo") || scheme.equals("market")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						lastUrl = url;
						return true;
					} catch (Exception e) {
						view.loadUrl(url);
						lastUrl = url;
						return true;
					}
				} else if (scheme.equals("vnd.youtube")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						lastUrl = url;
						return true;
					} catch (Exception e) {
						view.loadUrl(url);
						lastUrl = url;
						return true;
					}
				}
			}
			// With externalLinks on, any non-asset URL opens outside the app, while asset URLs and
			// failures load in the view.
			if (externalLinks) {
				try {
					if (!URLUtil.isAssetUrl(url)) {
						try {
							LinkUtils.openExternalUrl(view.getContext(), url);
							lastUrl = url;
							return true;
						} catch (ActivityNotFoundException e) {
							view.loadUrl(url);
							lastUrl = url;
							return true;
						}
					} else {
						view.loadUrl(url);
						lastUrl = url;
						return true;
					}
				} catch (Exception e) {
					view.loadUrl(url);
					lastUrl = url;
					return true;
				}
			} else {
				// Otherwise navigation stays in this view, except this asset URL, which is left to
				// the WebView's default handling.
				if (!url.equals("file:///android_asset/webkit/")) {
					if (!url.equals("about:blank")) {
						view.loadUrl(url);
						lastUrl = url;
						return true;
					} else {
						view.loadUrl(lastUrl);
						return true;
					}
				} else {
					return false;
				}
			}
		}
	}

}

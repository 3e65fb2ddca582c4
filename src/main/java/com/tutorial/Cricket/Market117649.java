/*
 * Opens a store page for the link held in a string resource, choosing the URI form by the build
 * type LinkUtils reports.
 */
package com.tutorial.Cricket;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Market117649 {

	public Market117649() {
	}

	public void runIntent(Context context) {
		Context appContext = context.getApplicationContext();
		Resources resources = appContext.getResources();
		String link = resources.getString(R.string.Market117649_sublink);
		if (LinkUtils.isAmazonBuild()) {
			String appId = LinkUtils.extractAppId(link);
			// An empty extracted app id means no store page can be built, so a toast is shown
			// instead.
			if (appId.length() > 0) {
				LinkUtils.openWithFallback(context, "amzn://apps/" + appId, "http://www.amazon.com/gp/mas/dl/" + appId);
			} else {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		} else if (LinkUtils.isAlternativeStoreBuild()) {
			String browseLink = LinkUtils.getStoreLink(context, link);
			if ((browseLink != null) && !browseLink.equals("")) {
				LinkUtils.openWithFallback(context, browseLink, browseLink);
			}
		} else {
			LinkUtils.openWithFallback(context, "market://" + link,	(link.startsWith("details?") || link.startsWith("developer?")) ? "http://play.google.com/store/apps/" + link : "http://play.google.com/store/" + link);
		}
	}

}

package com.tutorial.Cricket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public abstract class AndromoActivity extends AppCompatActivity {

	/**
	 * Menu group of the navigation items; an item's id is its index in getActivityClassNames().
	 */
	private static final int NAVIGATION_GROUP = 1;

	public static class LazyBoolean {
		public boolean computed;
		public boolean value;
	}

	public abstract String[] getActivityClassNames();

	protected abstract boolean isAdsEnabled();

	protected abstract void applyLayout();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyLayout();
	}

	/**
	 * Offers each item of getActivityClassNames(), titled by the string resource named item +
	 * "_title".
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String[] names = getActivityClassNames();
		for (int i = 0; i < names.length; i++) {
			menu.add(NAVIGATION_GROUP, i, Menu.NONE, getResources().getIdentifier(names[i] + "_title", "string", getPackageName()));
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Opens the chosen item after the interstitial: an activity is started, any other item has its
	 * runIntent(Context) run.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getGroupId() != NAVIGATION_GROUP) {
			return super.onOptionsItemSelected(item);
		}
		// The item id is the index given in onCreateOptionsMenu; names are relative to the
		// package.
		final String className = getPackageName() + "." + getActivityClassNames()[item.getItemId()];
		Runnable open = new Runnable() {
			@Override
			public void run() {
				try {
					// A non-activity class needs a public no-argument constructor and a
					// runIntent(Context) method.
					Class<?> target = Class.forName(className);
					if (Activity.class.isAssignableFrom(target)) {
						startActivity(new Intent(AndromoActivity.this, target));
					} else {
						target.getMethod("runIntent", Context.class).invoke(target.getConstructor().newInstance(), AndromoActivity.this);
					}
				} catch (ReflectiveOperationException e) {
					// A missing class or method becomes an unchecked crash naming the class.
					throw new IllegalStateException(className, e);
				}
			}
		};
		// With ads off, canShowAd never runs, so no interstitial is made and no receiver is
		// registered.
		InterstitialHelperBase interstitial = isAdsEnabled() ? AdHelper.canShowAd(this) : null;
		if (interstitial != null) {
			interstitial.requestAd(open);
		} else {
			open.run();
		}
		// Handled whether open ran now or waits on the ad.
		return true;
	}
}

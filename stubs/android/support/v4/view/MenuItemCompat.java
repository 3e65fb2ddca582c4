package android.support.v4.view;

import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the support library's MenuItemCompat: the item's own action view.
 */
public class MenuItemCompat {
	public static void setActionView(MenuItem item, int layoutId) {
		item.setActionView(layoutId);
	}

	public static void setActionView(MenuItem item, View view) {
		item.setActionView(view);
	}
}

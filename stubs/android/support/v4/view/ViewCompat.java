package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the support library's ViewCompat.
 */
public class ViewCompat {
	/**
	 * Redraws the view on the next animation frame.
	 */
	public static void c(View view) {
		view.postInvalidateOnAnimation();
	}
}

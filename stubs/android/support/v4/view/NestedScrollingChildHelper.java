/*
 * Passes a view's nested-scroll calls to the first ancestor that accepts them. Unlike the support
 * library's helper, which skips calls whose deltas are all zero and returns false, this stub
 * forwards them, and its dispatchNestedScroll then still returns true.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewParent;

/**
 * Stand-in for the support library's NestedScrollingChildHelper: dispatches a view's nested
 * scrolling to the nearest ancestor that accepts it, through ViewParent's nested-scroll callbacks.
 */
public class NestedScrollingChildHelper {
	private boolean enabled;
	private final View view;
	private ViewParent parent;

	public NestedScrollingChildHelper(View view) {
		this.view = view;
	}

	public void setNestedScrollingEnabled(boolean enabled) {
		if (!enabled) {
			stopNestedScroll();
		}
		this.enabled = enabled;
	}

	public boolean isNestedScrollingEnabled() {
		return enabled;
	}

	public boolean hasNestedScrollingParent() {
		return parent != null;
	}

	public boolean startNestedScroll(int axes) {
		if (parent != null) {
			return true;
		}
		if (enabled) {
			View child = view;
			for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
				if (p.onStartNestedScroll(child, view, axes)) {
					parent = p;
					p.onNestedScrollAccepted(child, view, axes);
					return true;
				}
				if (p instanceof View) {
					child = (View) p;
				}
			}
		}
		return false;
	}

	public void stopNestedScroll() {
		if (parent != null) {
			parent.onStopNestedScroll(view);
			parent = null;
		}
	}

	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		if (!enabled || (parent == null)) {
			return false;
		}
		int[] start = locationInWindow();
		if (consumed == null) {
			consumed = new int[2];
		}
		consumed[0] = 0;
		consumed[1] = 0;
		parent.onNestedPreScroll(view, dx, dy, consumed);
		setOffset(start, offsetInWindow);
		return (consumed[0] != 0) || (consumed[1] != 0);
	}

	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		if (!enabled || (parent == null)) {
			return false;
		}
		int[] start = locationInWindow();
		parent.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
		setOffset(start, offsetInWindow);
		return true;
	}

	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return enabled && (parent != null) && parent.onNestedPreFling(view, velocityX, velocityY);
	}

	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return enabled && (parent != null) && parent.onNestedFling(view, velocityX, velocityY, consumed);
	}

	private int[] locationInWindow() {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		return location;
	}

	/**
	 * How far the view moved in its window since start; the array may be null.
	 */
	private void setOffset(int[] start, int[] offsetInWindow) {
		if (offsetInWindow == null) {
			return;
		}
		view.getLocationInWindow(offsetInWindow);
		offsetInWindow[0] -= start[0];
		offsetInWindow[1] -= start[1];
	}
}

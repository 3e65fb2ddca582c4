/*
 * A WebView that takes part in nested scrolling as a child, so a scrolling parent can consume part
 * of each vertical drag. The NestedScrollingChild methods delegate to a
 * NestedScrollingChildHelper, and onTouchEvent offers each move first to the parent, then applies
 * what is left to the page and reports the remainder back. Event copies are shifted by the offsets
 * the parent reports so the WebView sees steady coordinates.
 */
package com.tutorial.Cricket;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {
	private NestedScrollingChildHelper childHelper;
	/**
	 * Last finger y used to compute each move's delta, adjusted for how far the parent moved this
	 * view.
	 */
	private int lastY;
	/**
	 * Reused output arrays for the helper calls; index 1 holds the vertical value.
	 */
	private final int[] scrollOffset = new int[2];
	private final int[] scrollConsumed = new int[2];
	/**
	 * Total distance the nested parent has shifted this view during the current gesture. It is
	 * added to the copies of incoming events that are passed on, so their coordinates stay stable.
	 */
	private int nestedOffsetY;
	public static final String TAG = NestedScrollWebView.class.getSimpleName();
	public NestedScrollWebView(Context context) {
		super(context);
		initHelper();
	}
	public NestedScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper();
	}
	public NestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHelper();
	}
	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}
	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return childHelper.dispatchNestedPreFling(velocityX, velocityY);
	}
	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}
	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}
	@Override
	public boolean hasNestedScrollingParent() {
		return childHelper.hasNestedScrollingParent();
	}
	@Override
	public boolean isNestedScrollingEnabled() {
		return childHelper.isNestedScrollingEnabled();
	}
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// A copy is offset and passed to the WebView, and it is recycled on every path.
		MotionEvent vtev = MotionEvent.obtain(e);
		final int action = MotionEventCompat.getActionMasked(e);
		if (action == MotionEvent.ACTION_DOWN) {
			// A new gesture resets the accumulated parent offset.
			nestedOffsetY = 0;
		}
		final int y = (int)e.getY();
		vtev.offsetLocation(0, nestedOffsetY);
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			lastY = y;
			startNestedScroll(SCROLL_AXIS_VERTICAL);
			vtev.recycle();
			return super.onTouchEvent(e);
		}
		case MotionEvent.ACTION_MOVE: {
			// A finger moving up gives a positive delta, meaning the content should scroll down.
			int deltaY = lastY - y;
			if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
				deltaY -= scrollConsumed[1];
				vtev.offsetLocation(0, scrollOffset[1]);
				nestedOffsetY += scrollOffset[1];
			}
			final int oldY = getScrollY();
			// Subtracting the parent's shift keeps the next delta relative to where the finger now
			// sits in the moved view; if the parent moved the view up 5 px (offset -5), a finger
			// at 480 becomes lastY 485.
			lastY = y - scrollOffset[1];
			// Scroll position cannot go below zero, so at the top a drag of -20 gives newScrollY
			// 0, dyConsumed 0 and dyUnconsumed -20, which the parent receives in
			// dispatchNestedScroll.
			final int newScrollY = Math.max(0, oldY + deltaY);
			final int dyConsumed = newScrollY - oldY;
			final int dyUnconsumed = deltaY - dyConsumed;
			if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
				lastY -= scrollOffset[1];
				vtev.offsetLocation(0, scrollOffset[1]);
				nestedOffsetY += scrollOffset[1];
			}
			boolean handled = super.onTouchEvent(vtev);
			vtev.recycle();
			return handled;
		}
		// Any gesture end or extra pointer stops the nested scroll before the event reaches the
		// WebView.
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP: {
			stopNestedScroll();
			boolean handled = super.onTouchEvent(vtev);
			vtev.recycle();
			return handled;
		}
		}
		// Other actions are not passed to the WebView and are reported as unhandled.
		vtev.recycle();
		return false;
	}
	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		childHelper.setNestedScrollingEnabled(enabled);
	}
	@Override
	public boolean startNestedScroll(int axes) {
		return childHelper.startNestedScroll(axes);
	}
	@Override
	public void stopNestedScroll() {
		childHelper.stopNestedScroll();
	}
	private void initHelper() {
		this.childHelper = new NestedScrollingChildHelper(this);
		setNestedScrollingEnabled(true);
	}
}

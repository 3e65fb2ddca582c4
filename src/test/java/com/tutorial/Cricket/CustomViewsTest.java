/*
 * Robolectric tests for three custom views. NestedScrollWebView is checked for offering drags to a
 * nested-scrolling parent and for keeping touch positions steady when that parent moves it.
 * ScrimInsetsFrameLayout is checked for painting its foreground only over the inset bands.
 * MaxTextureSizeView and MaxTextureSizeLinearLayout are checked for copying a hardware canvas's
 * bitmap limits into TextureLimits. ScrollingParent records what reaches the parent through each
 * nested-scroll callback, and touch builds the events.
 */
package com.tutorial.Cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewProvider;
import android.widget.FrameLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Takes vertical nested scrolls and records what reaches it. */
	static class ScrollingParent extends FrameLayout {
		int preScrollDy;
		int dyConsumed;
		int dyUnconsumed;
		boolean stopped;
		/**
		 * When true, the parent takes each whole pre-scroll and moves the child by it, so the
		 * child's place in its window changes between touches.
		 */
		boolean shifts;

		ScrollingParent(Context context) {
			super(context);
		}

		@Override
		public boolean onStartNestedScroll(View child, View target, int axes) {
			// Only vertical scrolls are accepted; a horizontal-only start finds no parent here.
			return (axes & SCROLL_AXIS_VERTICAL) != 0;
		}

		@Override
		public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
			preScrollDy = dy;
			if (shifts) {
				// Takes the whole move by moving the view along with the finger.
				consumed[1] = dy;
				target.offsetTopAndBottom(-dy);
			}
		}

		@Override
		public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
			this.dyConsumed = dyConsumed;
			this.dyUnconsumed = dyUnconsumed;
		}

		@Override
		public void onStopNestedScroll(View target) {
			stopped = true;
		}
	}

	private static MotionEvent touch(int action, float y) {
		// Down time 0, the current time as event time, x fixed at 10, no meta state.
		return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0);
	}

	@Test
	public void webViewDragIsOfferedToItsScrollingParent() {
		ScrollingParent parent = new ScrollingParent(context);
		NestedScrollWebView webView = new NestedScrollWebView(context);
		parent.addView(webView);
		webView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		webView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 130));
		// The delta is the last y minus the new y, so a finger moving down from 100 to 130 gives
		// 100 - 130 = -30.
		assertEquals(-30, parent.preScrollDy);
		// At the top the view takes none of a downward drag: all of it is left to the parent.
		assertEquals(0, parent.dyConsumed);
		assertEquals(-30, parent.dyUnconsumed);
		webView.onTouchEvent(touch(MotionEvent.ACTION_UP, 130));
		assertTrue(parent.stopped);
	}

	@Test
	public void webViewTouchesStayStableWhileTheParentMovesIt() {
		ScrollingParent parent = new ScrollingParent(context);
		parent.shifts = true;
		NestedScrollWebView webView = new NestedScrollWebView(context);
		parent.addView(webView);
		// Makes the parent an activity's content so the web view is attached to a window when the
		// touches arrive.
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(parent);
		// Keeps the y of each touch that the web view passes on to the page.
		List<Float> seen = new ArrayList<>();
		// The web view hands touches to the page through its provider's view delegate, so the
		// provider is swapped for a proxy that returns a recording delegate.
		WebViewProvider provider = ReflectionHelpers.getField(webView, "mProvider");
		WebViewProvider.ViewDelegate views = provider.getViewDelegate();
		Object recorder = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebViewProvider.ViewDelegate.class}, (proxy, method, args) -> {
			if (method.getName().equals("onTouchEvent")) {
				// Records the y after the web view's own adjustment, which is what the page gets.
				seen.add(((MotionEvent) args[0]).getY());
			}
			// Every call still reaches the real delegate, so the web view keeps working under the
			// proxy.
			return method.invoke(views, args);
		});
		ReflectionHelpers.setField(webView, "mProvider", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebViewProvider.class},
				(proxy, method, args) -> method.getName().equals("getViewDelegate") ? recorder : method.invoke(provider, args)));
		// The finger goes up 10 each move and the parent moves the view up with it, so the raw y
		// stays 90 while the page must see it go from 100 to 80 and then 70.
		webView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		webView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 90));
		webView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 90));
		webView.onTouchEvent(touch(MotionEvent.ACTION_UP, 90));
		// The up event keeps the last adjusted y of 70.
		assertEquals(Arrays.asList(100f, 80f, 70f, 70f), seen);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scrimIsDrawnOverTheInsetsOnly() {
		ScrimInsetsFrameLayout layout = new ScrimInsetsFrameLayout(context, Robolectric.buildAttributeSet().addAttribute(R.attr.insetForeground, "#ff0000").build());
		// Insets of left 1, top 2, right 3 and bottom 4 on a 10 by 10 layout. They give a top band
		// in rows 0 and 1, a bottom band in rows 6 to 9, a left band in column 0 and a right band
		// in columns 7 to 9. The asserts below sample one pixel in each band and the centre.
		layout.fitSystemWindows(new Rect(1, 2, 3, 4));
		// With a foreground colour and insets the layout must draw, so willNotDraw is off.
		assertFalse(layout.willNotDraw());
		layout.layout(0, 0, 10, 10);
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		layout.draw(new Canvas(bitmap));
		assertEquals(Color.RED, bitmap.getPixel(5, 1));
		assertEquals(Color.RED, bitmap.getPixel(5, 6));
		assertEquals(Color.RED, bitmap.getPixel(0, 5));
		assertEquals(Color.RED, bitmap.getPixel(7, 5));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 5));
		// Without insetForeground there is nothing to paint, so even with insets the layout stays
		// willNotDraw.
		ScrimInsetsFrameLayout plain = new ScrimInsetsFrameLayout(context, Robolectric.buildAttributeSet().build());
		plain.fitSystemWindows(new Rect(1, 2, 3, 4));
		assertTrue(plain.willNotDraw());
	}

	@Test
	public void textureLimitsAreReadFromAHardwareCanvas() {
		// A canvas that reports hardware acceleration with limits of 4096 by 2048, as a software
		// canvas would not.
		Canvas hardware = new Canvas() {
			@Override
			public boolean isHardwareAccelerated() {
				return true;
			}

			@Override
			public int getMaximumBitmapWidth() {
				return 4096;
			}

			@Override
			public int getMaximumBitmapHeight() {
				return 2048;
			}
		};
		FrameLayout parent = new FrameLayout(context);
		MaxTextureSizeView view = new MaxTextureSizeView(context, null);
		parent.addView(view);
		// onDraw is called directly, with no real draw pass.
		view.onDraw(hardware);
		assertEquals(4096, TextureLimits.maxWidth);
		assertEquals(2048, TextureLimits.maxHeight);
		// Once the limits are read, the view takes itself out of its parent.
		assertNull(view.getParent());
		// Clearing the width shows that the next 4096 comes from the layout's own onDraw and not
		// from the view's earlier one.
		TextureLimits.maxWidth = 0;
		MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(context, null);
		layout.onDraw(hardware);
		assertEquals(4096, TextureLimits.maxWidth);
		// After measuring, the layout turns drawing off.
		assertTrue(layout.willNotDraw());
	}
}

package android.support.v4.view;

/**
 * Stand-in for the support library's NestedScrollingChild: a view that takes part in nested
 * scrolling with its ancestors.
 */
public interface NestedScrollingChild {
	boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed);

	boolean dispatchNestedPreFling(float velocityX, float velocityY);

	boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow);

	boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow);

	boolean hasNestedScrollingParent();

	boolean isNestedScrollingEnabled();

	void setNestedScrollingEnabled(boolean enabled);

	boolean startNestedScroll(int axes);

	void stopNestedScroll();
}

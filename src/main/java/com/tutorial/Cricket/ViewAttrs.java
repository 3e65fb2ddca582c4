package com.tutorial.Cricket;

public final class ViewAttrs {

	public static final class Styleable {
		/**
		 * Index 0 is the scrim drawable.
		 */
		public static final int[] ScrimInsetsFrameLayout = R.styleable.ScrimInsetsFrameLayout;
	}
}

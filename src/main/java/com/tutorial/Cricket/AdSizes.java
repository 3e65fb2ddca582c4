/*
 * Banner sizes, each keeping a width and a height; DEFAULT is 320 by 50.
 */
package com.tutorial.Cricket;

public final class AdSizes {

	public enum Banner {
		DEFAULT(320, 50);

		/**
		 * In dp.
		 */
		public final int width;
		public final int height;

		Banner(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}
}

package com.tutorial.Cricket;

/**
 * The largest bitmap a hardware canvas takes, as measured by MaxTextureSizeView and
 * MaxTextureSizeLinearLayout; 0 until measured.
 */
public final class TextureLimits {
	/**
	 * Static, so both measuring views and every activity share one value.
	 */
	public static int maxWidth;
	public static int maxHeight;
}

/*
 * Records the largest bitmap size a hardware-accelerated canvas accepts into TextureLimits during
 * the first draw, then stops drawing.
 */
package com.tutorial.Cricket;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attributes) {
		super(context, attributes);
		// Layouts skip onDraw by default, so drawing is enabled to get one onDraw call.
		setWillNotDraw(false);
	}
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attributes, int defStyle) {
		super(context, attributes, defStyle);
		setWillNotDraw(false);
	}
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && canvas.isHardwareAccelerated()) {
			TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
			TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
		}
		// Drawing is switched off after the first pass whether or not the limits were recorded.
		setWillNotDraw(true);
	}
}

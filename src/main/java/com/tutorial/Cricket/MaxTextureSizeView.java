/*
 * Probes the maximum bitmap width and height of a hardware-accelerated canvas on first draw,
 * stores them in TextureLimits, then removes itself from its parent.
 */
package com.tutorial.Cricket;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MaxTextureSizeView extends View {
	public MaxTextureSizeView(Context context, AttributeSet attributes) {
		super(context, attributes);
		setWillNotDraw(false);
	}
	public MaxTextureSizeView(Context context, AttributeSet attributes, int defStyle) {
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
		// The cast requires the parent to be a ViewGroup; removing the view ends further draws,
		// and the limits stay unrecorded when the canvas was software-rendered.
		ViewGroup parent = (ViewGroup) getParent();
		parent.removeView(this);
		setWillNotDraw(true);
	}
}

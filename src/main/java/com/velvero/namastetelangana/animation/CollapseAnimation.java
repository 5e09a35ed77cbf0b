package com.velvero.namastetelangana.animation;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Slides an open panel shut, starting at once: its left margin goes back to 0 and the slide runs
 * from the open place to it.
 */
public class CollapseAnimation extends TranslateAnimation {

	public CollapseAnimation(View panel, int panelWidth, int fromXType, float fromXValue,
			int toXType, float toXValue, int fromYType, float fromYValue, int toYType,
			float toYValue) {
		super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
		setDuration(400);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
		params.leftMargin = 0;
		panel.setLayoutParams(params);
		panel.startAnimation(this);
	}
}

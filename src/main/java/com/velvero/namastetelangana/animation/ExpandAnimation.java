/*
 * Slides a panel open with a translation, then fixes it in place with a layout margin. The
 * instance is its own listener, so starting it in the constructor is enough. When the slide ends,
 * the margin takes over the placement.
 */
package com.velvero.namastetelangana.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Slides a panel open, starting at once. When the slide ends, the panel's left margin of
 * panelWidth keeps it open.
 */
public class ExpandAnimation extends TranslateAnimation implements Animation.AnimationListener {

	/**
	 * Kept so that onAnimationEnd can find the panel and its open width after the constructor
	 * returns.
	 */
	private View panel;
	private int panelWidth;

	public ExpandAnimation(View panel, int panelWidth, int fromXType, float fromXValue,
			int toXType, float toXValue, int fromYType, float fromYValue, int toYType,
			float toYValue) {
		super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
		this.panel = panel;
		this.panelWidth = panelWidth;
		setDuration(400);
		setAnimationListener(this);
		panel.startAnimation(this);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
		params.leftMargin = panelWidth;
		// Clearing the finished animation before applying the margin leaves only the margin
		// placing the panel, so the panel rests at panelWidth.
		panel.clearAnimation();
		panel.setLayoutParams(params);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

package com.velvero.namastetelangana.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.Window;

/**
 * A tab that holds a stack of screens: each child is started in this group's
 * LocalActivityManager and its window replaces the one shown.
 */
public class TabGroupActivity extends ActivityGroup {

	public void startChildActivity(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id, intent);
		if (window != null) {
			setContentView(window.getDecorView());
		}
	}
}

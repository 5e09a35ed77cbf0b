/*
 * Runs the app the way a launcher would, prints what the main screen shows and checks nothing. The
 * news service is started first, then the splash screen is launched, and the activity it starts is
 * run as the main screen. The printout covers the ticker text, each tab's background colour with
 * the selected tab marked, and the rows of the current tab's list.
 */
package com.velvero.namastetelangana;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.app.TabActivity;
import android.widget.TabWidget;
import android.widget.TextView;

import com.velvero.namastetelangana.activity.R;
import com.velvero.namastetelangana.host.Host;

import newsservice.NewsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test): launches the app as Android does, under Robolectric, against the news
 * service stand-in, follows the splash screen into the main screen and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Started before the launch so the screens' network tasks have a server to reach.
		NewsService.start();
		Activity splash = Host.launch();
		// nextStarted takes the intent the splash screen fired, and start runs that activity.
		Activity main = Host.start(Host.nextStarted());
		StringBuilder screen = new StringBuilder("\n== " + main.getClass().getSimpleName()
				+ " (after " + splash.getClass().getSimpleName() + ") ==\n");
		screen.append("Ticker:").append(((TextView) main.findViewById(R.id.top_news)).getText())
				.append('\n');
		TabActivity tabs = (TabActivity) main;
		TabWidget widget = tabs.getTabWidget();
		for (int i = 0; i < widget.getChildCount(); i++) {
			// Assumes each tab's background is a plain colour; any other drawable would make this
			// cast throw.
			int colour = ((ColorDrawable) widget.getChildAt(i).getBackground()).getColor();
			// Masking with 0xFFFFFF drops the alpha byte, so 0xFF123456 prints as #123456.
			screen.append(String.format("Tab %d of %d: #%06X%s%n", i + 1, widget.getChildCount(),
					colour & 0xFFFFFF, i == tabs.getTabHost().getCurrentTab()
							? " (selected: " + tabs.getTabHost().getCurrentTabTag() + ")" : ""));
		}
		// The tab content lives in the TabActivity's LocalActivityManager, so the current child
		// activity holds the list.
		Activity tab = tabs.getLocalActivityManager().getCurrentActivity();
		ListView list = tab.findViewById(R.id.list);
		screen.append("Rows of ").append(tab.getClass().getSimpleName()).append(":\n");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing null as the recycled view makes the adapter build a fresh row for each
			// index.
			View row = list.getAdapter().getView(i, null, list);
			screen.append("  ").append(i + 1).append(". ").append(Host.texts(row)).append('\n');
		}
		System.out.println(screen);
	}
}

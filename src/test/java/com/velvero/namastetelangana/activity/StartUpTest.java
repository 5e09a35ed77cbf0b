/*
 * Robolectric tests of start-up. They cover the splash screen going to the main tabs or closing
 * when there is no network, the main screen keeping its tabs when the service is down, and the
 * ticker text and font. They also check the five tab icons and colours and the More tab opening a
 * section inside its own tab group. Each launch goes through the manifest's launcher intent, as a
 * device would.
 */
package com.velvero.namastetelangana.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.velvero.namastetelangana.host.Host;

import newsservice.NewsService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	/**
	 * Opaque ARGB colours expected for the selected tab's background (RED) and for every other tab
	 * (DARK).
	 */
	private static final int RED = 0xFFC11B17;
	private static final int DARK = 0xFF302F2F;

	@BeforeClass
	public static void service() throws Exception {
		NewsService.start();
	}

	/**
	 * Host.launch builds the launcher activity; the intent it then starts is built with
	 * Host.start, and the splash is expected to have finished itself by that point.
	 */
	private static MainTabActivity launchToMain() throws Exception {
		Activity splash = Host.launch();
		assertTrue(splash instanceof SplashScreen);
		MainTabActivity main = (MainTabActivity) Host.start(Host.nextStarted());
		assertTrue(splash.isFinishing());
		return main;
	}

	@Test
	public void launchOnlineOpensTheMainTabsAndFinishesTheSplash() throws Exception {
		assertNotNull(launchToMain());
	}

	@Test
	public void launchOfflineShowsNoInternetAndCloses() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline before the splash is built.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity splash = Host.launch();
		Host.idleUntil(splash::isFinishing);
		assertTrue(splash.isFinishing());
		assertEquals(splash.getString(R.string.no_internet_conn_text),
				ShadowToast.getTextOfLatestToast());
		// nextStarted waits out its whole limit here and gives null, since the splash is expected
		// to start nothing.
		assertNull(Host.nextStarted());
	}

	@Test
	public void launchWithTheServiceDownOpensTheTabsWithAnEmptyTicker() throws Exception {
		String port = Host.cutOffTheService();
		try {
			MainTabActivity main = launchToMain();
			// With every fetch failing, the ticker text is empty but all five tabs are still
			// built.
			assertEquals("", ((TextView) main.findViewById(R.id.top_news)).getText().toString());
			assertEquals(5, main.getTabWidget().getChildCount());
			Host.idleUntil(() -> ShadowToast.shownToastCount() > 0);
			assertEquals("Device or service offline", ShadowToast.getTextOfLatestToast());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void mainScreenShowsTickerAndFiveTabsHighlightingTheSelected() throws Exception {
		MainTabActivity main = launchToMain();
		TextView ticker = main.findViewById(R.id.top_news);
		// Each flash heading is prefixed with three spaces and "* " and the headings are joined in
		// the service's order, from the first item to the last.
		assertTrue(ticker.getText().toString().startsWith(
				"   * Assembly session opens on Monday   * New metro line reaches Uppal"));
		assertTrue(ticker.getText().toString().endsWith("   * Tech park opens in Warangal"));
		assertEquals("liktlg43.ttf",
				shadowOf(ticker.getTypeface()).getFontDescription().getFamilyName());

		TabWidget tabs = main.getTabWidget();
		int[] icons = { R.drawable.tab_selector_news, R.drawable.tab_selector_editpage,
				R.drawable.tab_selector_batukamma, R.drawable.tab_selector_distnews,
				R.drawable.tab_selector_more };
		assertEquals(5, tabs.getChildCount());
		for (int i = 0; i < 5; i++) {
			Drawable icon = ((ImageView) tabs.getChildAt(i).findViewById(android.R.id.icon))
					.getDrawable();
			// Each tab's icon should come from the selector drawable at the same index: tab 0 news
			// through tab 4 more.
			assertEquals(icons[i], shadowOf(icon).getCreatedFromResId());
		}
		assertColours(tabs, 0);
		assertTrue(main.getCurrentActivity() instanceof FlashNewsActivity);

		// Switching to tab 3 should move the red background to that tab and show
		// DistrictNewsActivity.
		main.getTabHost().setCurrentTab(3);
		assertColours(tabs, 3);
		assertTrue(main.getCurrentActivity() instanceof DistrictNewsActivity);
	}

	private static void assertColours(TabWidget tabs, int selected) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// The cast expects every tab background to be a plain ColorDrawable.
			assertEquals(i == selected ? RED : DARK,
					((ColorDrawable) tabs.getChildAt(i).getBackground()).getColor());
		}
	}

	@Test
	public void moreTabListsSectionsAndOpensOneInTheSameTab() throws Exception {
		MainTabActivity main = launchToMain();
		// Tab 4 holds TabGroup2Activity, whose first child is MoreActivity.
		main.getTabHost().setCurrentTab(4);
		TabGroup2Activity group = (TabGroup2Activity) main.getCurrentActivity();
		MoreActivity more = (MoreActivity) group.getCurrentActivity();
		ListView sections = more.findViewById(R.id.listview);
		String[] expected = { "Features", "Education", "English News", "Photos", "Videos", "Cartoon" };
		assertEquals(expected.length, sections.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], Host.texts(sections.getAdapter().getView(i, null, sections)));
		}

		View row = sections.getAdapter().getView(1, null, sections);
		// Row 1 is "Education"; the tap should replace MoreActivity inside the same group instead
		// of starting a new screen.
		sections.performItemClick(row, 1, 1);
		Activity education = group.getCurrentActivity();
		assertTrue(education instanceof EducationNewsActivity);
		assertSame(group, education.getParent());
		// The child's window being the group's content view shows that it is displayed inside the
		// tab.
		assertSame(education.getWindow().getDecorView(),
				((android.view.ViewGroup) group.findViewById(android.R.id.content)).getChildAt(0));
	}
}

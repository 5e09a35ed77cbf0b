/*
 * Robolectric tests that open each news list screen against the local news service and check its
 * row count and first two headings. They then tap the second row and check which detail screen the
 * app asks to start and the extras it passes. Other tests run the English feed task directly, use
 * the e-paper dialog and the reporter button, and check that lists stay empty when every fetch
 * fails. The expected headings, dates and ids are read from the service's content file.
 */
package com.velvero.namastetelangana.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.velvero.namastetelangana.aynctask.EnglishNewsFeedAsyncTask;
import com.velvero.namastetelangana.host.Host;

import newsservice.NewsService;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsListsTest {

	/**
	 * Prefix of the image URLs that most detail intents are expected to carry; the Bathukamma test
	 * expects a different host instead.
	 */
	private static final String IMAGES = "http://images.news-service.example/thumbs/";

	@BeforeClass
	public static void service() throws Exception {
		// Starts the service once per JVM and points the http proxy settings at it; this must
		// happen before any screen is built, because the screens fetch as soon as they are set up.
		NewsService.start();
	}

	/**
	 * The adapter is only checked for, not waited on with a timeout: idleUntil gives up silently
	 * after its limit, so a screen that never sets an adapter makes the caller fail with a
	 * NullPointerException.
	 */
	private static ListView list(Class<? extends Activity> screen) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		ListView list = activity.findViewById(R.id.list);
		Host.idleUntil(() -> list.getAdapter() != null);
		return list;
	}

	/** Checks the rows' count and first two headings, taps the second row and gives the intent. */
	private static Intent tapSecond(Class<? extends Activity> screen, int rows, String first,
			String second) {
		ListView list = list(screen);
		assertEquals(rows, list.getAdapter().getCount());
		// Host.texts joins a row's texts with " | ", so startsWith(first + " | ") checks that the
		// heading is the row's first text and that more text follows it.
		assertTrue(Host.texts(list.getAdapter().getView(0, null, list)).startsWith(first + " | "));
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(Host.texts(row).startsWith(second + " | "));
		// Clicks position 1 with id 1, which runs the screen's item listener; nextStarted then
		// waits for the start request and gives null if none comes, which would make assertDetail
		// fail.
		list.performItemClick(row, 1, 1);
		return Host.nextStarted();
	}

	/**
	 * The detail screen gets the heading, the posted date, the content id and the image URL as
	 * string extras; these key spellings must match the ones the app uses.
	 */
	private static void assertDetail(Intent intent, Class<?> page, String heading, String posted,
			String contentId, String imageUrl) {
		assertEquals(page.getName(), intent.getComponent().getClassName());
		assertEquals(heading, intent.getStringExtra("ContentHeading"));
		assertEquals(posted, intent.getStringExtra("posteddat"));
		assertEquals(contentId, intent.getStringExtra("contentid"));
		assertEquals(imageUrl, intent.getStringExtra("imageurl"));
	}

	@Test
	public void newsTabListsFlashNews() {
		Intent detail = tapSecond(FlashNewsActivity.class, 12, "Assembly session opens on Monday",
				"New metro line reaches Uppal");
		// The second of 12 flash items: id 1002, so the expected image is IMAGES + "1002.jpg".
		assertDetail(detail, DetailNewsPageActivity.class, "New metro line reaches Uppal",
				"15-12-2026 12:30", "1002", IMAGES + "1002.jpg");
	}

	@Test
	public void editPageTabListsEditorials() {
		Intent detail = tapSecond(EditPageActivity.class, 2, "Water first, then roads",
				"A budget for the villages");
		assertDetail(detail, DetailNewsPageActivity.class, "A budget for the villages",
				"14-12-2026 15:30", "1017", IMAGES + "1017.jpg");
	}

	@Test
	public void districtTabListsMedakNews() {
		Intent detail = tapSecond(DistrictNewsActivity.class, 3,
				"Medak church celebrates its centenary", "Sangareddy gets a new hospital wing");
		assertDetail(detail, DetailNewsPageActivity.class, "Sangareddy gets a new hospital wing",
				"13-12-2026 06:30", "1020", IMAGES + "1020.jpg");
	}

	@Test
	public void bathukammaTabListsItsNewsWithThumbnails() {
		ListView list = list(BathukammaActivity.class);
		// Building row 0 starts its thumbnail load, which arrives after the main looper idles; the
		// service answers any GET with a small PNG.
		ImageView thumbnail = list.getAdapter().getView(0, null, list).findViewById(R.id.videoimage);
		Host.idleUntil(() -> thumbnail.getDrawable() != null);
		assertNotNull(thumbnail.getDrawable());

		// tapSecond builds a second BathukammaActivity that fetches again; the first instance is
		// used only for the thumbnail check.
		Intent detail = tapSecond(BathukammaActivity.class, 3, "Bathukamma lights up the tank bund",
				"Flower markets see record sales");
		// Bathukamma rows open DetailnewsActivity rather than DetailNewsPageActivity, and the
		// expected image URL uses the www host.
		assertDetail(detail, DetailnewsActivity.class, "Flower markets see record sales",
				"15-12-2026 12:30", "1014", "http://www.images.news-service.example/thumbs/1014.jpg");
	}

	@Test
	public void featuresListsYoga() {
		Intent detail = tapSecond(FeaturesActivity.class, 2, "Five asanas for a stiff back",
				"Breathing before sleep");
		assertDetail(detail, DetailNewsPageActivity.class, "Breathing before sleep",
				"11-12-2026 13:30", "1027", IMAGES + "1027.jpg");
	}

	@Test
	public void educationListsParenting() {
		Intent detail = tapSecond(EducationNewsActivity.class, 2, "Reading together at bedtime",
				"How to talk about exam results");
		assertDetail(detail, DetailNewsPageActivity.class, "How to talk about exam results",
				"12-12-2026 10:30", "1024", IMAGES + "1024.jpg");
	}

	@Test
	public void englishNewsListsTelangana() {
		Intent detail = tapSecond(EnglishNewsActivity.class, 2, "State plans new industrial corridor",
				"Telangana tops in tree planting");
		// English rows open their own detail screen, DeatailNewActivityForEnglish.
		assertDetail(detail, DeatailNewActivityForEnglish.class, "Telangana tops in tree planting",
				"16-12-2026 06:30", "1032", IMAGES + "1032.jpg");
	}

	@Test
	public void englishTaskReturnsWhatItFetched() throws Exception {
		// get() blocks until the task returns its array; the first item's id 1031 sits just before
		// 1032, the row tapped in englishNewsListsTelangana.
		JSONArray items = new EnglishNewsFeedAsyncTask(RuntimeEnvironment.getApplication(), "Telangana", "0").execute("").get();
		assertEquals(2, items.length());
		assertEquals("1031", items.getJSONObject(0).getString("contentid"));
	}

	@Test
	public void ePaperDialogOpensThePaperOrCloses() {
		Activity bathukamma = Robolectric.buildActivity(BathukammaActivity.class).setup().get();
		// The first click closes the dialog with dismiss, the second confirms it with ok; only ok
		// should start the e-paper view.
		bathukamma.findViewById(R.id.e_paper).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dismiss).performClick();
		assertFalse(dialog.isShowing());
		// This reads the started-activity queue directly rather than calling Host.nextStarted,
		// which would spend its whole wait when nothing starts.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		bathukamma.findViewById(R.id.e_paper).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.ok).performClick();
		assertFalse(dialog.isShowing());
		Intent paper = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, paper.getAction());
		assertEquals(Uri.parse("http://epaper.newsservice.example"), paper.getData());

		// The reporter button on the same screen opens ReporterActivity.
		bathukamma.findViewById(R.id.reporter).performClick();
		assertEquals(ReporterActivity.class.getName(),
				Host.nextStarted().getComponent().getClassName());
	}

	@Test
	public void failedFeedsLeaveEmptyLists() throws Exception {
		// Every fetch now fails at a closed proxy port; the old port is put back in finally,
		// because NewsService.start won't set it again for later tests in this JVM.
		String port = Host.cutOffTheService();
		try {
			assertEquals(0, list(EditPageActivity.class).getAdapter().getCount());
			assertEquals(0, list(EnglishNewsActivity.class).getAdapter().getCount());
			// The test expects one toast for each of the two failed screens; the toasts can appear
			// after the adapters do, so it waits for them.
			Host.idleUntil(() -> ShadowToast.shownToastCount() == 2);
			assertEquals(2, ShadowToast.shownToastCount());
			assertEquals("Device or service offline", ShadowToast.getTextOfLatestToast());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}

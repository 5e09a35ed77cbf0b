/*
 * Robolectric tests of the remaining screens and helpers: the section grid and Done button inside
 * a tab group, NewsActivity's eight section labels, the options adapter's rows and font, and three
 * feed tasks run directly against the local service. The service must be started before the tests
 * so that fetches go through the proxy to it.
 */
package com.velvero.namastetelangana.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvero.namastetelangana.adapter.OptionsMenuListAdapter;
import com.velvero.namastetelangana.aynctask.BathukammaNewsFeedTask;
import com.velvero.namastetelangana.aynctask.CartoonFeedAsyncTask;
import com.velvero.namastetelangana.aynctask.ZindagiFeedAsyncTask;
import com.velvero.namastetelangana.host.Host;

import newsservice.NewsService;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherPartsTest {

	@BeforeClass
	public static void service() throws Exception {
		NewsService.start();
	}

	@Test
	public void gridInATabGroupOpensSectionsAndDoneOpensMore() {
		// The real ActivityGroup runs under the Host shadows, so startChildActivity creates a real
		// child whose views can be searched.
		TabGroupActivity group = Robolectric.buildActivity(TabGroup2Activity.class).setup().get();
		group.startChildActivity("GridViewActivity", new Intent(group, GridViewActivity.class));
		GridView grid = group.getCurrentActivity().findViewById(R.id.gridView1);
		// A null view is passed and only the position matters: position 7 should replace the grid
		// with DistrictNewsActivity in the same group.
		grid.performItemClick(null, 7, 7);
		assertTrue(group.getCurrentActivity() instanceof DistrictNewsActivity);

		// The grid is started again because the previous click replaced it as the current child.
		group.startChildActivity("GridViewActivity", new Intent(group, GridViewActivity.class));
		group.getCurrentActivity().findViewById(R.id.done_button).performClick();
		assertTrue(group.getCurrentActivity() instanceof MoreActivity);
	}

	@Test
	public void newsActivityShowsItsSectionLabels() {
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		ListAdapter labels = ((ListView) news.findViewById(R.id.listview)).getAdapter();
		// The labels are checked by count and at both ends: index 0 and index 7.
		assertEquals(8, labels.getCount());
		assertEquals("Taza Varthalu", labels.getItem(0));
		assertEquals("Cinima", labels.getItem(7));
	}

	@Test
	public void optionsRowsShowTheArrayInTheBundledFont() {
		NewsActivity context = Robolectric.buildActivity(NewsActivity.class).setup().get();
		String[] photos = context.getResources().getStringArray(R.array.photos_array);
		// The adapter is built over the photos array itself, so its count of 6 is the array's
		// length.
		OptionsMenuListAdapter options = new OptionsMenuListAdapter(context, photos);
		assertEquals(6, options.getCount());
		TextView row = (TextView) options.getView(4, null, null);
		assertEquals("Festivals", row.getText().toString());
		// The row at index 4 is expected to show "Festivals" in the bundled font file
		// liktlg43.ttf.
		assertEquals("liktlg43.ttf", shadowOf(row.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void unusedFeedTasksReturnTheServiceItems() throws Exception {
		// Each task is run on its own and blocked on with get(); the expected values come from the
		// service's content file.
		JSONArray bathukamma = new BathukammaNewsFeedTask(RuntimeEnvironment.getApplication()).execute("").get();
		assertEquals(3, bathukamma.length());
		assertEquals("1013", bathukamma.getJSONObject(0).getString("contentid"));
		JSONArray cartoons = new CartoonFeedAsyncTask(RuntimeEnvironment.getApplication()).execute("").get();
		assertEquals("http://images.news-service.example/cartoons/1059.jpg",
				cartoons.getJSONObject(0).getString("SmallImgUrl"));
		JSONArray zindagi = new ZindagiFeedAsyncTask(RuntimeEnvironment.getApplication()).execute("").get();
		assertEquals(2, zindagi.length());
		assertEquals("A potter keeps the craft alive",
				zindagi.getJSONObject(0).getString("ContentHeading"));
	}
}

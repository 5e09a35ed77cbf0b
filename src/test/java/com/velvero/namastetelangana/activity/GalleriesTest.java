/*
 * Robolectric tests for the More tab's photo gallery, image grid, videos list, video player and
 * cartoon screens. Each test builds the More tab's group and opens a section by simulating the row
 * tap, so children start inside the group as they do on a device. Shared helpers wait for
 * background loads, check that the sliding menu opens to 85% of the screen width and closes to
 * zero, and check the Reporter and Home buttons.
 */
package com.velvero.namastetelangana.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.velvero.namastetelangana.host.Host;

import newsservice.NewsService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

	@BeforeClass
	public static void service() throws Exception {
		NewsService.start();
	}

	/** Opens a More section the way a tap does, inside the More tab's group. */
	private static Activity openFromMore(TabGroupActivity group, int section) {
		// The group's current child is the More screen, whose listview lists the sections by
		// index.
		ListView sections = group.getCurrentActivity().findViewById(R.id.listview);
		View row = sections.getAdapter().getView(section, null, sections);
		// Position and id are both the section index; the tap makes the group start the section as
		// its new current child, which is returned.
		sections.performItemClick(row, section, section);
		return group.getCurrentActivity();
	}

	private static ListView shownList(Activity activity) {
		ListView list = activity.findViewById(R.id.list);
		// Lists fill after a background fetch, so the helper idles until an adapter is set.
		Host.idleUntil(() -> list.getAdapter() != null);
		return list;
	}

	private static void assertThumbnailShows(ListView list) {
		// Builds a fresh view for row 0 so its thumbnail download can be awaited on its own.
		ImageView thumbnail = list.getAdapter().getView(0, null, list).findViewById(R.id.videoimage);
		Host.idleUntil(() -> thumbnail.getDrawable() != null);
		assertNotNull(thumbnail.getDrawable());
	}

	/** Options slides the panel open and shut again. */
	private static void assertMenuSlides(Activity activity) {
		View panel = activity.findViewById(R.id.slidingPanel);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
		activity.findViewById(R.id.options).performClick();
		// The margin is set only when the expand animation ends, so the test waits for a positive
		// margin.
		Host.idleUntil(() -> params.leftMargin > 0);
		// The open margin is the screen width times 0.85, cut to an int; a 480-pixel-wide screen
		// gives 408.
		assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85),
				params.leftMargin);
		activity.findViewById(R.id.options).performClick();
		// The collapse clears the margin at once, but the test waits for its animation to end or
		// be gone before checking the margin.
		Host.idleUntil(() -> panel.getAnimation() == null || panel.getAnimation().hasEnded());
		assertEquals(0, params.leftMargin);
	}

	private static void assertHomeAndReporter(TabGroupActivity group, Activity activity, int home) {
		activity.findViewById(R.id.reporter).performClick();
		// Reporter starts as an ordinary activity outside the group, so it is found among the
		// started intents.
		assertEquals(ReporterActivity.class.getName(),
				Host.nextStarted().getComponent().getClassName());
		activity.findViewById(home).performClick();
		// Home swaps the group's current child back to the More screen rather than starting a new
		// activity.
		assertTrue(group.getCurrentActivity() instanceof MoreActivity);
	}

	@Test
	public void photoGalleryShowsAlbumsAndTheirPhotos() throws Exception {
		TabGroupActivity group = Robolectric.buildActivity(TabGroup2Activity.class).setup().get();
		// Section 3 of the More list is the photo gallery.
		PhotoGalleryActivity gallery = (PhotoGalleryActivity) openFromMore(group, 3);
		ListView albums = shownList(gallery);
		assertEquals(2, albums.getAdapter().getCount());
		// Host.texts joins a row's texts with " | ", so this reads the first album's title and
		// photo count.
		assertEquals("Film launch portraits | 3", Host.texts(albums.getAdapter().getView(0, null, albums)));
		assertThumbnailShows(albums);
		assertMenuSlides(gallery);

		// A null view is enough here, because the click handler only uses the position; album 1
		// opens its grid inside the group.
		albums.performItemClick(null, 1, 1);
		ImageGridViewActivity grid = (ImageGridViewActivity) group.getCurrentActivity();
		assertEquals("Award night looks", ((TextView) grid.findViewById(R.id.image_grid_title)).getText());
		GridView photos = grid.findViewById(R.id.gridview);
		assertEquals(4, photos.getAdapter().getCount());
		// The grid tap stores the tapped photo's URL in the static imagelink and starts the
		// single-image screen, which reads it.
		photos.performItemClick(null, 2, 2);
		assertEquals("http://images.news-service.example/albums/1035/photo3.jpg",
				ImageGridViewActivity.imagelink);
		// That screen starts outside the group, so it is run from its intent.
		Activity single = Host.start(Host.nextStarted());
		ImageView photo = single.findViewById(R.id.singleimage);
		Host.idleUntil(() -> photo.getDrawable() != null);
		assertNotNull(photo.getDrawable());

		assertHomeAndReporter(group, gallery, R.id.homeicon);
	}

	@Test
	public void aSecondPhotoCategoryReloadsTheAlbums() throws Exception {
		TabGroupActivity group = Robolectric.buildActivity(TabGroup2Activity.class).setup().get();
		Activity gallery = openFromMore(group, 3);
		ListView albums = shownList(gallery);
		ListView menu = gallery.findViewById(R.id.listView_menupanel);
		// Index 1 of the sliding menu is the second photo category.
		assertEquals("Cinema", Host.texts(menu.getAdapter().getView(1, null, menu)));
		menu.performItemClick(null, 1, 1);
		// The category switch reloads the albums in the background, so the test waits until the
		// first row shows the new album.
		Host.idleUntil(() -> Host.texts(albums.getAdapter().getView(0, null, albums))
				.startsWith("Shooting spot stills"));
		assertEquals("Shooting spot stills | 3", Host.texts(albums.getAdapter().getView(0, null, albums)));
		TextView title = gallery.findViewById(R.id.flashnews);
		assertEquals("Photos-Cinema", title.getText());
		// The title bar must also take the category's name and the forest_green colour.
		assertEquals(gallery.getResources().getColor(R.color.forest_green),
				((ColorDrawable) title.getBackground()).getColor());

		// After an empty category, the backing list is empty but the adapter still draws the
		// previous rows. A tap on row 1 must still open the previous category's second album.
		menu.performItemClick(null, 5, 5); // Sports, which has no albums
		Host.idleUntil(() -> ((PhotoGalleryActivity) gallery).mVArrayList.isEmpty());
		assertEquals("Photos-Sports", title.getText());
		assertEquals("Shooting spot stills | 3", Host.texts(albums.getAdapter().getView(0, null, albums)));
		albums.performItemClick(null, 1, 1);
		assertEquals("Audio release",
				((TextView) group.getCurrentActivity().findViewById(R.id.image_grid_title)).getText());
	}

	@Test
	public void videosListPlaysTheChosenVideo() throws Exception {
		TabGroupActivity group = Robolectric.buildActivity(TabGroup2Activity.class).setup().get();
		// Section 4 of the More list is the videos list.
		Activity videos = openFromMore(group, 4);
		assertTrue(videos instanceof VideosListActivity);
		ListView list = shownList(videos);
		assertEquals(2, list.getAdapter().getCount());
		// A video row joins the title, date and description, in that order.
		assertEquals("Formation day parade | 16-12-2026 | Video: formation day parade.",
				Host.texts(list.getAdapter().getView(0, null, list)));
		assertThumbnailShows(list);
		assertMenuSlides(videos);

		list.performItemClick(null, 1, 1);
		// A tap starts the player outside the group, with the chosen video's URL as the "url"
		// extra.
		Intent play = Host.nextStarted();
		assertEquals("http://video.news-service.example/1047.mp4", play.getStringExtra("url"));
		VideoView video = Host.start(play).findViewById(R.id.myvideoview);
		assertEquals("http://video.news-service.example/1047.mp4", shadowOf(video).getVideoURIString());
		// The player starts playback in onCreate, so the video is already playing once it is set
		// up.
		assertTrue(video.isPlaying());

		assertHomeAndReporter(group, videos, R.id.homeicon);
	}

	@Test
	public void videoCategoriesReloadTheListAndAnEmptyOneKeepsItPlayable() throws Exception {
		TabGroupActivity group = Robolectric.buildActivity(TabGroup2Activity.class).setup().get();
		Activity videos = openFromMore(group, 4);
		ListView list = shownList(videos);
		ListView menu = videos.findViewById(R.id.listView_menupanel);
		// Index 2 of the sliding menu is the festival category, whose reload leaves one row.
		assertEquals("Festival", Host.texts(menu.getAdapter().getView(2, null, menu)));
		menu.performItemClick(null, 2, 2);
		Host.idleUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("Bonalu drums | 16-12-2026 | Video: bonalu drums.",
				Host.texts(list.getAdapter().getView(0, null, list)));

		menu.performItemClick(null, 6, 6); // Songs, which has no videos
		Host.idleUntil(() -> ((VideosListActivity) videos).mVArrayList.isEmpty());
		// An empty category keeps the previous single row, and tapping it must still play that
		// row's video.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals("http://video.news-service.example/1050.mp4",
				Host.nextStarted().getStringExtra("url"));
	}

	@Test
	public void cartoonShowsTheImageAndDate() throws Exception {
		TabGroupActivity group = Robolectric.buildActivity(TabGroup2Activity.class).setup().get();
		// Section 5 of the More list is the cartoon screen.
		Activity cartoon = openFromMore(group, 5);
		ImageView image = cartoon.findViewById(R.id.im);
		Host.idleUntil(() -> image.getDrawable() != null);
		// The width checks that the served image itself was decoded, not a placeholder.
		assertEquals(24, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		assertTrue(((TextView) cartoon.findViewById(R.id.date)).getText().toString()
				.matches("\\d\\d-\\w{3}-\\d{4} , \\d\\d:\\d\\d"));
		// The cartoon screen uses home_button as its home control, while the gallery and videos
		// screens use homeicon.
		assertHomeAndReporter(group, cartoon, R.id.home_button);
	}
}

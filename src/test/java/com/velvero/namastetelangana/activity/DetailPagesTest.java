/*
 * Robolectric tests for the detail, comments and reporter screens, each built directly from an
 * intent or with no intent. The news service is started once per class because the detail and
 * comments pages fetch their data from it. Shared helpers check the heading, date and body, then
 * the image, the share dialog, and the buttons that send an e-mail, so each test covers one page
 * end to end.
 */
package com.velvero.namastetelangana.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.velvero.namastetelangana.host.Host;

import newsservice.NewsService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {

	/**
	 * Runs once before all the tests in the class, so every page finds the service already up.
	 */
	@BeforeClass
	public static void service() throws Exception {
		NewsService.start();
	}

	/**
	 * Host.texts turns a view into comparable text, which is how the assertions read labels.
	 */
	private static String text(Activity activity, int id) {
		return Host.texts(activity.findViewById(id));
	}

	/** Shows the page for a content id and checks the heading, date and fetched body text. */
	private static Activity showDetail(Class<? extends Activity> page, String contentId,
			String heading, String body) {
		// Uses the same extra keys that NewsListActivity's row click sends, with the image URL
		// built from the content id.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
				.putExtra("ContentHeading", heading).putExtra("posteddat", "15-12-2026 12:30")
				.putExtra("contentid", contentId)
				.putExtra("imageurl", "http://images.news-service.example/thumbs/" + contentId + ".jpg");
		// setup() takes the page through create, start and resume, as a real launch would.
		Activity activity = Robolectric.buildActivity(page, intent).setup().get();
		assertEquals(heading, text(activity, R.id.news_heading));
		assertEquals("15-12-2026 12:30", text(activity, R.id.news_psted_date));
		// The body is checked right after setup with no waiting, so the page must already show its
		// fetched text when setup returns.
		assertEquals(body, text(activity, R.id.news_contnet_text));
		return activity;
	}

	private static void assertImageShown(Activity page) {
		ImageView image = page.findViewById(R.id.videoimage);
		// The image arrives through a background download, so the test idles the loopers until a
		// drawable appears before asserting.
		Host.idleUntil(() -> image.getDrawable() != null);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
	}

	/** Share's dialog opens each site or closes; Comments and Back open their screens. */
	private static void assertShareCommentsAndBack(Activity page) {
		int[] buttons = { R.id.facebook, R.id.twitter, R.id.email };
		// Parallel to buttons, so index i pairs each share button with the site its intent must
		// open.
		String[] sites = { "http://www.facebook.com", "http://www.twitter.com", "http://www.gmail.com" };
		for (int i = 0; i < buttons.length; i++) {
			// The share dialog is reopened on each pass, because every button press closes it, as
			// the next assertion checks.
			page.findViewById(R.id.share_button).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(buttons[i]).performClick();
			assertFalse(dialog.isShowing());
			// nextStarted also consumes the intent, so later checks see only newer starts.
			Intent site = Host.nextStarted();
			assertEquals(Intent.ACTION_VIEW, site.getAction());
			assertEquals(Uri.parse(sites[i]), site.getData());
		}
		page.findViewById(R.id.share_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dismiss).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Dismiss must start nothing. This check holds only because every earlier start in the
		// loop was already consumed.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		page.findViewById(R.id.comments_button).performClick();
		// Comments and Back are checked by the class of the started component, not by running it.
		assertEquals(CommentsActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		page.findViewById(R.id.previous_button).performClick();
		assertEquals(MainTabActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
	}

	@Test
	public void bathukammaDetailPage() {
		Activity page = showDetail(DetailnewsActivity.class, "1014", "Flower markets see record sales",
				"Traders sold gunugu and tangedu flowers through the night.");
		// The image check and the share, comments and back checks reuse the shared helpers, so
		// each detail page is held to the same behaviour.
		assertImageShown(page);
		assertShareCommentsAndBack(page);
	}

	@Test
	public void newsDetailPage() {
		Activity page = showDetail(DetailNewsPageActivity.class, "1002", "New metro line reaches Uppal",
				"Full report: new metro line reaches uppal.");
		assertImageShown(page);
		assertShareCommentsAndBack(page);
	}

	@Test
	public void englishDetailPage() {
		Activity page = showDetail(DeatailNewActivityForEnglish.class, "1032",
				"Telangana tops in tree planting", "Over two crore saplings were planted this season.");
		// The English page is checked without assertImageShown; only its text and buttons are
		// asserted.
		assertShareCommentsAndBack(page);
	}

	@Test
	public void pagesWhoseContentIsMissingShowNoText() {
		// With an id the service has no content for, each page must still show its heading and
		// date and leave the body empty rather than fail.
		showDetail(DetailnewsActivity.class, "9999", "Flower markets see record sales", "");
		showDetail(DetailNewsPageActivity.class, "9999", "New metro line reaches Uppal", "");
	}

	/** Types into the field, taps the button and checks the e-mail chooser and the cleared field. */
	private static Intent assertSendsEmail(Activity activity, int field, int button, String address) {
		EditText text = activity.findViewById(field);
		// The same text is typed for every sender, so the helper can compare the e-mail body to a
		// fixed string.
		text.setText("Rain in Medak");
		activity.findViewById(button).performClick();
		Intent chooser = Host.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the address and text
		// are read from the inner intent.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] { address }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Rain in Medak", email.getStringExtra(Intent.EXTRA_TEXT));
		// After sending, the field must be empty again.
		assertEquals("", text.getText().toString());
		// The inner e-mail intent is returned so callers can check extras such as an attachment.
		return email;
	}

	@Test
	public void commentsSubmitSendsTheCommentByEmail() {
		Activity comments = Robolectric.buildActivity(CommentsActivity.class).setup().get();
		// Checks that the comment text goes to the comments address through the chooser, and that
		// the comment box is cleared afterwards.
		assertSendsEmail(comments, R.id.editboxcomment, R.id.submit_comment,
				"reporter@newsportal.example");
	}

	@Test
	public void commentRowsShowNameDateAndComment() {
		Activity comments = Robolectric.buildActivity(CommentsActivity.class).setup().get();
		ListView list = comments.findViewById(R.id.list);
		// Comments load in the background, so the list has no adapter until the load finishes.
		Host.idleUntil(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		// Row index 1 is the second of the three comments, and each of its three fields is checked
		// by id.
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertEquals("Lakshmi", Host.texts(row.findViewById(R.id.item)));
		assertEquals("15-12-2026", Host.texts(row.findViewById(R.id.posted_date)));
		assertEquals("Please add more district news.", Host.texts(row.findViewById(R.id.content_descrip)));
	}

	@Test
	public void reporterCapturesAPhotoAndSubmitsTheNews() {
		Activity reporter = Robolectric.buildActivity(ReporterActivity.class).setup().get();
		reporter.findViewById(R.id.capture_btn).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult capture =
				shadowOf(reporter).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// The capture is started for a result with request code 1; the result below is delivered
		// with that same request.
		assertEquals(1, capture.requestCode);
		Host.nextStarted(); // the capture request, also among the started activities
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// The shadow delivers RESULT_OK with the photo's content URI, as a camera app would.
		shadowOf(reporter).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(photo));
		Intent email = assertSendsEmail(reporter, R.id.news_description, R.id.submitbtn_reporter,
				"submissions@newsdesk.example");
		// The captured photo must ride along as EXTRA_STREAM on the e-mail.
		assertEquals(photo, email.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void reporterWithoutACameraAppSaysSo() {
		// With activity checks on, Robolectric throws ActivityNotFoundException for intents no
		// activity resolves. The capture request therefore fails, and the page must show its toast
		// instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity reporter = Robolectric.buildActivity(ReporterActivity.class).setup().get();
		reporter.findViewById(R.id.capture_btn).performClick();
		assertEquals("Whoops - your device doesn't support capturing images!",
				ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Shows one news article. The heading, posted time, article id and image URL come from the
 * launching intent; the image is handed to ImageDownloader, and the body text is fetched by the
 * inner NewsFeedTask from a SOAP service. onCreate waits for that task to finish, because the task
 * writes the outer contentText field and the content view is filled from it right after. The share
 * button opens a dialog whose buttons each open a web page in a browser, and the comments and
 * previous buttons start other activities.
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvero.namastetelangana.network.ImageDownloader;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DetailnewsActivity extends Activity {

	private TextView mTextNewsHeading;
	private TextView mTextNewsPostedTime;
	/**
	 * Kept so the anonymous click listeners can build a Dialog on this activity, since inside them
	 * this refers to the listener.
	 */
	final Context context = this;
	private int i;
	private ArrayList<String> arrayl;
	private TextView mTextNewsContent;
	private Button mShareButton;
	private ListAdapter adapter;
	private Button mCommentsBtn;
	private Button mNextButton;
	private Button mBackButton;
	private ImageView mImageView;
	private String mStringPostedTime;
	private String mStringContent;
	private String mStringHeading;
	private TextView mListItemPosition;

	/**
	 * Set from the task's get(); it stays null if the call fails, is interrupted, or the service
	 * returns no body.
	 */
	JSONArray result = null;
	ImageDownloader mDownloader = new ImageDownloader();
	RelativeLayout lay;
	ImageView imageView;

	protected int zoomed = 1;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailnews_for_english);

		Typeface font = Typeface.createFromAsset(getAssets(), "liktlg43.ttf");

		// Every getExtras() lookup below assumes the intent carries extras; getExtras() returns
		// null when it has none, so each lookup would then throw NullPointerException.
		Intent i = getIntent();

		mTextNewsHeading = (TextView) findViewById(R.id.news_heading);
		mTextNewsHeading.setTypeface(font);

		mTextNewsPostedTime = (TextView) findViewById(R.id.news_psted_date);
		mTextNewsHeading.setText(i.getExtras().getString("ContentHeading"));
		mTextNewsHeading.setTextSize(25);
		mTextNewsPostedTime.setText(i.getExtras().getString("posteddat"));

		// Passed to the task through its constructor, and the task works from its own copy rather
		// than this field.
		contentId = i.getExtras().getString("contentid");
		System.out.println(contentId);

		imageView = (ImageView) findViewById(R.id.videoimage);

		String image_url = i.getExtras().getString("imageurl"); 
		
		// try to get the image 
		try { 
			// The image is downloaded and decoded off the main thread. A malformed or
			// unreachable URL is only logged, and the ImageView keeps its layout default.
			URL url = new URL(image_url); 
			mDownloader.download(url.toString(), imageView);
			} 
		catch (MalformedURLException e) { 
			e.printStackTrace(); 
			} 
		catch (IOException e) { 
			e.printStackTrace(); 
			}

		// Both exceptions are only printed, so onCreate carries on and shows whatever contentText
		// holds at that point.
		try {

			// contentText is filled by the task's doInBackground; get() waits for it.
			result = new NewsFeedTask(contentId).execute("").get();

		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		mTextNewsContent = (TextView) findViewById(R.id.news_contnet_text);
		mTextNewsContent.setTypeface(font);
		// This relies on contentText having been set by the task above. toString() drops the
		// spans from Html.fromHtml, so only plain text is shown.
		mTextNewsContent.setText(Html.fromHtml(contentText).toString());
		mTextNewsContent.setTextSize(23);

		// ================== Share button click ===================//

		mShareButton = (Button) findViewById(R.id.share_button);

		mShareButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// A new dialog is built on every tap, and each inner listener captures this final
				// reference so it can dismiss it.
				final Dialog dialog = new Dialog(context);
				dialog.setContentView(R.layout.popup_window);
				dialog.setTitle("DailyNews");

				Button cancel = (Button) dialog.findViewById(R.id.dismiss);
				cancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				Button facebook = (Button) dialog.findViewById(R.id.facebook);

				facebook.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						// Dismissing before starting the browser keeps the popup from still
						// showing when the user returns here.
						dialog.dismiss();
						Uri mUri = Uri.parse("http://www.facebook.com");
						Intent mIntentWebLink = new Intent(Intent.ACTION_VIEW,
								mUri);
						mIntentWebLink.setData(mUri);
						startActivity(mIntentWebLink);

					}
				});

				// ============twitter=========//

				Button twitter = (Button) dialog.findViewById(R.id.twitter);

				twitter.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.dismiss();
						Uri mUri = Uri.parse("http://www.twitter.com");
						Intent mIntentWebLink = new Intent(Intent.ACTION_VIEW,
								mUri);
						mIntentWebLink.setData(mUri);
						startActivity(mIntentWebLink);

					}
				});

				// ============EMAIL=========//

				Button email = (Button) dialog.findViewById(R.id.email);

				email.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.dismiss();

						Uri mUri = Uri.parse("http://www.gmail.com");
						Intent mIntentWebLink = new Intent(Intent.ACTION_VIEW,
								mUri);
						mIntentWebLink.setData(mUri);
						startActivity(mIntentWebLink);
					}
				});

				dialog.show();

			}
		});

		// =================== Comments button Click ================//

		mCommentsBtn = (Button) findViewById(R.id.comments_button);

		mCommentsBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// No extras are put on this intent, so CommentsActivity is not told which article
				// was open.
				Intent i = new Intent(DetailnewsActivity.this,
						CommentsActivity.class);
				startActivity(i);
			}
		});
        
		mBackButton = (Button) findViewById(R.id.previous_button);

		mBackButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts a fresh MainTabActivity instead of finishing this one, so the back stack
				// grows and that activity's onCreate fetches the ticker feed again.
				Intent i1 = new Intent(DetailnewsActivity.this,
						MainTabActivity.class);
				startActivity(i1);
			}
		});

		mNextButton = (Button) findViewById(R.id.next_button);

		mNextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

	}

	// The article's text; it stays empty when the content fetch fails.
	String contentText = "";
	String contentId;
	/**
	 * Fetches one article's text from the SOAP service. The real work is in callService, which
	 * doInBackground calls off the main thread.
	 */
	public class NewsFeedTask extends AsyncTask<String, Void, JSONArray> {

		/**
		 * The action, method name and namespace must match the service's GetContentText operation
		 * for the server to route the call; URL is the endpoint HttpTransportSE posts to.
		 */
		private static final String SOAP_ACTION = "http://apps.dailynews.example/GetContentText";
		private static final String METHOD_NAME = "GetContentText";
		private static final String NAMESPACE = "http://apps.dailynews.example/";
		private static final String URL = "http://apps.dailynews.example/Services/DailyNews.asmx?wsdl";

		private String contentId;

		public NewsFeedTask(String contentId) {

			// The content is fetched later, in doInBackground
			this.contentId = contentId;

		}

		/**
		 * Sends one GetContentText request and turns the reply into a JSONArray. Transport errors
		 * are only printed, after which bodyIn is read anyway; with no reply body the method
		 * returns null and contentText is left unchanged. The GetContentTextResult property is
		 * parsed as a JSON array, and the first object's ContentText becomes the article text. For
		 * example a result string of [{"ContentText":"<p>Hi</p>"}] sets contentText to <p>Hi</p>,
		 * which onCreate shows as Hi.
		 */
		protected JSONArray callService(String contentId) {

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("contentid", contentId);

		     Log.v("Request :", request.toString());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// The service is an ASMX endpoint, and dotNet makes ksoap2 encode the request the way
			// .NET services expect.
			envelope.dotNet = true;
			System.out.println(request);
			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(URL);

			try {

				transport.call(SOAP_ACTION, envelope);

			} catch (Exception e) {
				System.out.println("SOAP error :\n\n" + e.getMessage());
				e.printStackTrace();

			}

			SoapObject result = (SoapObject) envelope.bodyIn;
			JSONArray objarray = null;
			if (result != null) {
				try {

					System.out.println("total response is "
							+ result.getProperty("GetContentTextResult")
									.toString());
					String objstr = result.getProperty("GetContentTextResult").toString();
					// An empty array passes here but makes getJSONObject(0) below throw
					// JSONException; the catch then leaves contentText empty while the non-null
					// array is still returned.
					objarray = new JSONArray(objstr);
					System.out.println(objarray.length());

					System.out.println(objstr);
					
					JSONObject jsonObj = objarray.getJSONObject(0); 

					// Written on the background thread into the outer activity's field; onCreate
					// reads it only after get() has returned.
					contentText = jsonObj.getString("ContentText");
                    System.out.println(contentText);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return objarray;
		}

		@Override
		protected void onPostExecute(JSONArray result) {
			// Adds nothing, as onCreate gets the array through get().
			super.onPostExecute(result);
		}

		/**
		 * Runs the request off the main thread; get() and onPostExecute receive its array.
		 */
		@Override
		protected JSONArray doInBackground(String... params) {
			return callService(contentId);
		}
	}

}

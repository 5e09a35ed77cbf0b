/*
 * Shows photo albums for one category, fetched from a SOAP web service, with a sliding side menu
 * for choosing the category. onCreate sizes the header, menu and sliding panels from the screen
 * width, wires the buttons, and starts a NewsFeedTask for the first category. Each menu pick
 * restyles the title, starts a new NewsFeedTask and collapses the menu if it is open. A
 * NewsFeedTask shows a blocking progress dialog and then fills the shared mVArrayList on a
 * background thread. Its onPostExecute binds that list to the album list through PhotosAdapter.
 * The home button and album clicks cast getParent() to TabGroupActivity, so the activity must run
 * inside one.
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvero.namastetelangana.adapter.PhotosAdapter;
import com.velvero.namastetelangana.animation.CollapseAnimation;
import com.velvero.namastetelangana.animation.ExpandAnimation;
import com.velvero.namastetelangana.model.VideosBeanClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PhotoGalleryActivity extends Activity {


	/**
	 * Found by the same R.id.list as listView, so both fields point to the single album list.
	 */
	ListView mLIListView;


	private LinearLayout slidingPanel, headerPanel;

	private RelativeLayout menuPanel;

	/**
	 * True while the menu is shown. The options button toggles it, and a menu pick clears it.
	 */
	private boolean isExpanded;

	/**
	 * Width of the revealed menu, 85% of the screen width.
	 */
	private int panelWidth;

	private TextView mOptionsTitle, mDateText, mTitleText;

	private ListView mListViewMenuPanel;
	
	private Button mOptions, mHomeButton, mReporterButton;

	/**
	 * Replaced by callService on the background thread and read by onPostExecute on the main
	 * thread. AsyncTask orders those two steps.
	 */
	ArrayList<VideosBeanClass> mVArrayList;

	private DisplayMetrics metrics;

	FrameLayout.LayoutParams menuPanelParameters;

	LinearLayout.LayoutParams headerPanelParameters;

	LinearLayout.LayoutParams listViewParameters;

	FrameLayout.LayoutParams slidingPanelParameters;
	/**
	 * Menu labels. Their order must match the position-to-category mapping in the menu click
	 * handler.
	 */
	String[] photosStringArray;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.photos_mainlist_screen);

		mTitleText = (TextView) findViewById(R.id.flashnews);
		mDateText = (TextView) findViewById(R.id.date);
		Calendar c = Calendar.getInstance();
		// Shows the day, the short month name and a four-digit year, then the time in 24-hour
		// form.
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy , HH:mm");
		String formattedDate = df.format(c.getTime());
		mDateText.setText(formattedDate);

		// First load shows the "Actress" category, which matches menu position 0. The request
		// runs in the background and onPostExecute shows the albums.
		new NewsFeedTask("Actress", "0").execute("");

		
		mHomeButton = (Button)findViewById(R.id.homeicon);
		mHomeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent i3;
	             // Opens MoreActivity inside the parent tab group rather than as a separate
	             // activity.
	             i3=new Intent(PhotoGalleryActivity.this.getParent(), MoreActivity.class);
	             ((TabGroupActivity)PhotoGalleryActivity.this.getParent()).startChildActivity("MoreActivity", i3);
			}
		});
		
		mReporterButton = (Button)findViewById(R.id.reporter);
		mReporterButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the home button, this starts ReporterActivity as an ordinary activity,
				// outside the tab group.
				Intent mIntent = new Intent(PhotoGalleryActivity.this,
						ReporterActivity.class);
				startActivity(mIntent);
				
			}
		});

		// Getting the screen width and height dynamically
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// On a screen 1080 px wide this gives (int)(1080 * 0.85) = 918 px.
		panelWidth = (int) ((metrics.widthPixels) * 0.85);

		headerPanel = (LinearLayout) findViewById(R.id.header);

		// Created a new Layout Parameters object and assigned it to width and
		// height
		// dynamically of Header Panel
		headerPanelParameters = (LinearLayout.LayoutParams) headerPanel
				.getLayoutParams();
		// The header gets the full screen width, independent of the menu width.
		headerPanelParameters.width = metrics.widthPixels;
		headerPanel.setLayoutParams(headerPanelParameters);

		menuPanel = (RelativeLayout) findViewById(R.id.menuPanel);

		// Created a new Layout Parameters object and assigned it to width and
		// height
		// dynamically of Menu Panel
		menuPanelParameters = (FrameLayout.LayoutParams) menuPanel
				.getLayoutParams();
		// The menu is narrower than the screen, so part of the content stays visible when the menu
		// is open.
		menuPanelParameters.width = panelWidth;
		menuPanel.setLayoutParams(menuPanelParameters);

		slidingPanel = (LinearLayout) findViewById(R.id.slidingPanel);

		// Created a new Layout Parameters object and assigned it to width
		// dynamically of Sliding Panel object
		slidingPanelParameters = (FrameLayout.LayoutParams) slidingPanel
				.getLayoutParams();
		// The sliding panel covers the whole screen. Sliding it right by 0.85 of its own width
		// moves it exactly panelWidth, e.g. 918 px on a 1080 px screen, which uncovers the menu.
		slidingPanelParameters.width = metrics.widthPixels;
		slidingPanel.setLayoutParams(slidingPanelParameters);

		mOptions = (Button) findViewById(R.id.options);
		mOptions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The flag flips before the animation starts, so the next tap always runs the
				// opposite animation.
				if (!isExpanded) {
					isExpanded = true;

					// Expand
					new ExpandAnimation(slidingPanel, panelWidth,
							Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.85f,
							Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0.0f);

				} else {
					isExpanded = false;
					// Collapse
					new CollapseAnimation(slidingPanel, panelWidth,
							Animation.RELATIVE_TO_SELF, 0.85f, Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0.0f);
				}
			}
		});

		listView = (ListView) findViewById(R.id.list);
		listViewParameters = (LinearLayout.LayoutParams) listView
				.getLayoutParams();
		// The album list gets the full width so it fills the sliding panel.
		listViewParameters.width = metrics.widthPixels;
		listView.setLayoutParams(listViewParameters);
		
		mListViewMenuPanel = (ListView) findViewById(R.id.listView_menupanel);

		photosStringArray = getResources().getStringArray(R.array.photos_array);
		// A zero (transparent) cache color hint stops the list from drawing a solid color behind
		// rows while scrolling.
		mListViewMenuPanel.setCacheColorHint(0);
		mListViewMenuPanel.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, photosStringArray));

		try {

			mListViewMenuPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					String category = null;
					// Positions 0 to 5 must follow the order of R.array.photos_array. Any other
					// position leaves category null, and that null is sent.
					if (position == 0) {
						mTitleText.setText("Photos-Actress");
						mTitleText.setTextColor(getResources().getColor(
								R.color.white));
						mTitleText.setBackgroundColor(getResources().getColor(
								R.color.red));
						category = "Actress";
					} else if (position == 1) {
						mTitleText.setText("Photos-Cinema");
						mTitleText.setTextColor(getResources().getColor(
								R.color.white));
						mTitleText.setBackgroundColor(getResources().getColor(
								R.color.forest_green));
						category = "Cinema";
					} else if (position == 2) {
						mTitleText.setText("Photos-Fashion");
						mTitleText.setTextColor(getResources().getColor(
								R.color.white));
						mTitleText.setBackgroundColor(getResources().getColor(
								R.color.purple));
						category = "Fashion";
					} else if (position == 3) {
						mTitleText.setText("Photos-Events");
						mTitleText.setTextColor(getResources().getColor(
								R.color.white));
						mTitleText.setBackgroundColor(getResources().getColor(
								R.color.blue2));
						category = "Events";
					} else if (position == 4) {
						mTitleText.setText("Photos-Festivals");
						mTitleText.setTextColor(getResources().getColor(
								R.color.white));
						mTitleText.setBackgroundColor(getResources().getColor(
								R.color.dork_red));
						category = "Festivals";
					} else if (position == 5) {
						mTitleText.setText("Photos-Sports");
						mTitleText.setTextColor(getResources().getColor(
								R.color.white));
						mTitleText.setBackgroundColor(getResources().getColor(
								R.color.pink));
						category = "Sports";
					}

					// Reloads the list for the chosen category, in the background.
					new NewsFeedTask(category, "0").execute("");

					// Each case falls through to the next. The first collapse clears isExpanded,
					// so at most one collapse runs. Positions outside 0 to 5 skip the switch
					// entirely.
					switch (position) {

					case 0:

						// Roll back your views

						if (isExpanded) {
							isExpanded = false;
							// Collapse
							new CollapseAnimation(slidingPanel, panelWidth,
									Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
									0.0f);
						}

					case 1:

						// Roll back your views

						if (isExpanded) {
							isExpanded = false;
							// Collapse
							new CollapseAnimation(slidingPanel, panelWidth,
									Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
									0.0f);
						}

					case 2:

						// Roll back your views

						if (isExpanded) {
							isExpanded = false;
							// Collapse
							new CollapseAnimation(slidingPanel, panelWidth,
									Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
									0.0f);
						}

					case 3:

						// Roll back your views

						if (isExpanded) {
							isExpanded = false;
							// Collapse
							new CollapseAnimation(slidingPanel, panelWidth,
									Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
									0.0f);
						}

					case 4:

						// Roll back your views

						if (isExpanded) {
							isExpanded = false;
							// Collapse
							new CollapseAnimation(slidingPanel, panelWidth,
									Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
									0.0f);
						}

					case 5:

						// Roll back your views

						if (isExpanded) {
							isExpanded = false;
							// Collapse
							new CollapseAnimation(slidingPanel, panelWidth,
									Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
									0.0f);
						}

					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This is the same view as listView, so the album click handler goes on the list sized
		// above.
		mLIListView = (ListView) findViewById(R.id.list);

		

		try {
			mLIListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The album shown at the clicked position, even when a later request left
					// mVArrayList empty and the previous adapter on screen.
					VideosBeanClass video = (VideosBeanClass) parent.getItemAtPosition(position);

					// These three values become the extras that ImageGridViewActivity receives.
					String description = video.gettitle();
					String pageurl = video.getpageurl();
					String nophotos = video.getphotos();
					Intent i;
					i = new Intent(
							PhotoGalleryActivity.this.getParent(),
							ImageGridViewActivity.class);
					// Opening the album as a child of the tab group keeps it under the current
					// tab.
					TabGroupActivity parentActivity = (TabGroupActivity) PhotoGalleryActivity.this
							.getParent();
					i.putExtra("Description", description);
					i.putExtra("pageurl", pageurl);
					i.putExtra("nophotos", nophotos);
					parentActivity.startChildActivity(
							"ImageGridViewActivity", i);

				}
			});
		} catch (Exception e) {

		}

	}
	

	/**
	 * Each instance runs once. onPreExecute, doInBackground and onPostExecute run in that order,
	 * and only doInBackground runs off the main thread.
	 */
	public class NewsFeedTask extends AsyncTask<String, Void, JSONArray> {

		private static final String SOAP_ACTION = "http://apps.gallery.example/GetGallerys";
		private static final String METHOD_NAME = "GetGallerys";
		private static final String NAMESPACE = "http://apps.gallery.example/";
		// <-- The address of the WSDL

		private static final String URL = "http://apps.gallery.example/Services/Gallery.asmx?wsdl";

		private ProgressDialog progressDialog;

		private String category;
		/**
		 * Every call in this class passes "0".
		 */
		private String contentId;

		// The task keeps the category and content id; the SOAP request runs in doInBackground
		public NewsFeedTask(String category, String contentId) {

			this.category = category;
			this.contentId = contentId;

		}

		@Override
		protected JSONArray doInBackground(String... params) {

			// The request runs here, off the main thread. It also replaces mVArrayList as a side
			// effect; the fetched items reach the screen through mVArrayList and onPostExecute.
			return callService(category, contentId);
		}

		/**
		 * Builds the request from the category and contentId. It parses the JSON array
		 * returned in GetGallerysResult and rebuilds mVArrayList from it. It returns null when
		 * there is no response body or the JSON is malformed.
		 */
		protected JSONArray callService(String category,
				String contentId) {

			// The property names "category" and "Contentid" are the parameter names sent to
			// GetGallerys.
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("category", category);
			request.addProperty("Contentid", contentId);
			
			
			
			Log.v("Request :", request.toString());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Sets ksoap2 to its .NET compatibility mode, to match the .asmx service.
			envelope.dotNet = true;
			System.out.println(request);
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

			try {
				// A failed call is only logged. Processing then goes on with whatever bodyIn
				// holds, and a null bodyIn makes the method return null.
				androidHttpTransport.call(SOAP_ACTION, envelope);

			} catch (Exception exception) {
				System.out.println("SOAP error :\n\n" + exception.getMessage());
				exception.printStackTrace();
			}

			SoapObject result = (SoapObject) envelope.bodyIn;

			JSONArray objarray = null;
			String objstr;
			if (result != null) {
				try {
					System.out.println("total response is "
							+ result.getProperty("GetGallerysResult")
									.toString());
					objstr = result.getProperty("GetGallerysResult").toString();
					// The result string is passed through Html.fromHtml first, so HTML entities in
					// the response are decoded before the JSON is parsed.
					objarray = new JSONArray(Html.fromHtml(objstr).toString());
					System.out.println(objarray.length());
					System.out.println(objstr);

					// The list is replaced only when a response arrives. If no response arrives,
					// the previous list stays in mVArrayList.
					mVArrayList = new ArrayList<VideosBeanClass>();

					for (int i = 0; i < objarray.length(); i++) {
						JSONObject jsonObj = objarray.getJSONObject(i);

						VideosBeanClass videosBeanClass = new VideosBeanClass();

						// getString throws JSONException when a key is missing. Leading and
						// trailing spaces are trimmed from every field except pageurl.
						videosBeanClass.settitle(jsonObj.getString(
								"Description").trim());
						videosBeanClass.setimage(jsonObj.getString("ThumbUrl")
								.trim());
						videosBeanClass.setphotos(jsonObj.getString(
								"NoOfPhotos").trim());
						videosBeanClass.setpageurl(jsonObj
								.getString("pageurl"));

						mVArrayList.add(videosBeanClass);

					}
					return objarray;
				} catch (JSONException e) {
					// If the array parses but an element fails, objarray is already set. The
					// method then returns it, non-null, and mVArrayList holds only the items
					// before the failing one.
					e.printStackTrace();
				}
			}

			return objarray;
		}

		@Override
		protected void onPostExecute(JSONArray result) {
			
			
			// Closes the dialog opened in onPreExecute for this same task.
			progressDialog.cancel();
			// With an empty or missing list the current adapter stays, so the previous albums
			// remain on screen.
			if (mVArrayList != null && mVArrayList.size() != 0) {
				System.out.println("arraylist size list  is "
						+ mVArrayList.size());

				 PhotosAdapter videosAdapter = new
				 PhotosAdapter(PhotoGalleryActivity.this, mVArrayList);

				 mLIListView.setAdapter(videosAdapter);


			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// The dialog cannot be dismissed by the user, so it stays until onPostExecute cancels
			// it.
			progressDialog = new ProgressDialog(PhotoGalleryActivity.this);
			progressDialog.setMessage("Loading News Please Wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();

		}

	}

}

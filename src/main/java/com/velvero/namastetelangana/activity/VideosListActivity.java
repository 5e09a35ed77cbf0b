/*
 * Shows a category of news videos in a full-width list, with a side menu panel that slides in to
 * pick another category. onCreate sizes the header, menu and sliding panels from the screen width,
 * wires the buttons and list clicks, and starts a fetch for "Telangana". Each fetch is a
 * NewsFeedTask: it shows a blocking progress dialog, calls a SOAP service off the main thread, and
 * parses the returned JSON text into the shared field mVArrayList. Back on the main thread, it
 * installs a new VideosAdapter when that list is non-empty. Picking a category restyles the
 * header, starts a new fetch and collapses the panel; tapping a video opens VideosActivity with
 * its URL.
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

import com.velvero.namastetelangana.adapter.VideosAdapter;
import com.velvero.namastetelangana.animation.CollapseAnimation;
import com.velvero.namastetelangana.animation.ExpandAnimation;
import com.velvero.namastetelangana.model.VideosBeanClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class VideosListActivity extends Activity {

	/**
	 * Header label whose text and background colour show the category currently selected in the
	 * menu.
	 */
	private TextView mTitleText;
	private TextView mDateText;
	private TextView mOptionsTitle;
	private LinearLayout headerPanel;
	private RelativeLayout menuPanel;
	private LinearLayout slidingPanel;
	private DisplayMetrics metrics;
	private ListView mListViewMenuPanel;
	/**
	 * List of fetched videos; its adapter is replaced after every fetch that yields at least one
	 * item.
	 */
	ListView mLIListView;
	
	FrameLayout.LayoutParams menuPanelParameters;
	FrameLayout.LayoutParams slidingPanelParameters;
	LinearLayout.LayoutParams headerPanelParameters;
	LinearLayout.LayoutParams listViewParameters;

	private Button mHomeButton;
	private Button mReporterButton;
	
	

	/**
	 * Menu labels from resources; the menu listener maps row positions 0 to 6 to fixed category
	 * names, so this array's order must match that mapping.
	 */
	String[] videosString;

	/**
	 * Width in pixels of the menu panel and of the slide distance, 85% of the screen width.
	 */
	private int panelWidth;

	/**
	 * True while the sliding panel is pushed open; starts false, and both the options button and a
	 * menu selection flip it alongside the animation.
	 */
	private boolean isExpanded;
	
	/**
	 * Written by NewsFeedTask on its background thread and read in onPostExecute; it is replaced
	 * only when a response arrives, so after a failed call it still holds the previous fetch's
	 * items.
	 */
	ArrayList<VideosBeanClass> mVArrayList;

	private Button mOptions;

	/** Function to Intialize the class **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos_main_screen);

		// findViewById only works after setContentView has inflated the layout above.
		mTitleText = (TextView) findViewById(R.id.flashnews);

		mTitleText.setTextColor(getResources().getColor(R.color.white));
		mTitleText.setBackgroundColor(getResources().getColor(R.color.red));

		mOptionsTitle = (TextView) findViewById(R.id.menu_title_1);
		mDateText = (TextView) findViewById(R.id.date);
		Calendar c = Calendar.getInstance();
		// HH is the 24-hour clock, so 15:30 shows as 15:30.
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy , HH:mm");
		String formattedDate = df.format(c.getTime());
		mDateText.setText(formattedDate);

		/** Button to show the More Activity in the parent tab group **/
		mHomeButton = (Button) findViewById(R.id.homeicon);
		mHomeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires this activity to run inside a TabGroupActivity; the More
				// screen is then started as a child of that group rather than as a separate
				// activity.
				Intent i3 = new Intent(getParent(), MoreActivity.class);
				((TabGroupActivity)getParent()).startChildActivity("MoreActivity", i3);
				
			}
		});
		
		/** Button to show Reporter Page Activity **/
		mReporterButton = (Button) findViewById(R.id.reporter);
		mReporterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent mIntent = new Intent(VideosListActivity.this,ReporterActivity.class);
			    // Started directly from this activity, not through the parent tab group as the
			    // home button does.
			    startActivity(mIntent);
			}
		});
		
		metrics = new DisplayMetrics();
		// Fills metrics with the current display size in pixels, used for every width below.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Example: a 720-pixel-wide screen gives (int)(720 * 0.85) = 612.
		panelWidth = (int) ((metrics.widthPixels) * 0.85);

		headerPanel = (LinearLayout)findViewById(R.id.header);
		// The cast requires the header's parent in the layout to be a LinearLayout; a FrameLayout
		// parent is needed for the two panels below.
		headerPanelParameters = (LinearLayout.LayoutParams) headerPanel.getLayoutParams();
		headerPanelParameters.width = metrics.widthPixels;
		headerPanel.setLayoutParams(headerPanelParameters);
		
		menuPanel = (RelativeLayout) findViewById(R.id.menuPanel);
		menuPanelParameters = (FrameLayout.LayoutParams) menuPanel.getLayoutParams();
		// The menu panel takes only panelWidth, so it fits in the space uncovered when the sliding
		// panel moves aside.
		menuPanelParameters.width = panelWidth;
		menuPanel.setLayoutParams(menuPanelParameters);
		
		
		slidingPanel = (LinearLayout) findViewById(R.id.slidingPanel);
		slidingPanelParameters = (FrameLayout.LayoutParams) slidingPanel.getLayoutParams();
		// The sliding panel spans the full screen and sits over the menu panel until it is shifted
		// right.
		slidingPanelParameters.width = metrics.widthPixels;
		slidingPanel.setLayoutParams(slidingPanelParameters);
		
		mOptions = (Button) findViewById(R.id.options);
		mOptions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the panel: the flag is set before the animation starts, so the next
				// press runs the opposite animation.
				if (!isExpanded) {
					isExpanded = true;
					// Moves the panel horizontally from 0 to 0.85 of its own width with no
					// vertical move; for a 720-pixel panel that is 612 pixels, equal to
					// panelWidth.
					new ExpandAnimation(slidingPanel, panelWidth, Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.85f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
					
				} else {
					isExpanded = false;
					// Reverse of the expand animation, from 0.85 of the panel's width back to 0.
					new CollapseAnimation(slidingPanel, panelWidth, Animation.RELATIVE_TO_SELF, 0.85f,
							Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
				}
			}
		});
		
		
		// The task runs in the background; onPostExecute, on the main thread, sets the list
		// adapter.
		new NewsFeedTask("Telangana", "0").execute("");
		
		mLIListView = (ListView) findViewById(R.id.list);
		// The list is forced to the full screen width, the same as the sliding panel that contains
		// it.
		listViewParameters = (LinearLayout.LayoutParams) mLIListView.getLayoutParams();
		listViewParameters.width = metrics.widthPixels;
		mLIListView.setLayoutParams(listViewParameters);

		mListViewMenuPanel = (ListView) findViewById(R.id.listView_menupanel);
		videosString = getResources().getStringArray(R.array.videos_array);
		// A cache colour hint of 0 is transparent, so the panel background stays visible while the
		// menu scrolls.
		mListViewMenuPanel.setCacheColorHint(0);
		// Row i shows videosString[i]; the item listener below turns that position into a category
		// name.
		mListViewMenuPanel.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1,videosString));
		mListViewMenuPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
				// Positions outside 0–6 leave category null, and null is then sent.
				String category = null;
				if (position == 0) {
					
					mTitleText.setText("Telangana");
					mTitleText.setTextColor(getResources().getColor(R.color.white));
					mTitleText.setBackgroundColor(getResources().getColor(R.color.red));
                    category = "Telangana";
				
				} else if (position == 1) {
					
					mTitleText.setText("Sports");
					mTitleText.setTextColor(getResources().getColor(R.color.white));
					mTitleText.setBackgroundColor(getResources().getColor(R.color.blue));
					category = "Sports";
					
				} else if (position == 2) {
					
					mTitleText.setText("Festival");
					mTitleText.setTextColor(getResources().getColor(R.color.white));
					mTitleText.setBackgroundColor(getResources().getColor(R.color.purple));
					category = "Festival";
					
				} else if (position == 3) {
					
					mTitleText.setText("Political");
					mTitleText.setTextColor(getResources().getColor(R.color.white));
					mTitleText.setBackgroundColor(getResources().getColor(R.color.blue2));
					category = "Political";
					
				} else if (position == 4) {
					
					mTitleText.setText("Cinema");
					mTitleText.setTextColor(getResources().getColor(R.color.white));
					mTitleText.setBackgroundColor(getResources().getColor(R.color.dork_red));
					category = "Cinema";
					
				} else if (position == 5) {
					
					mTitleText.setText("Interviews");
					mTitleText.setTextColor(getResources().getColor(R.color.white));
					mTitleText.setBackgroundColor(getResources().getColor(R.color.pink));
					category = "Interviews";
					
				} else if (position == 6) {
					
					mTitleText.setText("Songs");
					mTitleText.setTextColor(getResources().getColor(R.color.white));
					mTitleText.setBackgroundColor(getResources().getColor(R.color.forest_green));
					category = "Songs";
					
				}
				
				// Each selection starts a new fetch with its own progress dialog, whether or not
				// the category changed.
				new NewsFeedTask(category, "0").execute("");

				
				// Every case falls through to the next. The first case that runs collapses the
				// panel and clears isExpanded, so the later checks find it false and the panel
				// collapses at most once per selection.
				switch (position) {
					case 0:
						if (isExpanded) {
							isExpanded = false;
							new CollapseAnimation(slidingPanel, panelWidth, Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
						}

					case 1:
						if (isExpanded) {
							isExpanded = false;
							new CollapseAnimation(slidingPanel, panelWidth, Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
						}
						
					case 2:
						if (isExpanded) {
							isExpanded = false;
							new CollapseAnimation(slidingPanel, panelWidth, Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
						}
						
					case 3:
						if (isExpanded) {
							isExpanded = false;
							new CollapseAnimation(slidingPanel, panelWidth, Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
						}
					
					case 4:
						if (isExpanded) {
							isExpanded = false;
							new CollapseAnimation(slidingPanel, panelWidth, Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
						}
						
					case 5:
						if (isExpanded) {
							isExpanded = false;
							new CollapseAnimation(slidingPanel, panelWidth, Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
						}
						
					case 6:
						if (isExpanded) {
							isExpanded = false;
							new CollapseAnimation(slidingPanel, panelWidth, Animation.RELATIVE_TO_SELF, 0.85f,
									Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
						}

				}

			}

		});

		mLIListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

								// The video shown at position, even when a later fetch left
								// mVArrayList empty and the previous adapter on screen.
								VideosBeanClass video = (VideosBeanClass) parent.getItemAtPosition(position);
					     	    Intent i = new Intent(VideosListActivity.this,VideosActivity.class);
					     	    // VideosActivity reads the video address under the key "url".
					     	    i.putExtra("url", video.getvideourl());
					     	    startActivity(i);
				}
		});		
	}

	/** Task that fetches the video feed of a category as an array of Json Objects **/
	public class NewsFeedTask extends AsyncTask<String, Void, JSONArray> {

		/**
		 * SOAP operation, namespace, action header and endpoint must match what the service
		 * expects; the action is the namespace followed by the method name.
		 */
		private static final String METHOD_NAME = "GetVideos";
		private static final String NAMESPACE = "http://apps.newsportal.example/";
		private static final String SOAP_ACTION = "http://apps.newsportal.example/GetVideos";
		private static final String URL = "http://apps.newsportal.example/Services/NewsService.asmx?wsdl";
		
		/**
		 * Created and shown in onPreExecute and cancelled in onPostExecute, so each task owns
		 * exactly one dialog.
		 */
		private ProgressDialog progressDialog;

		private String category;
		private String contentId;

		/**
		 * The task keeps the category and content id. doInBackground runs the SOAP request off
		 * the main thread and fills mVArrayList.
		 */
		public NewsFeedTask(String category,String contentId)
		{
			// category may be null when the menu position has no mapping; it is sent to the
			// service as given.
			this.category = category;
			this.contentId = contentId;
		}
		
		@Override
		protected JSONArray doInBackground(String... params) {
			
			// The execute argument is ignored; the request uses the values given to the
			// constructor.
			return callService(category,contentId);
		}
		
		protected JSONArray callService(String category,String contentId) 
		{

			/** Preparing the Request Object **/
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			// Property names are case-sensitive and must match the service's parameter names.
			request.addProperty("category", category);
			request.addProperty("Contentid", contentId);
			Log.v("Request :", request.toString());

			/** Setting the SOAP EVELOPE **/
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
			// VER11 builds a SOAP 1.1 envelope; dotNet makes ksoap2 write the request in the form
			// ASP.NET .asmx services expect.
			envelope.dotNet = true;
			System.out.println(request);
			envelope.setOutputSoapObject(request);

			HttpTransportSE se = new HttpTransportSE(URL);

			try {
				/** Sending The SOAP Envelope **/
				se.call(SOAP_ACTION, envelope);
			} catch (Exception e) 
			{
				// The failure is only logged; execution continues and reads whatever body the
				// envelope holds.
				System.out.println("SOAP error :\n\n" + e.getMessage());
				e.printStackTrace();
			}

			/** Getting the Response **/
			SoapObject result = (SoapObject) envelope.bodyIn;

			JSONArray objarray = null;

			if (result != null) 
			{
				/**
				 * Getting inside THE FEED OBJECT WHICH CONTAIN an array object
				 * WhichContains Business Objects
				 **/
				try {
					
					System.out.println("total response is "+ result.getProperty("GetVideosResult").toString());

					// The service returns the video array as a single string property rather than
					// as SOAP structures.
					String objstr = result.getProperty("GetVideosResult").toString();

					// Html.fromHtml decodes HTML entities and tags in the string, turning it back
					// into JSON text before parsing.
					objarray = new JSONArray(Html.fromHtml(objstr).toString());

					System.out.println(objarray.length());
					
					System.out.println(objstr);
					
					// A fresh list per response, so items from an earlier category are not mixed
					// in.
					mVArrayList = new ArrayList<VideosBeanClass>();
					
					for (int i = 0; i < objarray.length(); i++) 
					{
						// getJSONObject and getString throw JSONException when an entry or key is
						// missing. That stops the loop, leaving the list with the items parsed
						// before the failure.
						JSONObject jsonObj = objarray.getJSONObject(i);
						
						System.out.println("pageTitle is"+ jsonObj.getString("pageTitle"));
						System.out.println("PubDate is"+ jsonObj.getString("PubDate"));
						System.out.println("Description is"+ jsonObj.getString("Description"));
						System.out.println("VideoUrl is"+ jsonObj.getString("VideoUrl"));
						System.out.println("ThumbUrl is"+ jsonObj.getString("ThumbUrl"));
						
						VideosBeanClass videosBeanClass = new VideosBeanClass();
						// Title and description are trimmed; date, thumbnail and video URL are
						// stored exactly as received.
						videosBeanClass.settitle(jsonObj.getString("pageTitle").trim());
						videosBeanClass.setdesc(jsonObj.getString("Description").trim());
						videosBeanClass.setpostdate(jsonObj.getString("PubDate"));
						videosBeanClass.setimage(jsonObj.getString("ThumbUrl"));
						videosBeanClass.setvideourl(jsonObj.getString("VideoUrl"));
						mVArrayList.add(videosBeanClass);
					}		
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return objarray;
		}

		@Override
		protected void onPostExecute(JSONArray result) {
			
				// The dialog is dismissed first, so it closes even when there is nothing new to
				// show.
				progressDialog.cancel();
			
				// A null or empty list leaves the current adapter in place; otherwise a new
				// adapter wraps the list.
				if (mVArrayList != null && mVArrayList.size() != 0) {
					System.out.println("arraylist size is " + mVArrayList.size());
				
					VideosAdapter videosAdapter = new VideosAdapter(VideosListActivity.this,mVArrayList);
					mLIListView.setAdapter(videosAdapter);
				}
				

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Non-cancelable, so the user cannot dismiss the dialog and must wait until
			// onPostExecute closes it.
			progressDialog = new ProgressDialog(VideosListActivity.this);
			progressDialog.setMessage("Loading News Please Wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}
}

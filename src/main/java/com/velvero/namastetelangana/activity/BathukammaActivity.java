/*
 * Shows a list of Bathukamma news items fetched from a SOAP web service, and opens a detail screen
 * for the item the user taps. onCreate sets up the header and the current date, starts
 * NewsFeedTask, and then wires up the list and two buttons. NewsFeedTask calls GetBathukamma on a
 * background thread and parses the JSON array in the reply into VideosBeanClass items kept in the
 * shared mVArrayList. On the main thread it then binds that list to the ListView through
 * NewsAdaptor1. The click handler reads the same mVArrayList, so list positions match item
 * indexes.
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvero.namastetelangana.model.VideosBeanClass;
import com.velvero.namastetelangana.network.ImageDownloader;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class BathukammaActivity extends Activity {
	private Button mEPaperButton,mReporterButton;
	private Intent mIntentWebLink;
	private ListAdapter adapter;
	protected String mStringHeading,mStringContent,mStringPostedTime;
	protected String thumburl ;
	private TextView mTitleText,mDateText;
	TextView topText;
	ListView list = null;
	/**
	 * Filled by NewsFeedTask.doInBackground and read both by the adapter and by the item click
	 * handler; it stays null until a fetch parses a reply.
	 */
	ArrayList<VideosBeanClass> mVArrayList;
	protected static ProgressDialog progressDialog;
	String url,resultt;
/**
 * Kept so the anonymous click listeners can pass the activity as a Context when they build the
 * dialog.
 */
final Context context = this;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bathukamma_screen);
		mTitleText=(TextView)findViewById(R.id.flashnews);
		mTitleText.setTextColor(getResources().getColor(R.color.white));
		mTitleText.setBackgroundColor(getResources().getColor(R.color.red));
		// The font is loaded from the app's assets; NewsAdaptor1 loads the same file for each
		// row's title and description.
		Typeface font = Typeface.createFromAsset(getAssets(), "liktlg43.ttf");
		mTitleText.setTypeface(font);
		
		mDateText=(TextView) findViewById(R.id.date);
		Calendar c = Calendar.getInstance(); 
		System.out.println("Current time => "+c.getTime());

		// HH is the 24-hour clock, so 14:05 shows as "14:05". The month abbreviation follows the
		// default locale.
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy , HH:mm");
		String formattedDate = df.format(c.getTime());
		// formattedDate have current date/time
		mDateText.setText(formattedDate);
		
		// The feed loads in the background while the progress dialog shows. onPostExecute is
		// posted to this same thread and so runs only after onCreate has wired the list.
		new NewsFeedTask().execute("");
		list=(ListView)findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes mVArrayList directly, which works because the adapter was built
				// on this same list.
				VideosBeanClass video=mVArrayList.get(position);
				
				Intent i = new Intent(BathukammaActivity.this,DetailnewsActivity.class);
				String heading = video.gettitle();
				String posteddate = video.getpostdat();
				String pics=video.getimage();
				String contentid=video.getContentid();
				// pics and imageurl both take the item's image URL, so the detail screen receives
				// it under two keys.
				String imageurl=video.getimage();
				System.out.println(contentid+"this  is contnet id");
				i.putExtra("ContentHeading", heading);
				i.putExtra("posteddat", posteddate);
				i.putExtra("photos", pics);
				i.putExtra("contentid", contentid);
				i.putExtra("imageurl", imageurl);
				startActivity(i);

			
			}
		})	;
		mEPaperButton = (Button) findViewById(R.id.e_paper);
		mEPaperButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// custom dialog
				final Dialog dialog = new Dialog(context);
				dialog.setContentView(R.layout.popup_window_for_epaper);
				dialog.setTitle("Daily News");
	 
				// set the custom dialog buttons
				Button cancel = (Button) dialog.findViewById(R.id.dismiss);
				// if button is clicked, close the custom dialog
				cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
							dialog.dismiss();
					}
				});
				Button ok = (Button) dialog.findViewById(R.id.ok);
				ok.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The e-paper site opens in whichever app handles ACTION_VIEW for this
						// URL, and only after the user confirms in the dialog.
						Uri mUri = Uri.parse("http://epaper.newsservice.example");
		 				mIntentWebLink = new Intent(Intent.ACTION_VIEW, mUri);
		 				mIntentWebLink.setData(mUri);
		 				startActivity(mIntentWebLink);
					}
				});
		 		dialog.show();
			
			}
		});
		/*
		 * Onclick for reporter button
		 */
		mReporterButton = (Button) findViewById(R.id.reporter);
		mReporterButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent;
				// The reporter screen is started as a separate activity, with no extras.
				mIntent = new Intent(BathukammaActivity.this, ReporterActivity.class);
				startActivity(mIntent);
			}
		});
	}
	
	@Override
	public void onContentChanged() {

		// setContentView calls onContentChanged, so list is found as soon as the layout is set;
		// onCreate looks it up again afterwards.
		list = (ListView) findViewById(R.id.list);

		super.onContentChanged();

		}

		/**
		 * Binds each VideosBeanClass to a newstem row, showing the title, posted date and
		 * description as text and loading the thumbnail into the row's image view through
		 * ImageDownloader.
		 */
		public class NewsAdaptor1 extends BaseAdapter{
			
			ImageView img;
			private Context context;
			/**
			 * One downloader serves every row of this adapter.
			 */
			ImageDownloader mDownloader=new ImageDownloader();
			List<VideosBeanClass> videos;
			private LayoutInflater mInflater;
			String str;
				
				public NewsAdaptor1(Context context, List<VideosBeanClass> videos) {
					this.videos=videos;
					mInflater = LayoutInflater.from(context);
					
					
				}
			
				public int getCount() {
					return videos.size();
				}
			
				public Object getItem(int position) {
					return videos.get(position);
				}
			
				public long getItemId(int position) {
					return position;
				}
				@Override
				public View getView(int position, View vi, ViewGroup parent) {
					// Only a null vi inflates a new row; a recycled row keeps its old views and is
					// refilled below, so every field has to be set on each call or it would keep
					// the previous item's data.
					if (vi == null)
						vi = mInflater.inflate(R.layout.newstem, null);
						img=(ImageView)vi.findViewById(R.id.videoimage);
						Typeface font = Typeface.createFromAsset(getAssets(), "liktlg43.ttf");
						TextView title=(TextView) vi.findViewById(R.id.item);
						title.setTypeface(font);
						TextView pubTextView =(TextView) vi.findViewById(R.id.posted_date);
						TextView  content=(TextView) vi.findViewById(R.id.content_descrip);
						content.setTypeface(font);
						VideosBeanClass video=videos.get(position);
						String imageUrl=video.getimage();
						
						String title1=video.gettitle();
						String contentText=video.getdesc();
						title.setText(title1);
						pubTextView.setText(video.getpostdat());
						content.setText(contentText);
						
						mDownloader.download(imageUrl,img);
						
						return vi;
				}
			

			}
		
		
		/**
		 * Runs the GetBathukamma SOAP call off the main thread and fills mVArrayList, then shows
		 * it; the dialog opened in onPreExecute is closed in onPostExecute.
		 */
		public class NewsFeedTask extends AsyncTask<String, Void, JSONArray> {

			private static final String URL = "http://apps.newsservice.example/Services/NewsService.asmx?wsdl";
			private static final String NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
		    private static final String METHOD_NAME = "GetBathukamma";
		    private static final String SOAP_ACTION = "http://apps.newsservice.example/GetBathukamma";
		   private ProgressDialog progressDialog;
		   @Override
		   protected void onPreExecute() {
			    // Things to be done before execution of long running operation. For
			    // example showing ProgessDialog
			    super.onPreExecute();
			   progressDialog = new ProgressDialog(BathukammaActivity.this);
			   progressDialog.setMessage("Loading News Please Wait...");
			  // Not cancelable, so the dialog stays up until onPostExecute cancels it.
			  progressDialog.setCancelable(false);
			   progressDialog.setMax(300);
			   progressDialog.setProgress(20);
			  progressDialog.show();

			}
			
			@Override
	protected JSONArray doInBackground(String... params) {
			    		    
		
			   
			    // The request carries no parameters, only the namespace and method name.
			    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			   
		
			    Log.v("Request :", request.toString());
		
			    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
			           SoapEnvelope.VER11);
			    // With dotNet set, ksoap2 encodes the request in the style an ASP.NET .asmx
			    // service expects.
			    envelope.dotNet = true;
		
			    System.out.println(request);
		
			   envelope.setOutputSoapObject(request);

			    HttpTransportSE httpTransport = new HttpTransportSE(URL);
			    // A failed call is only printed; execution carries on, and the null check on
			    // bodyIn below decides whether anything is parsed.
			    try {
			        httpTransport.call(SOAP_ACTION, envelope);
			    } catch (Exception exception) {
			        System.out.println("SOAP error :\n\n" + exception.getMessage());
			        exception.printStackTrace();
			    }

			   // When there is no reply body, objarray stays null and mVArrayList is not rebuilt.
			   SoapObject result = (SoapObject)envelope.bodyIn;
		        JSONArray objarray = null;

			    if (result != null) {
			    	try {
			    		
						System.out.println("total response is "+ result.getProperty("GetBathukammaResult").toString());
						String objstr=result.getProperty("GetBathukammaResult").toString();
			    		// Html.fromHtml decodes entities in the returned string before JSON
			    		// parsing, for example &quot; becomes ".
			    		objarray=new JSONArray(Html.fromHtml((objstr)).toString());
			    		System.out.println(objarray.length());
			    		System.out.println(objstr);
			    		// The list is created before the loop. If a later item lacks a key,
			    		// getString throws JSONException, and the items already added stay in the
			    		// list.
			    		mVArrayList = new ArrayList<VideosBeanClass>();
			    		for(int i=0;i<objarray.length();i++)
						{
			    			JSONObject jsonObj = objarray.getJSONObject(i);
			    			System.out.println("pageTitle is"+jsonObj.getString("ContentHeading"));
			    			System.out.println("PubDate is"+jsonObj.getString("postedTime"));
			    			System.out.println("Description is"+jsonObj.getString("ContentText"));
			    			System.out.println("ThumbUrl is"+jsonObj.getString("ThumbUrl"));
			    			// After the loop, url holds the last item's ThumbUrl.
			    			url=jsonObj.getString("ThumbUrl");
			    			URL thumbUrl = new URL(url); 
			    			System.out.println(thumbUrl.getProtocol() + "://www." + thumbUrl.getHost() + thumbUrl.getPath()); 
			    			// Each run of two spaces is removed, so "a  b" becomes "ab" and "a
			    			// b" becomes "a b".
			    			String contentText=jsonObj.getString("ContentText").replace("  ", "");
			    			VideosBeanClass videosBeanClass = new VideosBeanClass();
	                       videosBeanClass.settitle(jsonObj.getString("ContentHeading").trim());
	                        videosBeanClass.setdesc(contentText.trim());
	                        videosBeanClass.setpostdate(jsonObj.getString("postedTime").trim());
	                        videosBeanClass.setContentid(jsonObj.getString("contentid").trim());
	                          videosBeanClass.setimage(thumbUrl.getProtocol() + "://www." + thumbUrl.getHost() + thumbUrl.getPath());
	                          
	                           System.out.println();
	      
						mVArrayList.add(videosBeanClass);
					}
			    		
			    		
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
			    	
			       
			    }
			    
				// The JSON array reaches onPostExecute as result, but the display reads
				// mVArrayList instead.
				return objarray;
			    
			}
			
			@Override
		  	protected void onPostExecute(JSONArray result) {
			    // execution of result of Long time consuming operation
				progressDialog.cancel();
				// Displaying the parsed data in the ListView
				
				
		    	try {
		    		 // An empty list leaves the ListView without an adapter, so no rows appear;
		    		 // any exception in this block is printed and the screen is left as it is.
		    		 if(mVArrayList.size()!=0){
		        	System.out.println("arraylist size is "+ mVArrayList.size());
		    	NewsAdaptor1 videosAdapter = new NewsAdaptor1(BathukammaActivity.this,mVArrayList);
			    list.setAdapter(videosAdapter);
		    		 }
			    super.onPostExecute(result);
				} catch (Exception e) {
					e.printStackTrace();

				}
		    
	        

			}

			
			}

}

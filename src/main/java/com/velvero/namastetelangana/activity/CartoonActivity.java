/*
 * Shows the current date and a single cartoon image whose URL comes from a SOAP service. onCreate
 * starts NewsFeedTask and blocks until it finishes. doInBackground calls GetCartoons and stores
 * the first item's SmallImgUrl in the activity's url field. onCreate then hands that URL to
 * ImageDownloader to fill the image view. Two buttons lead to MoreActivity, opened inside the
 * parent tab group, and to the reporter screen.
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvero.namastetelangana.model.VideosBeanClass;
import com.velvero.namastetelangana.network.ImageDownloader;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CartoonActivity extends Activity {

	private Button mHomeButton,mReporterButton ;
	private ImageView mCartoonImage;
	private TextView mDateText, mTitleText;
	JSONArray result = null;
	ListView mLIListView;
	/**
	 * Written by NewsFeedTask.doInBackground with the first item's SmallImgUrl, and read by
	 * onCreate once get() returns.
	 */
	public String url;
	ImageDownloader mDownloader=new ImageDownloader();
	ArrayList<VideosBeanClass> mVArrayList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cartoon_screen);
		mDateText = (TextView) findViewById(R.id.date);
		
		Calendar c = Calendar.getInstance(); 

		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy , HH:mm");
		String formattedDate = df.format(c.getTime());
		// formattedDate have current date/time
		mDateText.setText(formattedDate);
		mTitleText=(TextView)findViewById(R.id.flashnews);
		Typeface font = Typeface.createFromAsset(getAssets(), "liktlg43.ttf");
		mTitleText.setTypeface(font);
		mHomeButton = (Button) findViewById(R.id.home_button);
		mHomeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast needs this activity to be hosted by a TabGroupActivity; MoreActivity
				// then opens as a child of that tab group.
				Intent intent = new Intent(CartoonActivity.this.getParent(),
						MoreActivity.class);
				((TabGroupActivity) CartoonActivity.this
						.getParent()).startChildActivity("MoreActivity", intent);
			}
		});
		mReporterButton = (Button) findViewById(R.id.reporter);
		mReporterButton.setOnClickListener(new View.OnClickListener()
		{
		 @Override
			public void onClick(View v)
			{
		        Intent mIntent;
		        mIntent = new Intent(CartoonActivity.this, ReporterActivity.class);
		        startActivity(mIntent);
			}
		});
		try {
			// Blocking here is what makes url set before the image load below, since
			// doInBackground writes it.
			result = new NewsFeedTask().execute("").get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		mCartoonImage = (ImageView) findViewById(R.id.im);
		URL url1 = null;
		try {
			// If the reply was missing or empty, url is still null and new URL throws
			// MalformedURLException, a subclass of IOException, so the image view stays empty.
			url1 = new URL(url);
			// The image is loaded off the main thread; undecodable data leaves the view empty.
			mDownloader.download(url1.toString(), mCartoonImage);
		} catch (IOException e) {
			e.printStackTrace();
		}
		

	}
	
	/**
	 * Makes the same kind of SOAP call as the Bathukamma feed, with its own namespace and method.
	 * It shows no dialog because onCreate waits on it.
	 */
	public class NewsFeedTask extends AsyncTask<String, Void, JSONArray> {

		ProgressDialog mProgressDialog;
		private static final String URL = "http://apps.newsservice.example/Services/NewsService.asmx?wsdl";
		private static final String NAMESPACE = "http://apps.newsservice.example";
	    private static final String METHOD_NAME = "GetCartoons";
	    private static final String SOAP_ACTION = "http://apps.newsservice.example/GetCartoons";
	   
		protected void onPreExecute() {
			
		}

		protected JSONArray doInBackground(String... param) {

		    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		    Log.v("Request :", request.toString());

		    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
		           SoapEnvelope.VER11);
		    envelope.dotNet = true;

		    System.out.println(request);

		   envelope.setOutputSoapObject(request);

		    HttpTransportSE httpTransport = new HttpTransportSE(URL);
		    try {
		        httpTransport.call(SOAP_ACTION, envelope);
		    } catch (Exception exception) {
		        System.out.println("SOAP error :\n\n" + exception.getMessage());
		        exception.printStackTrace();
		    }

		    SoapObject result = (SoapObject)envelope.bodyIn;
	        JSONArray objarray = null;

		    if (result != null) {
		    	try {
		    		
					System.out.println("total response is "+ result.getProperty("GetCartoonsResult").toString());
					String objstr=result.getProperty("GetCartoonsResult").toString();
		    		objarray=new JSONArray(Html.fromHtml((objstr)).toString());
		    		System.out.println(objarray.length());
		    		System.out.println(objstr);
		    		// Only the first element is read. An empty array makes getJSONObject(0) throw
		    		// JSONException, which leaves url unset.
		    		JSONObject jsonObj = objarray.getJSONObject(0);
	    			System.out.println("pageTitle is"+jsonObj.getString("SmallImgUrl"));
	    			 url=jsonObj.getString("SmallImgUrl");
	    				    			
	    			System.out.println(url);
		    		
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    	
		       
		    }

		    
			// This return value is also what get() in onCreate receives.
			return objarray;
		    
		}

		protected void onPostExecute(JSONArray result) {
			super.onPostExecute(result);
		}
	}

}

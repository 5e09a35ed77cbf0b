/*
 * Shows one English article: the heading and posted date come from intent extras, and the body
 * text comes from the GetContentText SOAP call for the contentid extra. onCreate runs NewsFeedTask
 * and waits on get(), so the text that callService stores in contentText is present before it is
 * set on the view. The rest of the setup wires a back button to MainTabActivity and a share dialog
 * whose three buttons each open a fixed website. It also wires a comments button that opens
 * CommentsActivity.
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DeatailNewActivityForEnglish extends Activity{
	
	private String mStringHeading;
	private String mStringContent;
	private String mStringPostedTime;
	private TextView mTextNewsHeading;
	private TextView mTextNewsContent;
	private TextView mTextNewsPostedTime;
	private Button mNextButton;
	private Button mBackButton;
	/**
	 * Lets the anonymous listeners build the share dialog against this activity.
	 */
	final Context context = this;
	private Button mCommentsBtn;
	private Button mShareButton;
	 /**
	  * Written by callService on the task's thread and read in onCreate after get() returns. It
	  * stays null if the reply is missing or has no element 0.
	  */
	 String contentText;
     private Button mButtonNextButton;

     JSONArray result = null;
	 private ListAdapter adapter;
	 String contentId ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// On Create
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_news_screen);
		mTextNewsHeading = (TextView) findViewById(R.id.news_heading);
		mTextNewsPostedTime = (TextView) findViewById(R.id.news_psted_date);
		// getExtras() must be non-null; starting this screen without extras throws here.
		mTextNewsHeading.setText(getIntent().getExtras().getString("ContentHeading"));
		mTextNewsPostedTime.setText(getIntent().getExtras().getString("posteddat"));
		contentId = getIntent().getExtras().getString("contentid");
	
		
		try {
        	// get() blocks onCreate until doInBackground returns, which is what makes contentText
        	// readable a few lines below. An interrupted or failed run is only logged and leaves
        	// result null.
        	result = new NewsFeedTask(contentId).execute("").get();
        } catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		mTextNewsContent = (TextView) findViewById(R.id.news_contnet_text);
		System.out.println(contentId);
		mTextNewsContent.setText(contentText);
		System.out.println("this is englishnew"+contentText);
		
		mBackButton = (Button) findViewById(R.id.previous_button);
		
		mBackButton.setOnClickListener(new View.OnClickListener() {
			

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void onClick(View v) {
				// Opens MainTabActivity with a plain intent; this activity is not finished.
				Intent i1 = new Intent(
						DeatailNewActivityForEnglish.this,
						MainTabActivity.class);
				startActivity(i1);
			}
		});
		
		mShareButton = (Button) findViewById(R.id.share_button);
		mShareButton.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				
				// The dialog is built fresh on each tap. Each of its buttons dismisses it first,
				// and none of them passes the article's heading or text on.
				final Dialog dialog = new Dialog(context);
				dialog.setContentView(R.layout.popup_window);
				dialog.setTitle("NewsPortal");
				
				Button cancel = (Button) dialog.findViewById(R.id.dismiss);
				cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				
				Button fb = (Button) dialog.findViewById(R.id.facebook);
				fb.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
		        		Uri mUri = Uri.parse("http://www.facebook.com");
		        		Intent mIntentWebLink = new Intent(Intent.ACTION_VIEW, mUri);
		        		mIntentWebLink.setData(mUri); 
		        		startActivity( mIntentWebLink );
					}
				});
				Button twitter = (Button) dialog.findViewById(R.id.twitter);
				twitter.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
		        		Uri mUri = Uri.parse("http://www.twitter.com");
		        		Intent mIntentWebLink = new Intent(Intent.ACTION_VIEW, mUri);
		        		mIntentWebLink.setData(mUri); 
		        		startActivity( mIntentWebLink );
						
					}
				});
				Button email = (Button) dialog.findViewById(R.id.email);
				email.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
		        		Uri mUri = Uri.parse("http://www.gmail.com");
		        		Intent mIntentWebLink = new Intent(Intent.ACTION_VIEW, mUri);
		        		mIntentWebLink.setData(mUri); 
		        		startActivity( mIntentWebLink );
						
					}
				});
				dialog.show();
				}
		});
		
		
		mCommentsBtn = (Button) findViewById(R.id.comments_button);
		mCommentsBtn.setOnClickListener(new View.OnClickListener() {


			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public void onClick(View v) {
				// No extras are passed, and the comments request carries no article id, so the
				// same comment list appears for every article.
				Intent i3 = new Intent(
						DeatailNewActivityForEnglish.this,
						CommentsActivity.class);
				startActivity(i3);
				
			}
		});
		
		mNextButton = (Button) findViewById(R.id.next_button);
		
	}
	
	

	public class NewsFeedTask extends
    AsyncTask< String, Void, JSONArray >
{
	private static final String URL = "http://apps.newsportal.example/Services/NewsService.asmx?wsdl";
	
	/**
	 * The request element uses this namespace, is sent with SOAP_ACTION, and the answer is read
	 * from the GetContentTextResult property.
	 */
	private static final String NAMESPACE = "http://apps.newsportal.example/";

	private static final String METHOD_NAME = "GetContentText";
	private static final String SOAP_ACTION = "http://apps.newsportal.example/GetContentText";
	
			private String contentId;

			// The content is fetched in doInBackground, off the main thread
			public NewsFeedTask(String contentId) {
			
			this.contentId = contentId;
		}
			
			 protected JSONArray callService(String contentId)
		{
			
			SoapObject request = new SoapObject( NAMESPACE, METHOD_NAME );
			// The article id is the only parameter of the call.
			request.addProperty("contentid", contentId);
			Log.v( "Request :", request.toString() );

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11 );
			// Selects ksoap2's .NET-compatible encoding for the .asmx endpoint.
			envelope.dotNet = true;
			System.out.println(request);
			envelope.setOutputSoapObject( request );
			HttpTransportSE transportSE = new HttpTransportSE( URL );

			try
			{
				transportSE.call( SOAP_ACTION, envelope );

			}
			catch( Exception e )
			{
				System.out.println( "SOAP error :\n\n" + e.getMessage() );
				e.printStackTrace();
			}

			// When the call threw, bodyIn is still null, so both obj and contentText stay null.
			SoapObject response = (SoapObject)envelope.bodyIn;
			JSONArray obj = null;
			if( response != null )
			{
				try
				{
					System.out.println( "total response is "
							+ response.getProperty( "GetContentTextResult" )
									.toString() );
					String responsestr = response.getProperty( "GetContentTextResult" ).toString();
					// Parsed as given, with no HTML unescaping. Only element 0's ContentText is
					// used, so a reply of two objects still shows only the first. An empty array
					// throws at getJSONObject(0), and the catch leaves contentText unset.
					obj = new JSONArray( responsestr );
					System.out.println( obj.length() );
					System.out.println(responsestr);
					JSONObject jsonobj = obj.getJSONObject(0);
					contentText = jsonobj.getString("ContentText");
					
					System.out.println(contentText+"this is english content");
					}
				catch( JSONException e )
				{
					e.printStackTrace();
				}
			}
			
			return obj;
		}

		

		@Override
		protected void onPostExecute( JSONArray result )
		{
			// Nothing is done here, because onCreate receives the array directly from get().
			super.onPostExecute( result );
		}

		@Override
		protected JSONArray doInBackground(String... params) {
			// Uses the id given to the constructor; the execute arguments are ignored.
			return callService(contentId);
		}
}
}

/*
 * Shows a list of reader comments fetched from a SOAP web service and lets the user email a new
 * comment. onCreate sets the layout, which through onContentChanged looks up the ListView, then
 * wires the submit button and starts NewsFeedTask. The task shows a progress dialog and calls
 * GetComments in the background. It unescapes the result, parses the JSON into VideosBeanClass
 * rows and stores them in mVArrayList, and onPostExecute hands that list to a NewsAdaptor1 on the
 * list view. The task and the activity share state only through the fields mVArrayList and list.
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvero.namastetelangana.model.VideosBeanClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CommentsActivity extends Activity {

	protected Context context;
	/**
	 * Filled by the background task and read by onPostExecute. It stays null until a reply has
	 * been parsed, and each fetch replaces it with a new list.
	 */
	ArrayList<VideosBeanClass> mVArrayList;
	/**
	 * The comments list view; onPostExecute sets its adapter.
	 */
	ListView list = null;
	protected static ProgressDialog progressDialog;
	EditText editComment;
	Button mSubmitComment;
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView(R.layout.comments_screen);
		 editComment = (EditText) findViewById(R.id.editboxcomment);
		 
		 mSubmitComment = (Button) findViewById(R.id.submit_comment);
		 
		 // Submitting does not post to the service: it opens an email chooser with the typed text
		 // as the body, then clears the box whether or not a message is sent.
		 mSubmitComment.setOnClickListener(new View.OnClickListener() {
			    
			    @Override
			    public void onClick(View v) {
			        String mEmail = "reporter@newsportal.example";
			        String comment = editComment.getText().toString();
			         
			        Intent i = new Intent(Intent.ACTION_SEND);
			        // The message/rfc822 type limits the chooser to apps that handle email.
			        i.setType("message/rfc822");
			        i.putExtra(Intent.EXTRA_EMAIL, new String[]{mEmail});
			        i.putExtra(Intent.EXTRA_TEXT, comment);
			        startActivity(Intent.createChooser(i, "Send Email..."));
			        if (editComment != null) {
			        	editComment.setText("");
			        }
			    }
			});
		 
		 // The comments load in the background; onPostExecute fills the list.
		 new NewsFeedTask().execute("");
	}
	
	/**
	 * setContentView calls this after the layout is inflated, so the list is found before onCreate
	 * starts the task that fills it.
	 */
	@Override
    public void onContentChanged() {
		
        list = (ListView) findViewById(R.id.list);
        
        super.onContentChanged();
    }
	
	/**
	 * Adapts the parsed comments to rows, and the position doubles as the item id. Each row shows
	 * title as the commenter's Name, then the posted date, then desc as the Comment text.
	 */
	public class NewsAdaptor1 extends BaseAdapter{
		List<VideosBeanClass> videos;
		private LayoutInflater mInflater;
		
		private Context context;
		
		public NewsAdaptor1( final Context context,
				final List<VideosBeanClass> videos )
		{
			this.videos = videos;
			mInflater = LayoutInflater.from(context);
			
		}
		@Override
		public int getCount() {
			return videos.size();
		}

		@Override
		public Object getItem(int position) {
			return videos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View vi=convertView;
	        // Inflates only when there is no recycled row; a reused row keeps its views and just
	        // gets new text.
	        if(convertView==null){
	            vi = mInflater.inflate(R.layout.comments_custome_list, null);
	        }
	        TextView title = (TextView)vi.findViewById(R.id.item);
	        TextView pubTextView = (TextView)vi.findViewById(R.id.posted_date);
	        TextView content = (TextView)vi.findViewById(R.id.content_descrip);
	        VideosBeanClass video = videos.get( position );
	        String title1 = video.gettitle();
	        String contentText = video.getdesc();
	        title.setText(title1);
	        pubTextView.setText(video.getpostdat());
	        content.setText(contentText);
	        
	        
	        return vi;
		}
	}
	
	 public class NewsFeedTask extends
	    AsyncTask< String, Void, JSONArray >
	{
		private static final String URL = "http://apps.newsportal.example/Services/NewsService.asmx?wsdl";
		
		private static final String NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

		private static final String METHOD_NAME = "GetComments";
		private static final String SOAP_ACTION = "http://apps.newsportal.example/GetComments";

		private ProgressDialog progressDialog;
		

		@Override
		protected JSONArray doInBackground( String... params )
		{
			
			// GetComments is called with no properties, so every visit to this screen asks for the
			// same list.
			SoapObject request = new SoapObject( NAMESPACE, METHOD_NAME );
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

			// When the call threw, the fresh envelope's bodyIn is still null, so no list is built
			// and null is returned.
			SoapObject response = (SoapObject)envelope.bodyIn;
			

			
			JSONArray obj = null;
			if( response != null )
			{
				try
				{
					System.out.println( "total response is "
							+ response.getProperty( "GetCommentsResult" )
									.toString() );
					String responsestr = response.getProperty( "GetCommentsResult" ).toString();
					// The result arrives HTML-escaped, so it is unescaped before parsing
					obj = new JSONArray( Html.fromHtml(responsestr).toString() );
					
					System.out.println( obj.length() );
					System.out.println(responsestr);
					// A fresh list on each run means a repeat fetch replaces the earlier rows
					// rather than appending to them.
					mVArrayList = new ArrayList< VideosBeanClass >();
					// Each element needs Name, postedDate and Comment. If one lacks a key,
					// getString throws, the loop stops and the rows already added are kept; for
					// example, a missing Comment in element 2 leaves elements 0 and 1 in the list.
					for( int i = 0; i < obj.length(); i = i + 1 )
					{
						JSONObject jObjInner = obj.getJSONObject( i );

						System.out.println( "pageTitle is"
								+ jObjInner.getString( "Name" ) );
						System.out
								.println( "PubDate is"
										+ jObjInner.getString( "postedDate" ) );
						System.out.println( "Description is"
								+ jObjInner.getString( "Comment" ) );
						VideosBeanClass videosBeanClass = new VideosBeanClass();

						videosBeanClass.settitle( jObjInner.getString( "Name" )
								.trim() );
						videosBeanClass.setpostdate( jObjInner.getString( "postedDate" )
								.trim() );
						videosBeanClass.setdesc( jObjInner.getString( "Comment" )
								.trim() );
						
						System.out.println();
						
						mVArrayList.add( videosBeanClass );
					}
				}
				catch( JSONException e )
				{
					e.printStackTrace();
				}
			}
			
			// The returned array is not used for display; the rows travel through mVArrayList.
			return obj;
		}

		

		@Override
		protected void onPostExecute( JSONArray result )
		{
			// Cancelled first, so the dialog goes away even when filling the list throws.
			progressDialog.cancel();
			try{
				// With no rows the adapter is left unset. If no reply was parsed, mVArrayList is
				// null, size() throws, and the catch below absorbs it, leaving the list empty.
				if( mVArrayList.size() != 0 )
				{
					System.out.println( "arraylist size is "
							+ mVArrayList.size() );
					NewsAdaptor1 videosAdapter = new NewsAdaptor1( CommentsActivity.this,
							mVArrayList );
					list.setAdapter( videosAdapter );
				}
				super.onPostExecute( result );
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// This dialog is the task's own field, not the activity's static one. It cannot be
			// dismissed with back and stays up until onPostExecute cancels it.
			progressDialog = new ProgressDialog( CommentsActivity.this );
			progressDialog.setMessage( "Loading News Please Wait..." );
			progressDialog.setCancelable( false );
			progressDialog.setMax( 300 );
			progressDialog.setProgress( 20 );
			progressDialog.show();
		}

	}
	
}

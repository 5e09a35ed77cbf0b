/*
 * Requests editorial-page news on a background thread from a SOAP 1.1 service operation. Two fixed
 * arguments are sent: the category "Editorial" and content id 0. The "GetEditPageNewsResult" text
 * has its HTML entities unescaped and is parsed into a JSON array, and each element's plain
 * heading text and date fields are logged. A transport failure shows a long toast through
 * publishProgress. The task returns the array, or null when no body arrived or parsing failed.
 */
package com.velvero.namastetelangana.aynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EditPageNewsFeedTask extends AsyncTask<String, Void, JSONArray> {
	private static String SOAP_ACTION = "http://apps.newsfeed.example/GetEditPageNews";
	/**
	 * The request element uses the service's own namespace together with METHOD_NAME.
	 */
	private static String NAMESPACE = "http://apps.newsfeed.example/";
	private static String METHOD_NAME = "GetEditPageNews";
	private static String URL = "http://apps.newsfeed.example/Services/NewsFeed.asmx?wsdl";

	private Context context;

	public EditPageNewsFeedTask(Context context) {
		this.context = context;
	}
	

	@Override
	protected JSONArray doInBackground(String... params) {

		JSONArray objarray = null ;
		System.out.println("SOAP error :\n\n");
		SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
		// Both argument values are fixed, so whatever is passed to execute is ignored.
		request.addProperty("category","Editorial");
		request.addProperty("Contentid", 0);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		try
		{
			// Failures are logged and reported, then execution continues to the body check.
			androidHttpTransport.call(SOAP_ACTION, envelope);
		}
		catch(Exception e)
		{
			System.out.println("SOAP error :\n\n"+e.getMessage());
			// The failure is handed to onProgressUpdate because the toast must be shown on the
			// main thread.
			publishProgress();
			e.printStackTrace();  
		}        

		SoapObject result = (SoapObject)envelope.bodyIn;


		// Without a response body the method returns null.
		if(result != null)
		{

			try {
				System.out.println(result.getProperty("GetEditPageNewsResult").toString());

				String objstr = result.getProperty("GetEditPageNewsResult").toString();

				// Html.fromHtml turns entities such as &quot; back into characters before the JSON
				// is parsed.
				objarray = new JSONArray(Html.fromHtml( objstr ).toString());

				System.out.println(objarray.length());
				System.out.println(objstr);


				// The loop only logs. A JSONException from a missing key stops it, but objarray is
				// already set and is still returned.
				for (int i = 0; i < objarray.length(); i++) {
					
					org.jsoup.nodes.Document htmlDoc; 
					
					JSONObject jsonObj = objarray.getJSONObject(i);
					// Jsoup strips any markup from the heading before it is logged.
					htmlDoc = Jsoup.parse(jsonObj.getString("ContentHeading"));
					System.out.println(htmlDoc.text());
					System.out.println(jsonObj.getString("PostedDate"));
					System.out.println(jsonObj.getString("postedTime"));
				}
				

			}
			catch (JSONException e) {

				e.printStackTrace();
			}

		}


		return objarray;
		
}

	/**
	 * Tells the user that the call failed, on the main thread.
	 */
	@Override
	protected void onProgressUpdate(Void... values) {
		// A long toast is shown here, the same length as in the district task.
		Toast.makeText(context, "Device or service offline", Toast.LENGTH_LONG).show();
	}
}

/*
 * Requests district news on a background thread from a SOAP 1.1 service operation. Two fixed
 * arguments are sent: the category "Medak" and content id 0. The "GetDistrictNewsResult" text has
 * its HTML entities unescaped and is parsed into a JSON array, and each element's plain heading
 * text and date fields are logged. A transport failure raises a long toast through
 * publishProgress. The task returns the array, or null when nothing was received or the text did
 * not parse.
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

public class DistrictNewsFeedTask extends AsyncTask<String, Void, JSONArray> {
	private static String SOAP_ACTION = "http://apps.newsfeed.example/GetDistrictNews";
	/**
	 * Unlike the cartoon and Bathukamma tasks, the request element is built in the service's own
	 * namespace.
	 */
	private static String NAMESPACE = "http://apps.newsfeed.example/";
	private static String METHOD_NAME = "GetDistrictNews";
	private static String URL = "http://apps.newsfeed.example/Services/NewsFeed.asmx?wsdl";

	private Context context;

	public DistrictNewsFeedTask(Context context) {
		this.context = context;
	}

	@Override
	protected JSONArray doInBackground(String... params) {

		JSONArray objarray = null ;
		System.out.println("SOAP error :\n\n");
		SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
		// Property names must match the operation's parameter names. Both values are fixed, so the
		// params given to execute are not read.
		request.addProperty("category","Medak");
		request.addProperty("Contentid", 0);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		try
		{
			// After a failure, execution goes on to read bodyIn, and the null check below decides
			// whether parsing happens.
			androidHttpTransport.call(SOAP_ACTION, envelope);
		}
		catch(Exception e)
		{
			System.out.println("SOAP error :\n\n"+e.getMessage());
			publishProgress();
			e.printStackTrace();  
		}        

		SoapObject result = (SoapObject)envelope.bodyIn;


		// A null body returns null without parsing.
		if(result != null)
		{

			try {
				System.out.println(result.getProperty("GetDistrictNewsResult").toString());

				String objstr = result.getProperty("GetDistrictNewsResult").toString();

				// HTML entities in the result are unescaped before JSON parsing, e.g. &amp;
				// becomes &.
				objarray = new JSONArray(Html.fromHtml(objstr).toString());

				System.out.println(objarray.length());
				System.out.println(objstr);


				// The loop only logs. A missing key throws JSONException, which ends it, but the
				// already parsed array is still returned.
				for (int i = 0; i < objarray.length(); i++) {
					
					org.jsoup.nodes.Document htmlDoc; 
					
					JSONObject jsonObj = objarray.getJSONObject(i);
					// The heading is parsed as HTML so that text() logs it without tags.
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
		// A long toast is used here, where the cartoon and Bathukamma tasks use a short one.
		Toast.makeText(context, "Device or service offline", Toast.LENGTH_LONG).show();
	}
}

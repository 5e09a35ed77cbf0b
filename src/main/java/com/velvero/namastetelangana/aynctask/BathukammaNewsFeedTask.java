/*
 * Fetches a JSON array of items on a background thread from a SOAP 1.1 service operation that
 * takes no parameters. The "GetBathukammaResult" text has its HTML entities unescaped and is then
 * parsed as a JSON array. Each element is logged with its heading text, its two date fields and a
 * rebuilt thumbnail URL. A transport failure calls publishProgress, so a toast appears on the main
 * thread. The result is the parsed array, or null when nothing was received or parsing failed.
 */
package com.velvero.namastetelangana.aynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class BathukammaNewsFeedTask extends AsyncTask<String, Void, JSONArray> {
	/**
	 * Action, namespace, method name and endpoint must match the service's operation; the request
	 * element is built from NAMESPACE and METHOD_NAME.
	 */
	private static String SOAP_ACTION = "http://apps.newsfeed.example/GetBathukamma";
	private static String NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
	private static String METHOD_NAME = "GetBathukamma";
	private static String URL = "http://apps.newsfeed.example/Services/NewsFeed.asmx?wsdl";

	private Context context;

	public BathukammaNewsFeedTask(Context context) {
		this.context = context;
	}
	ProgressDialog progressDialog ;

	@Override
	protected JSONArray doInBackground(String... params) {

		JSONArray objarray = null ;
		System.out.println("SOAP error :\n\n");
		// The request carries no properties, so the arguments passed to execute are never read.
		SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		try
		{
			// Execution continues after a failed call; the null check on result below decides
			// whether anything is parsed.
			androidHttpTransport.call(SOAP_ACTION, envelope);
		}
		catch(Exception e)
		{
			System.out.println("SOAP error :\n\n"+e.getMessage());
			// A background thread cannot touch the UI, so the failure is sent on through
			// publishProgress.
			publishProgress();
			e.printStackTrace();  
		}        

		SoapObject result = (SoapObject)envelope.bodyIn;


		// With no response body the method returns null without parsing.
		if(result != null)
		{

			try {
				System.out.println(result.getProperty("GetBathukammaResult").toString());

				String objstr = result.getProperty("GetBathukammaResult").toString();


				// Html.fromHtml unescapes HTML entities before parsing, so the JSON can arrive
				// entity-encoded, e.g. &quot; becomes a double quote.
				objarray = new JSONArray(Html.fromHtml(objstr).toString());

				System.out.println(objarray.length());
				System.out.println(objstr);


				// The loop only logs. If a key is missing, the thrown JSONException ends it, but
				// objarray has already been assigned and is still returned.
				for (int i = 0; i < objarray.length(); i++) {

					JSONObject jsonObj = objarray.getJSONObject(i);

					org.jsoup.nodes.Document htmlDoc; 

					// Jsoup parses the heading as HTML so that text() yields it without tags.
					htmlDoc = Jsoup.parse(jsonObj.getString("ContentHeading"));
					System.out.println(htmlDoc.text());

					System.out.println(jsonObj.getString("PostedDate"));
					
					System.out.println(jsonObj.getString("postedTime"));

					System.out.println("ThumbUrl is" + jsonObj.getString("ThumbUrl"));
					
					String thumbUrl = jsonObj.getString("ThumbUrl");
					
					// A thumbUrl with no known protocol throws MalformedURLException, which ends
					// the loop the same way.
					URL url = new URL(thumbUrl);
					String imageUrl = url.getProtocol() + "://www." + url.getHost() + url.getPath();
					System.out.println(imageUrl);
				}
				
				

			}
			catch (JSONException e) {

				e.printStackTrace();
			}
			catch (MalformedURLException e) {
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
		Toast.makeText(context, "Device or service offline", Toast.LENGTH_SHORT).show();
	}
}

/*
 * Loads a lifestyle feed from the SOAP news service on a background thread and returns it as a
 * JSON array. Every request asks for the fixed category "Yoga" with content id 0. The named result
 * string in the response is decoded and parsed. A failed call triggers an offline toast through
 * publishProgress and onProgressUpdate.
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

public class FeaturesFeedAsyncTask extends AsyncTask<String, Void, JSONArray> {
	private static String SOAP_ACTION = "http://news-service.example/GetLifestyle";
	private static String NAMESPACE = "http://news-service.example/";
	private static String METHOD_NAME = "GetLifestyle";
	private static String URL = "http://news-service.example/Services/NewsService.asmx?wsdl";

	private Context context;

	public FeaturesFeedAsyncTask(Context context) {
		this.context = context;
	}

	@Override
	protected JSONArray doInBackground(String... params) {

		JSONArray objarray = null;
		System.out.println("SOAP error :\n\n");
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("category","Yoga");
		request.addProperty("Contentid",0);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
		} catch (Exception e) {
			System.out.println("SOAP error :\n\n" + e.getMessage());
			publishProgress();
			e.printStackTrace();
		}

		SoapObject result = (SoapObject) envelope.bodyIn;
		if (result != null) {
			try {
				System.out.println(result.getProperty("GetLifestyleResult")
						.toString());
				String objstr = result.getProperty("GetLifestyleResult")
						.toString();

				// Entities such as &quot; become plain characters before the JSON parser runs.
				objarray = new JSONArray(
						Html.fromHtml(objstr).toString());
				System.out.println(objarray.length());
				System.out.println(objstr);

				// Logs the heading, date and time of every item, with tags removed from the
				// heading; nothing is written back into the array.
				for (int i = 0; i < objarray.length(); i++) {
					JSONObject jsonObj = objarray.getJSONObject(i);
					String title = jsonObj.getString("ContentHeading");
					String postdate = jsonObj.getString("PostedDate");
					String time = jsonObj.getString("postedTime");
					title = Jsoup.parse(title).text();
					System.out.println(title);
					System.out.println(postdate);
					System.out.println(time);

				}



				return objarray;
			} catch (JSONException e) {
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

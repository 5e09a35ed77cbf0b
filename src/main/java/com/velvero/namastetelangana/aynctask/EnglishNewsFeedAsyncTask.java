/*
 * Fetches an English news list from a SOAP web service on a background thread and returns it as a
 * JSON array. The constructor stores the context, category and content id, and doInBackground
 * passes the last two to callService. callService sends them as request properties, reads the
 * named result string from the response body and parses it. If the network call throws,
 * publishProgress makes onProgressUpdate show an offline toast on the main thread.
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

public class EnglishNewsFeedAsyncTask extends AsyncTask<String, Void, JSONArray> {
	private static String SOAP_ACTION = "http://news-service.example/GetEnglishNews";
	private static String NAMESPACE = "http://news-service.example/";
	private static String METHOD_NAME = "GetEnglishNews";
	private static String URL = "http://news-service.example/Services/NewsService.asmx?wsdl";

	private Context context;
	private String category;
	private String contentId;

	// The request runs in doInBackground, off the main thread, for this category and content id.
	public EnglishNewsFeedAsyncTask(Context context, String category, String contentId) {
		this.context = context;
		this.category = category;
		this.contentId = contentId;
	}

	/**
	 * Returns the parsed array, or null when no response body was read or the result text is not a
	 * JSON array. If an item lacks one of the logged fields, the exception comes after objarray is
	 * set, so the parsed array is still returned.
	 */
	protected JSONArray callService(String category, String contentId) {

		JSONArray objarray = null;
		System.out.println("SOAP error :\n\n");
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("category", category);
		request.addProperty("Contentid", contentId);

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
				System.out.println(result.getProperty("GetEnglishNewsResult")
						.toString());
				String objstr = result.getProperty("GetEnglishNewsResult")
						.toString();

				// Html.fromHtml decodes HTML entities in the result text (for example &quot; to a
				// quote) so the JSON parser sees plain characters.
				objarray = new JSONArray(
						Html.fromHtml(objstr).toString());
				System.out.println(objarray.length());
				System.out.println(objstr);

				// Logs each item's heading with HTML tags stripped by Jsoup, plus its date and
				// time; the returned array is not changed.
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

	@Override
	protected JSONArray doInBackground(String... params) {
		return callService(category, contentId);
	}

	/**
	 * Tells the user that the call failed, on the main thread.
	 */
	@Override
	protected void onProgressUpdate(Void... values) {
		Toast.makeText(context, "Device or service offline", Toast.LENGTH_SHORT).show();
	}
}

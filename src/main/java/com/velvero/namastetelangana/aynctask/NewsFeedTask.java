/*
 * Requests flash news from the SOAP service in the background and returns only the inner list of
 * items. The request carries no properties. The first property of the response body must be JSON
 * text whose first object holds a "FlashNewsContent" array. Network failures show an offline toast
 * on the main thread.
 */
package com.velvero.namastetelangana.aynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class NewsFeedTask extends AsyncTask<String, Void, JSONArray> {
	private static String SOAP_ACTION = "http://news-service.example/GetFlashNews";
	private static String NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
	private static String METHOD_NAME = "GetFlashNews";
	private static String URL = "http://news-service.example/Services/NewsService.asmx?wsdl";
	ProgressDialog progressDialog;

	private Context context;

	public NewsFeedTask(Context context) {
		this.context = context;
	}

	/**
	 * Runs on the main thread before doInBackground and does nothing here.
	 */
	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected JSONArray doInBackground(String... params) {

		JSONArray flashNews = null;
		System.out.println("SOAP error :\n\n");
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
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

				// For a reply like [{"FlashNewsContent":[a,b]}] this keeps [a,b]. An empty outer
				// array or a missing key throws JSONException and leaves flashNews null.
				flashNews = (new JSONArray(result.getProperty(0).toString())
				.getJSONObject(0).getJSONArray("FlashNewsContent"));

				System.out.println("this is flashnews contebt");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return flashNews;
		} else {
			return null;
		}
	}

	/**
	 * Tells the user that the call failed, on the main thread.
	 */
	@Override
	protected void onProgressUpdate(Void... values) {
		Toast.makeText(context, "Device or service offline", Toast.LENGTH_SHORT).show();
	}
}

/*
 * Fetches a JSON array on a background thread from a SOAP 1.1 service operation that takes no
 * parameters. The "GetCartoonsResult" property is parsed as JSON directly, with no HTML
 * unescaping. A transport failure triggers a toast through publishProgress. The result is the
 * parsed array, or null when no body arrived or the text was not a valid JSON array.
 */
package com.velvero.namastetelangana.aynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CartoonFeedAsyncTask extends AsyncTask<String, Void, JSONArray> {
	/**
	 * These constants must match the service operation; the request element is built from
	 * NAMESPACE and METHOD_NAME.
	 */
	private static String SOAP_ACTION = "http://apps.newsfeed.example/GetCartoons";
	private static String NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
	private static String METHOD_NAME = "GetCartoons";
	private static String URL = "http://apps.newsfeed.example/Services/NewsFeed.asmx?wsdl";

	private Context context;

	public CartoonFeedAsyncTask(Context context) {
		this.context = context;
	}

	@Override
	protected JSONArray doInBackground(String... params) {

		JSONArray objarray = null ;
		System.out.println("SOAP error :\n\n");
		// No properties are added, and doInBackground ignores its params.
		SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		try
		{
			// A failed call is logged and execution continues; the null check on bodyIn then
			// decides the outcome.
			androidHttpTransport.call(SOAP_ACTION, envelope);
		}
		catch(Exception e)
		{
			System.out.println("SOAP error :\n\n"+e.getMessage());
			// Sends the failure on to onProgressUpdate, which runs on the main thread.
			publishProgress();
			e.printStackTrace();  
		}        

		SoapObject result = (SoapObject)envelope.bodyIn;


		// A null body skips parsing, and null is returned.
		if(result != null)
		{

			try {
				System.out.println(result.getProperty("GetCartoonsResult").toString());

				String objstr = result.getProperty("GetCartoonsResult").toString();

				// The text is parsed as is, so entity-encoded JSON fails here with a JSONException
				// and objarray stays null.
				objarray = new JSONArray(objstr);

				System.out.println(objarray.length());
				System.out.println(objstr);


				// Fails with a JSONException if any element is not a JSON object
				for (int i = 0; i < objarray.length(); i++) {

					// If a check in this loop throws, objarray is already assigned and is returned
					// anyway.
					objarray.getJSONObject(i);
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
		Toast.makeText(context, "Device or service offline", Toast.LENGTH_SHORT).show();
	}
}

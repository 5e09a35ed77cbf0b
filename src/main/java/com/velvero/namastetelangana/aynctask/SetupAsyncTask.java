package com.velvero.namastetelangana.aynctask;

import android.os.AsyncTask;

import com.velvero.namastetelangana.activity.SplashScreen;
import com.velvero.namastetelangana.network.NetworkConnection;

/**
 * Checks the network for the splash screen, then opens the next screen or closes the app.
 */
public class SetupAsyncTask extends AsyncTask<Void, Void, Boolean> {

	private SplashScreen splashScreen;

	public SetupAsyncTask(SplashScreen splashScreen) {
		this.splashScreen = splashScreen;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return NetworkConnection.isConnectedToNetwork(splashScreen);
	}

	@Override
	protected void onPostExecute(Boolean connected) {
		if (connected) {
			splashScreen.goToNextScreen();
		} else {
			splashScreen.closeApp();
		}
	}
}

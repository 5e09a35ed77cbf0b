package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.velvero.namastetelangana.aynctask.SetupAsyncTask;

public class SplashScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpUI();
		setCounterTimer();
	}

	/**
	 * Set up the timer.
	 */
	private void setCounterTimer() {
		// Waits 3000 ms before setup; the one-second ticks do nothing.
		new CountDownTimer(3000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				// Back during the wait finishes the splash; the app is then not set up.
				if (!isFinishing()) {
					setUpApp();
				}
			}
		}.start();
	}

	/**
	 * For app specific tasks.
	 */
	private void setUpApp() {
		new SetupAsyncTask(this).execute();
	}

	/**
	 * Basic UI configuration.
	 */
	private void setUpUI() {
		// Must run before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash_screen);

	}

	/**
	 * Get ready to go to the next screen.
	 */
	
	public void goToNextScreen() {
		startActivity(new Intent(getApplicationContext(),MainTabActivity.class));
		// Finishing drops the splash from the back stack, so Back from MainTabActivity doesn't
		// return here.
		finish();
	}

	private void showToast(String toastString) {
		Toast.makeText(this, toastString, Toast.LENGTH_SHORT).show();
	}

	public void closeApp() {
		showToast(getString(R.string.no_internet_conn_text));
		// Keeps the screen up 3 seconds so the toast is seen before finishing.
		new CountDownTimer(3000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				finish();
			}
		}.start();

	}
}

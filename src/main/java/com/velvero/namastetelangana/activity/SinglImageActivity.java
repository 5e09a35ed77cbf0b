/*
 * Shows one full-size photo by downloading the URL held in ImageGridViewActivity's static
 * imagelink. That field must be set before this screen starts; the view stays empty until the
 * download ends and stays unchanged if it fails.
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.velvero.namastetelangana.network.ImageDownloader;

/**
 * Shows the photo last tapped in ImageGridViewActivity.
 */
public class SinglImageActivity extends Activity {

	ImageDownloader mDownloader = new ImageDownloader();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_image_screen);
		mDownloader.download(ImageGridViewActivity.imagelink,
				(ImageView) findViewById(R.id.singleimage));
	}
}

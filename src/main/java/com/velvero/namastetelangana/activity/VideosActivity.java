/*
 * Plays a video as soon as the screen opens, with on-screen playback controls, from the URL that
 * the launching intent carries as "url".
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at the intent's "url".
 */
public class VideosActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);
		VideoView videoView = (VideoView) findViewById(R.id.myvideoview);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
		videoView.start();
	}
}

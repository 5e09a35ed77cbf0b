/*
 * Fills the shared news list screen with the English feed, using its own adapter for the rows and
 * its own detail page for taps; NewsListActivity does the loading and the wiring.
 */
package com.velvero.namastetelangana.activity;

import android.os.AsyncTask;
import android.widget.ListAdapter;

import com.velvero.namastetelangana.adapter.EnglishNewsAdapter;
import com.velvero.namastetelangana.aynctask.EnglishNewsFeedAsyncTask;

import org.json.JSONArray;

/**
 * The English news section of More: the Telangana news in English.
 */
public class EnglishNewsActivity extends NewsListActivity {

	@Override
	protected int layout() {
		return R.layout.englishnews_screen;
	}

	@Override
	protected AsyncTask<String, Void, JSONArray> feed() {
		// The task receives "Telangana" and "0" as constructor arguments; the other list screens
		// pass only the activity.
		return new EnglishNewsFeedAsyncTask(this, "Telangana", "0");
	}

	@Override
	protected ListAdapter adapter(JSONArray items) {
		return new EnglishNewsAdapter(items, this);
	}

	@Override
	protected Class<?> detailPage() {
		return DeatailNewActivityForEnglish.class;
	}
}

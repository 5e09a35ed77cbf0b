/*
 * Fills the shared news list screen with the features feed: NewsListActivity shows the layout from
 * layout(), runs the task from feed(), wraps its items in a NewsAdaptor, and opens the default
 * detail page when a row is tapped.
 */
package com.velvero.namastetelangana.activity;

import android.os.AsyncTask;
import android.widget.ListAdapter;

import com.velvero.namastetelangana.adapter.NewsAdaptor;
import com.velvero.namastetelangana.aynctask.FeaturesFeedAsyncTask;

import org.json.JSONArray;

/**
 * The Features section of More: the lifestyle news.
 */
public class FeaturesActivity extends NewsListActivity {

	@Override
	protected int layout() {
		return R.layout.features_screen;
	}

	@Override
	protected AsyncTask<String, Void, JSONArray> feed() {
		return new FeaturesFeedAsyncTask(this);
	}

	@Override
	protected ListAdapter adapter(JSONArray items) {
		return new NewsAdaptor(items, this);
	}
}

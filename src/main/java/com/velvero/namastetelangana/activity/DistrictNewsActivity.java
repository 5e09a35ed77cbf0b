/*
 * Fills the shared news list screen with the district feed: NewsListActivity shows the layout from
 * layout(), runs the task from feed(), wraps its items in the adapter from adapter(), and opens
 * the default detail page when a row is tapped.
 */
package com.velvero.namastetelangana.activity;

import android.os.AsyncTask;
import android.widget.ListAdapter;

import com.velvero.namastetelangana.adapter.NewsAdaptor;
import com.velvero.namastetelangana.aynctask.DistrictNewsFeedTask;

import org.json.JSONArray;

/**
 * The District tab: the district news.
 */
public class DistrictNewsActivity extends NewsListActivity {

	@Override
	protected int layout() {
		return R.layout.districtnews;
	}

	@Override
	protected AsyncTask<String, Void, JSONArray> feed() {
		return new DistrictNewsFeedTask(this);
	}

	@Override
	protected ListAdapter adapter(JSONArray items) {
		return new NewsAdaptor(items, this);
	}
}

/*
 * Fills the shared news list screen with the editorial feed: NewsListActivity shows the layout
 * from layout(), runs the task from feed(), wraps its items in a NewsAdaptor, and opens the
 * default detail page when a row is tapped.
 */
package com.velvero.namastetelangana.activity;

import android.os.AsyncTask;
import android.widget.ListAdapter;

import com.velvero.namastetelangana.adapter.NewsAdaptor;
import com.velvero.namastetelangana.aynctask.EditPageNewsFeedTask;

import org.json.JSONArray;

/**
 * The Edit page tab: the editorial news.
 */
public class EditPageActivity extends NewsListActivity {

	@Override
	protected int layout() {
		return R.layout.editpage_screen;
	}

	@Override
	protected AsyncTask<String, Void, JSONArray> feed() {
		return new EditPageNewsFeedTask(this);
	}

	@Override
	protected ListAdapter adapter(JSONArray items) {
		return new NewsAdaptor(items, this);
	}
}

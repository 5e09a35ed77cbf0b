/*
 * Fills the shared news list screen with the education feed: NewsListActivity shows the layout
 * from layout(), runs the task from feed(), wraps its items in a NewsAdaptor, and opens the
 * default detail page when a row is tapped.
 */
package com.velvero.namastetelangana.activity;

import android.os.AsyncTask;
import android.widget.ListAdapter;

import com.velvero.namastetelangana.adapter.NewsAdaptor;
import com.velvero.namastetelangana.aynctask.EducationNewsFeedAsycTask;

import org.json.JSONArray;

/**
 * The Education section of More: the education news.
 */
public class EducationNewsActivity extends NewsListActivity {

	@Override
	protected int layout() {
		return R.layout.education_screen;
	}

	@Override
	protected AsyncTask<String, Void, JSONArray> feed() {
		return new EducationNewsFeedAsycTask(this);
	}

	@Override
	protected ListAdapter adapter(JSONArray items) {
		return new NewsAdaptor(items, this);
	}
}

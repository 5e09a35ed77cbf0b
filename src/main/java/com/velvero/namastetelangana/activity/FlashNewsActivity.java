/*
 * Fills the shared news list screen with the flash feed: NewsListActivity runs the NewsFeedTask,
 * shows its items through a FlashNewsAdapter, and opens the default detail page when a row is
 * tapped.
 */
package com.velvero.namastetelangana.activity;

import android.os.AsyncTask;
import android.widget.ListAdapter;

import com.velvero.namastetelangana.adapter.FlashNewsAdapter;
import com.velvero.namastetelangana.aynctask.NewsFeedTask;

import org.json.JSONArray;

/**
 * The News tab: the flash news.
 */
public class FlashNewsActivity extends NewsListActivity {

	@Override
	protected int layout() {
		return R.layout.flash_news_screen;
	}

	@Override
	protected AsyncTask<String, Void, JSONArray> feed() {
		return new NewsFeedTask(this);
	}

	@Override
	protected ListAdapter adapter(JSONArray items) {
		return new FlashNewsAdapter(items, this);
	}
}

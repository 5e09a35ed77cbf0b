/*
 * Base of the feed-backed list screens. onCreate sets the subclass's layout, runs its feed task to
 * completion, hands the items to its adapter and wires row taps to detailPage(). The result array
 * is shared by the adapter and the click listener, so a row's position is also its index in the
 * feed.
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A news list screen: its layout's list shows the items of its feed, and a tap opens the item's
 * detail page. An empty or failed feed leaves the list empty.
 */
public abstract class NewsListActivity extends Activity {

	ListView list;
	JSONArray result;

	protected abstract int layout();

	protected abstract AsyncTask<String, Void, JSONArray> feed();

	protected abstract ListAdapter adapter(JSONArray items);

	/**
	 * Subclasses override this to send taps to another page, as the English list does.
	 */
	protected Class<?> detailPage() {
		return DetailNewsPageActivity.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		list = (ListView) findViewById(R.id.list);

		try {
			// get() waits for the task to finish, so the adapter is built from the whole feed. If
			// the wait is interrupted or the task fails, result stays null.
			result = feed().execute("").get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		// A null feed becomes an empty array, so the adapter and the listener below never see
		// null.
		if (result == null) {
			result = new JSONArray();
		}
		list.setAdapter(adapter(result));

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					JSONObject news = result.getJSONObject(position);
					Intent i = new Intent(NewsListActivity.this, detailPage());
					i.putExtra("ContentHeading", news.getString("ContentHeading"));
					i.putExtra("posteddat", news.getString("postedTime"));
					i.putExtra("contentid", news.getString("contentid"));
					// A missing heading, postedTime or contentid throws, and then no page opens. A
					// missing ThumbUrl only sends a null imageurl.
					i.putExtra("imageurl", news.optString("ThumbUrl", null));
					startActivity(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}

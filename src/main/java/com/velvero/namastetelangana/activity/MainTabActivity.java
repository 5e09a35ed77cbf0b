/*
 * Hosts the app's five bottom tabs and a headline ticker above them. onCreate first waits on
 * NewsFeedTask for the news feed and joins the first ten headings into the ticker text, then
 * builds one tab per section, each showing its own activity. The current tab's background is kept
 * red and the rest dark grey.
 */
package com.velvero.namastetelangana.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.velvero.namastetelangana.adapter.NewsAdaptor;
import com.velvero.namastetelangana.aynctask.NewsFeedTask;

import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

public class MainTabActivity extends TabActivity {

	TextView topText;
	private ListAdapter adapter;
	NewsAdaptor newsAdaptor;
	ListView list;
	LinearLayout linearlayout;
	JSONArray result;
	ImageView mImageStar;

	String tickerText = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_screen);

		topText = (TextView) findViewById(R.id.top_news);

		try {
			// get() waits for the task to finish before the ticker is built, so result is ready
			// for the loop below; an interrupt or a failure in the task leaves result null.
			result = new NewsFeedTask(this).execute("").get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		try {
			// A failed feed (null result) leaves the ticker empty. Fewer than ten items raise
			// JSONException, which skips the font and ticker text below.
			for (int i = 0; result != null && i < 10; i++) {

				// Each heading is prefixed with three spaces, a star and a space, so headings A
				// and B give the text "   * A   * B".
				tickerText += "   " + "*" + " " +  result.getJSONObject(i).getString("ContentHeading");

			}

			Typeface font = Typeface.createFromAsset(getAssets(),
					"liktlg43.ttf");
			topText.setTypeface(font);

			if (tickerText == null)
				topText.setText("");
			else
				topText.setText(tickerText);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Resources ressources = getResources();
		TabHost tabHost = getTabHost();

		// Varthalu Tab

		Intent intentVarthalu = new Intent().setClass(this,
				FlashNewsActivity.class);
		TabSpec tabSpecVarthalu = tabHost
				.newTabSpec("Varthalu")
				.setIndicator("",
						ressources.getDrawable(R.drawable.tab_selector_news))
				.setContent(intentVarthalu);

		// EditPage Tab

		Intent intentEditPage = new Intent().setClass(this,
				EditPageActivity.class);
		TabSpec tabSpecEditPage = tabHost
				.newTabSpec("EditPage")
				.setIndicator(
						"",
						ressources.getDrawable(R.drawable.tab_selector_editpage))
				.setContent(intentEditPage);

		// Bathukamma Tab

		Intent intentBathukamma = new Intent().setClass(this,
				BathukammaActivity.class);
		TabSpec tabSpecBathukamma = tabHost
				.newTabSpec("Bathukamma")
				.setIndicator("",
						ressources.getDrawable(R.drawable.tab_selector_batukamma))
				.setContent(intentBathukamma);

		// Jilla vartalu Tab

		Intent intentJillaVarthalu = new Intent().setClass(this,
				DistrictNewsActivity.class);
		TabSpec tabSpecJillaVarthalu = tabHost
				.newTabSpec("JillaVarthalu")
				.setIndicator("",
						ressources.getDrawable(R.drawable.tab_selector_distnews))
				.setContent(intentJillaVarthalu);

		// More Tab

		Intent intentMore = new Intent().setClass(this, TabGroup2Activity.class);
		TabSpec tabSpecMore = tabHost
				.newTabSpec("More")
				.setIndicator("",
						ressources.getDrawable(R.drawable.tab_selector_more))
				.setContent(intentMore);

		// add all tabs
		tabHost.addTab(tabSpecVarthalu);
		tabHost.addTab(tabSpecEditPage);
		tabHost.addTab(tabSpecBathukamma);
		tabHost.addTab(tabSpecJillaVarthalu);
		tabHost.addTab(tabSpecMore);

		tabHost.setCurrentTab(0);

		// The change listener is registered only afterwards, so the first colours are set here by
		// hand.
		tabHost.getTabWidget().getChildAt(0)
				.setBackgroundColor(Color.parseColor("#C11B17"));

		for (int i = 1; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundColor(Color.parseColor("#302F2F"));
		}

		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				// Resets every tab to dark grey, then colours the one now current, so exactly one
				// tab is red after each change.
				for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
					tabHost.getTabWidget().getChildAt(i)
							.setBackgroundColor(Color.parseColor("#302F2F"));
				}
				tabHost.getTabWidget()
						.getChildAt(tabHost.getCurrentTab())
						.setBackgroundColor(Color.parseColor("#C11B17"));
			}
		});
	}
}

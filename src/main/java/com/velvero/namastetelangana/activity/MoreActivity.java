/*
 * Lists the entries of the more_array string resource and, on a tap, opens the matching screen as
 * a child of the enclosing TabGroupActivity, so it must run inside one. Positions 0 to 5 each
 * start one activity, and any other position does nothing.
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.velvero.namastetelangana.adapter.ListItemAdapter;

public class MoreActivity extends Activity {

	private ListView mListView;
	private TextView mTextView;
	String[] more;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_screen);
		
		more = getResources().getStringArray(R.array.more_array);

		mListView = (ListView) findViewById(R.id.listview);
		
		// A cache colour hint of 0 is transparent, so the list background stays visible while
		// scrolling.
		mListView.setCacheColorHint(0);
		mListView.setAdapter(new ListItemAdapter(this, more));

		// The try only covers registering the listener; an exception thrown later inside
		// onItemClick is not caught by it.
		try {
			mListView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Only the tapped row's text gets the custom font, and only once it is tapped;
					// the font is loaded from assets again on every tap.
					mTextView = (TextView) view.findViewById(R.id.text1);

					Typeface font = Typeface.createFromAsset(getAssets(),
							"liktlg43.ttf");

					mTextView.setTypeface(font);

					switch (position) {
					case 0:

						Intent i = new Intent(getParent(),
								FeaturesActivity.class);
						TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						parentActivity.startChildActivity("FeaturesActivity",
								i);

						break;

					case 1:

						Intent i1 = new Intent(getParent(),
								EducationNewsActivity.class);
						TabGroupActivity parentActivity1 = (TabGroupActivity) getParent();
						parentActivity1.startChildActivity(
								"EducationNewsActivity", i1);

						break;

					case 2:

						Intent i2 = new Intent(getParent(),
								EnglishNewsActivity.class);
						TabGroupActivity parentActivity2 = (TabGroupActivity) getParent();
						parentActivity2.startChildActivity(
								"EnglishNewsActivity", i2);

						break;

					case 3:

						Intent i3 = new Intent(getParent(),
								PhotoGalleryActivity.class);
						TabGroupActivity parentActivity3 = (TabGroupActivity) getParent();
						// Position 3 starts PhotoGalleryActivity but under the child id
						// MainActivity.
						parentActivity3.startChildActivity("MainActivity", i3);

						break;
					case 4:

						Intent i4 = new Intent(getParent(),
								VideosListActivity.class);
						TabGroupActivity parentActivity4 = (TabGroupActivity) getParent();
						parentActivity4.startChildActivity("VideosListActivity",
								i4);

						break;
					case 5:

						Intent i5 = new Intent(getParent(),
								CartoonActivity.class);
						TabGroupActivity parentActivity5 = (TabGroupActivity) getParent();
						parentActivity5.startChildActivity("CartoonActivity",
								i5);

						break;
					default:
						break;
					}

				}
			});
		} catch (Exception e) {

		}

	}
}

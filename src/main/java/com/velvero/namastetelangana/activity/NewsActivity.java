/*
 * Shows the fixed list of news section names in a plain one-line list, with no click handling on
 * the rows.
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class NewsActivity extends Activity {


	/**
	 * The order here is the order of the rows, and ArrayAdapter shows each string as it stands.
	 */
	String[] sections = new String[] { "Taza Varthalu", "Telangana",
			"Seemandra", "Jathiyam", "Antharjaatheeyam", "Business", "Sports",
			"Cinima" };

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_screen);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, sections);

		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);

		
	}

}

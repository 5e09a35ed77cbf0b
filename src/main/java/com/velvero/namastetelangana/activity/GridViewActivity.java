/*
 * Shows a grid of sections and, on a tap, opens the chosen section as a child screen of the
 * enclosing TabGroupActivity through startChildActivity, passing an id string and an intent. The
 * activity must run inside a TabGroupActivity, since every handler casts getParent() to that type.
 * The Done button opens MoreActivity the same way.
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;

public class GridViewActivity extends Activity {

	private GridView mGridView;
	private Button mDoneButton;
	/**
	 * Reused by each Done tap, so it holds the last intent built.
	 */
	private Intent mIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview_main_screen);

		mGridView = (GridView) findViewById(R.id.gridView1);

		mGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View v,
					int position, long id) {

				// Grid positions 0 to 9 map to a child id and an activity class, and any other
				// position does nothing. Several positions start BathukammaActivity under
				// different ids; for example position 3 opens it as PhotosActivity and position 9
				// as CartoonActivity.
				switch (position) {

				case 0:

					// The intent's context is the parent tab group, the same activity that is then
					// asked to start the child.
					Intent i1 = new Intent(getParent(), FlashNewsActivity.class);
					TabGroupActivity parentActivity1 = (TabGroupActivity) getParent();
					parentActivity1.startChildActivity("FlashNewsActivity", i1);

					break;

				case 1:

					Intent i2 = new Intent(getParent(), EditPageActivity.class);
					TabGroupActivity parentActivity2 = (TabGroupActivity) getParent();
					parentActivity2.startChildActivity("EditPageActivity", i2);

					break;

				case 2:

					Intent i3 = new Intent(getParent(), BathukammaActivity.class);
					TabGroupActivity parentActivity3 = (TabGroupActivity) getParent();
					parentActivity3.startChildActivity("BathukammaActivity", i3);

					break;

				case 3:

					Intent i4 = new Intent(getParent(), BathukammaActivity.class);
					TabGroupActivity parentActivity4 = (TabGroupActivity) getParent();
					parentActivity4.startChildActivity("PhotosActivity", i4);

					break;

				case 4:

					Intent i5 = new Intent(getParent(), BathukammaActivity.class);
					TabGroupActivity parentActivity5 = (TabGroupActivity) getParent();
					parentActivity5.startChildActivity("FeaturesActivity", i5);

					break;

				// ---------Education----------//

				case 5:

					Intent i6 = new Intent(getParent(), BathukammaActivity.class);
					TabGroupActivity parentActivity6 = (TabGroupActivity) getParent();
					parentActivity6.startChildActivity("EducationActivity", i6);

					break;

				case 6:

					Intent i7 = new Intent(getParent(), BathukammaActivity.class);
					TabGroupActivity parentActivity7 = (TabGroupActivity) getParent();
					parentActivity7.startChildActivity("EnglishActivity", i7);

					break;

				case 7:

					// Besides positions 0 and 1, district news is the only case here that starts a
					// class other than BathukammaActivity.
					Intent i8 = new Intent(getParent(),
							DistrictNewsActivity.class);
					TabGroupActivity parentActivity8 = (TabGroupActivity) getParent();
					parentActivity8.startChildActivity(
							"DistrictNewsActivity", i8);

					break;

				case 8:

					Intent i9 = new Intent(getParent(), BathukammaActivity.class);
					TabGroupActivity parentActivity9 = (TabGroupActivity) getParent();
					parentActivity9.startChildActivity("VideosActivity", i9);

					break;

				case 9:

					Intent i10 = new Intent(getParent(),
							BathukammaActivity.class);
					TabGroupActivity parentActivity10 = (TabGroupActivity) getParent();
					parentActivity10.startChildActivity("CartoonActivity", i10);

					break;

				default:
					break;
				}

				
			}
		});

		// ================================Done Button Click Event===========================

		mDoneButton = (Button) findViewById(R.id.done_button);

		mDoneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Done goes forward to MoreActivity as a new child under the id MoreActivity
				// rather than closing this grid.
				mIntent = new Intent(getParent(), MoreActivity.class);
				TabGroupActivity parentActivity = (TabGroupActivity) getParent();
				parentActivity.startChildActivity("MoreActivity", mIntent);

			}
		});
	}
}

/*
 * Builds a grid of numbered photo URLs for one gallery from intent extras and, on a tap, hands the
 * chosen URL to SinglImageActivity through the static imagelink field, since that intent carries
 * no extras.
 */
package com.velvero.namastetelangana.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvero.namastetelangana.adapter.GridImageAdapter;
import com.velvero.namastetelangana.model.VideosBeanClass;

import java.util.ArrayList;

public class ImageGridViewActivity extends Activity {

	GridView gridView;
	TextView mTextViewTitle;
        /**
         * Static, so it holds the last tapped link across instances of this activity.
         */
        static 	String imagelink;
	
	
	ArrayList<VideosBeanClass> mVArrayList = new ArrayList<VideosBeanClass>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_gridview_screen);

		gridView = (GridView) findViewById(R.id.gridview);

		mTextViewTitle = (TextView) findViewById(R.id.image_grid_title);

		String title = getIntent().getExtras().getString("Description");
		mTextViewTitle.setText(title);

		String pageurl = getIntent().getExtras().getString("pageurl");

		String nophotos = getIntent().getExtras().getString("nophotos");

		// Each URL is pageurl plus a 1-based index plus .jpg: pageurl photos/p with nophotos 3
		// gives photos/p1.jpg, photos/p2.jpg and photos/p3.jpg. A nophotos of 0 leaves the grid
		// empty, and a non-numeric value makes parseInt throw NumberFormatException.
		for (int i = 0; i < Integer.parseInt(nophotos); i++) {
			
			System.out.println("page url is"+pageurl+(i+1)+".jpg");

			VideosBeanClass video = new VideosBeanClass();
			
			video.setimage(pageurl+(i+1)+".jpg");
			
			

			mVArrayList.add(video);
			
			 
		}
		
		System.out.println("arraylist size images  is "+mVArrayList.size());

		gridView.setAdapter(new GridImageAdapter(this, mVArrayList));

		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				
				VideosBeanClass vb = mVArrayList.get(position);
				
				// Set before startActivity so the value is in place when the new activity is
				// created.
				ImageGridViewActivity.imagelink = vb.getimage();
				
				Intent i = new Intent(getApplicationContext(),
                        SinglImageActivity.class);
				startActivity(i);
				
				Toast.makeText(getApplicationContext(), "" + vb.getimage(), Toast.LENGTH_LONG).show();
				
				Log.v("image linkedsssssss", ""+vb.getimage());

			}
		});

	}

	

}

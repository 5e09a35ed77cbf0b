/*
 * Binds each element of a JSON array of news objects to a row of the picture-less news layout.
 * Each row shows the heading, posted time and content text read from the "ContentHeading",
 * "postedTime" and "ContentText" keys. The constructor fetches the inflater once and getView
 * reuses it, recycling convertView whenever the list supplies one.
 */
package com.velvero.namastetelangana.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvero.namastetelangana.activity.R;

import org.json.JSONArray;
import org.json.JSONException;

public class EnglishNewsAdapter extends BaseAdapter{

	private Activity activity;
	private JSONArray array;
	private LayoutInflater inflater;

	public EnglishNewsAdapter(JSONArray data, Activity a) 
	{   
		array = data;
		activity = a;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override   
	public int getCount()
	{    
		// The row count is the array length, so the array must be non-null before the list first
		// asks for it.
		return array.length();   
	}

	@Override   
	public Object getItem(int position) {    
		// Returns the index itself, boxed as an Integer, rather than the JSON element at that
		// index.
		return position;   
	}   

	@Override   
	public long getItemId(int position) {    
		return position;   
	}

	@Override   
	public View getView(int position, View convertView, ViewGroup parent) {  

		View vi = convertView;

				
		// A row is inflated only when there is no view to recycle; a recycled view already has
		// this layout, so the id lookups below find their views.
		if(convertView == null)  
		{         
			vi = inflater.inflate(R.layout.newsitem_without_pic, null); 
		}



		TextView item = (TextView)vi.findViewById(R.id.item);
		// Sizes are applied on every bind, so recycled rows get them too: 14 for the heading and
		// 12 for the description, in the default scaled-pixel unit.
		item.setTextSize(14);
		TextView postedDate = (TextView)vi.findViewById(R.id.posted_date);
		TextView description = (TextView)vi.findViewById(R.id.content_descrip);
		
		description.setTextSize(12);
		
		
		
		// Fields are filled in order. A missing key throws JSONException, which is printed; fields
		// set before it show the new item, while later ones keep whatever a recycled row held.
		try {
			item.setText(array.getJSONObject(position).getString("ContentHeading").trim());
			postedDate.setText(array.getJSONObject(position).getString("postedTime").trim());
			System.out.println(array.getJSONObject(position).getString("postedTime").trim());
			description.setText(array.getJSONObject(position).getString("ContentText").trim());
			System.out.println(array.getJSONObject(position).getString("ContentText"));
			
			

			System.out.println("Position "+position+":"+array.getJSONObject(position).getString("ContentHeading"));
		} catch (JSONException e) {
			e.printStackTrace();
		}



		return vi;
	}

}

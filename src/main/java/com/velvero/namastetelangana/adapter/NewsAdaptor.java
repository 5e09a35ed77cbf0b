/*
 * Binds a JSON array of news objects to the picture-less news row layout, one object per row.
 * Heading and description are drawn in a typeface loaded from the app assets, and the posted time
 * keeps the layout font. Text comes from the "ContentHeading", "postedTime" and "ContentText" keys
 * and is trimmed. Rows are recycled through convertView.
 */
package com.velvero.namastetelangana.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvero.namastetelangana.activity.R;
import com.velvero.namastetelangana.model.VideosBeanClass;
import com.velvero.namastetelangana.network.ImageDownloader;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsAdaptor extends BaseAdapter{

	private Activity activity;
	private JSONArray array;
	private LayoutInflater inflater;
	ImageDownloader mDownloader = new ImageDownloader();
	List<VideosBeanClass> videos;
	

	public NewsAdaptor(JSONArray data, Activity a) 
	{   
		array = data;
		activity = a;
		// The inflater is looked up once here and reused for every row inflated in getView.
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override   
	public int getCount()
	{    
		// The row count is taken from the array each time it is asked for, so entries appended to
		// the same array are counted at the next query.
		return array.length();   
	}

	@Override   
	public Object getItem(int position) {    
		// The index is returned as the item, and the same index is used as the row id.
		return position;   
	}   

	@Override   
	public long getItemId(int position) {    
		return position;   
	}

	@Override   
	public View getView(final int position, View convertView, ViewGroup parent) {  

		View vi = convertView;
		
		// A row is inflated only when there is no recycled view to reuse.
		if(convertView == null)  
		{         
			vi = inflater.inflate(R.layout.newsitem_without_pic, null); 
		}
		
		// The typeface is created from the asset on every bind.
		Typeface myFont = Typeface.createFromAsset(activity.getAssets(),"liktlg43.ttf");  
		ImageView img=(ImageView)vi.findViewById(R.id.videoimage);

		TextView item = (TextView)vi.findViewById(R.id.item);
		item.setTypeface(myFont);
		
		TextView postedDate = (TextView)vi.findViewById(R.id.posted_date);
		TextView description = (TextView)vi.findViewById(R.id.content_descrip);
		description.setTypeface(myFont);
		
		
		// A JSONException from a missing key is printed and skips the remaining fields, leaving
		// them with their previous text on a recycled row.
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

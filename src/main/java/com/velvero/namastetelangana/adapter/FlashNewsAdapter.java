/*
 * Binds a JSON array of news objects to the star news row layout, one object per row. Heading and
 * description use a typeface loaded from the app assets; the posted time keeps the layout's own
 * font. Rows are recycled through convertView, and the JSON keys are the same as those the other
 * news adapters read.
 */
package com.velvero.namastetelangana.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvero.namastetelangana.activity.R;

import org.json.JSONArray;
import org.json.JSONException;

public class FlashNewsAdapter extends BaseAdapter{

	private Activity activity;
	private JSONArray array;
	private LayoutInflater inflater;

	public FlashNewsAdapter(JSONArray data, Activity a) 
	{   
		array = data;
		activity = a;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override   
	public int getCount()
	{    
		return array.length();   
	}

	@Override   
	public Object getItem(int position) {    
		// The index is returned in place of the JSON element, and the same index also serves as
		// the row id.
		return position;   
	}   

	@Override   
	public long getItemId(int position) {    
		return position;   
	}

	@Override   
	public View getView(int position, View convertView, ViewGroup parent) {  

		View vi = convertView;

				
		// A new row is inflated only when the list has none to recycle.
		if(convertView == null)  
		{         
			vi = inflater.inflate(R.layout.news_star_item, null);
		}
		
		// The typeface is built from the asset file on every getView call, so each bound row loads
		// the font again.
		Typeface myFont = Typeface.createFromAsset(activity.getAssets(),"liktlg43.ttf");  

		TextView item = (TextView)vi.findViewById(R.id.item);
		item.setTypeface(myFont);
		
		// The posted-time view gets no typeface call, so it keeps the font set by the layout.
		TextView postedDate = (TextView)vi.findViewById(R.id.posted_date);
		
		TextView description = (TextView)vi.findViewById(R.id.content_descrip);
		description.setTypeface(myFont);
		
		// Each string is trimmed before display. A missing key aborts the remaining fields, so a
		// recycled row can show a mix of the old item and the new one.
		try {
			item.setText(array.getJSONObject(position).getString("ContentHeading").trim());
			
			postedDate.setText(array.getJSONObject(position).getString("postedTime").trim());
			System.out.println(array.getJSONObject(position).getString("postedTime"));
		
			
			description.setText(array.getJSONObject(position).getString("ContentText").trim());
			System.out.println(array.getJSONObject(position).getString("ContentText"));
			

			System.out.println("Position "+position+":"+array.getJSONObject(position).getString("ContentHeading"));
		} catch (JSONException e) {
			e.printStackTrace();
		}



		return vi;
	}

}

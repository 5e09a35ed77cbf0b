/*
 * Shows each string of a fixed array as one row of the options list layout, in a typeface loaded
 * from the app assets at size 22. The row count is the array length, and getView builds a new row
 * on every call.
 */
package com.velvero.namastetelangana.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvero.namastetelangana.activity.R;

public class OptionsMenuListAdapter extends BaseAdapter {
    private Context context;
    private final String[] StrValues;
    public OptionsMenuListAdapter(Context context, String[] StrValues) 
    {
        this.context = context;
        this.StrValues = StrValues;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // vi starts as null, so the branch always runs and convertView is never reused.
        View vi = null;
        if (vi == null)
        {
            vi = inflater.inflate(R.layout.options_sliding_custm_list_item, null);
           
            TextView textView = (TextView) vi.findViewById(R.id.text1);
            
            // The font asset is reloaded for each row built.
            Typeface myFont = Typeface.createFromAsset(context.getAssets(),
    				"liktlg43.ttf");  
    		textView.setTypeface(myFont);  
            textView.setTextSize(22);
            // position is below StrValues.length because getCount returns that length.
            textView.setText(StrValues[position]);
        } 
        return vi;
    }
    @Override
    public int getCount()    {
        return StrValues.length;
    }
    @Override
    public Object getItem(int position) {
        // No element is exposed, and every row reports id 0.
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
}

/*
 * Shows each string of a fixed array as one text row, drawn in a typeface loaded from the app
 * assets at size 25. getCount bounds the positions to the array length, and getView builds each
 * row from scratch.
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

public class ListItemAdapter extends BaseAdapter {
    private Context context;
    private final String[] StrValues;
    public ListItemAdapter(Context context, String[] StrValues) 
    {
        this.context = context;
        this.StrValues = StrValues;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // vi starts as null, so the block below always runs: a new row is inflated on each call
        // and convertView is not reused.
        View vi = null;
        if (vi == null)
        {
            vi = inflater.inflate(R.layout.custome_imge_list_item, null);
           
            TextView textView = (TextView) vi.findViewById(R.id.text1);
            
            
            // The font is loaded from the asset file once per row built.
            Typeface myFont = Typeface.createFromAsset(context.getAssets(),
    				"liktlg43.ttf");  
    		textView.setTypeface(myFont);  
            textView.setTextSize(25);
            // position stays below StrValues.length because getCount reports exactly that length.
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

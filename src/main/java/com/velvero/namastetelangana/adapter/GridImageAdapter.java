/*
 * Fills a grid with one image cell per VideosBeanClass element. getView takes the element's image
 * URL and hands it, together with the cell's ImageView, to a single ImageDownloader owned by the
 * adapter. Cells are recycled through convertView; getItem and getItemId return no element data.
 */
package com.velvero.namastetelangana.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velvero.namastetelangana.activity.R;
import com.velvero.namastetelangana.model.VideosBeanClass;
import com.velvero.namastetelangana.network.ImageDownloader;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter{
	
	/**
	 * Static, so one field is shared by every instance of this adapter; getView reassigns it on
	 * each call before it is used.
	 */
	static ImageView img;

	/**
	 * One downloader per adapter, used for every cell it binds.
	 */
	ImageDownloader mDownloader = new ImageDownloader();
	ArrayList<VideosBeanClass> mVArrayList = new ArrayList<VideosBeanClass>();
	
	private Context context;
	
	
// Constructor
public GridImageAdapter(Context c, ArrayList<VideosBeanClass> vArrayList ) {
	context = c;
	// The initial empty list is replaced by the caller's list, so the adapter reflects later
	// changes made to that list.
	mVArrayList = vArrayList;
}



@Override
public View getView(int position, View convertView, ViewGroup parent) {

    LayoutInflater inflater = (LayoutInflater)
    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View gridView=null;
    
    // Both branches look up the same ImageView id; they differ only in whether a fresh cell is
    // inflated.
    if (convertView == null) {
        gridView = inflater.inflate(R.layout.image_custom_grid, null);
        img = (ImageView) gridView.findViewById(R.id.flag);
       
    } else {
        gridView = convertView;
        img = (ImageView) gridView.findViewById(R.id.flag);
    }
        

    VideosBeanClass video = mVArrayList.get(position);
	String url = video.getimage();
	
	// The download is requested on every bind, including for recycled cells, with the URL of the
	// current position.
	mDownloader.download(url, img);

	


    return gridView;
}

@Override
public int getCount() {
    return mVArrayList.size();
}

@Override
public Object getItem(int position) {
    // No element is exposed, and every cell reports id 0.
    return null;
}

@Override
public long getItemId(int position) {
    return 0;
}




}

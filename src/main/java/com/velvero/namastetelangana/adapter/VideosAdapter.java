/*
 * Shows a list of VideosBeanClass items as rows, building or reusing one view per position and
 * filling its texts at once and its thumbnail in the background. PhotosAdapter extends this class
 * and reads its fields to draw album rows instead.
 */
package com.velvero.namastetelangana.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvero.namastetelangana.activity.R;
import com.velvero.namastetelangana.model.VideosBeanClass;
import com.velvero.namastetelangana.network.ImageDownloader;

import java.util.ArrayList;

/**
 * Video rows: thumbnail, title, date and description of each VideosBeanClass.
 */
public class VideosAdapter extends BaseAdapter {

	/**
	 * Shared with PhotosAdapter, which inflates its own row layout with this inflater.
	 */
	LayoutInflater mInflater;
	/**
	 * The caller's list itself, not a copy, so the count and rows always follow that list's
	 * current contents.
	 */
	ArrayList<VideosBeanClass> videos;
	/**
	 * One downloader per adapter, used by every row's thumbnail.
	 */
	ImageDownloader mDownloader = new ImageDownloader();

	public VideosAdapter(Context context, ArrayList<VideosBeanClass> videos) {
		this.videos = videos;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id is only stable while the list order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		// A recycled view keeps its inflated layout and only has its texts and image replaced.
		if (vi == null) {
			vi = mInflater.inflate(R.layout.newsitem_videos, null);
		}
		VideosBeanClass video = videos.get(position);
		((TextView) vi.findViewById(R.id.title)).setText(video.gettitle());
		((TextView) vi.findViewById(R.id.pubdate)).setText(video.getpostdat());
		((TextView) vi.findViewById(R.id.content_descrip)).setText(video.getdesc());
		// The image is set later on the main thread, after the background download finishes.
		mDownloader.download(video.getimage(), (ImageView) vi.findViewById(R.id.videoimage));
		return vi;
	}
}

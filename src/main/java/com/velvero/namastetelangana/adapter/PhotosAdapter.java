/*
 * Reuses VideosAdapter's list, count and item lookup, and overrides only the row. Each row gets an
 * album layout showing the title and photo count, and a thumbnail loaded in the background.
 */
package com.velvero.namastetelangana.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvero.namastetelangana.activity.R;
import com.velvero.namastetelangana.model.VideosBeanClass;

import java.util.ArrayList;

/**
 * Album rows: thumbnail, description (kept as the title) and photo count of each VideosBeanClass.
 */
public class PhotosAdapter extends VideosAdapter {

	public PhotosAdapter(Context context, ArrayList<VideosBeanClass> albums) {
		super(context, albums);
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		if (vi == null) {
			// A recycled row is reused as is; only a new row inflates the album layout, which
			// differs from the video row layout.
			vi = mInflater.inflate(R.layout.photos_custm_item, null);
		}
		VideosBeanClass album = videos.get(position);
		((TextView) vi.findViewById(R.id.title)).setText(album.gettitle());
		((TextView) vi.findViewById(R.id.no_of_photos)).setText(album.getphotos());
		// Each getView starts a new download, which fills the thumbnail later and leaves it
		// unchanged if the download fails.
		mDownloader.download(album.getimage(), (ImageView) vi.findViewById(R.id.videoimage));
		return vi;
	}
}

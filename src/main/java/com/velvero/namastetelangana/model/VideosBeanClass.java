package com.velvero.namastetelangana.model;

/**
 * Holds one video item. Every field, including the post date and content id, is kept as a string
 * exactly as set.
 */
public class VideosBeanClass {

	private String title;
	private String desc;
	private String postdate;
	private String image;
	private String videourl;
	private String pageurl;
	private String photos;
	private String contentid;

	/**
	 * This method returns the title
	 */
	public String gettitle() {
		return title;
	}

	/**
	 * This method sets the title
	 */
	public void settitle(String title) {
		this.title = title;
	}

	/**
	 * This method returns the desc
	 */
	public String getdesc() {
		return desc;
	}

	/**
	 * This method sets the desc
	 */
	public void setdesc(String desc) {
		this.desc = desc;
	}

	/**
	 * This method returns the postdate
	 */
	public String getpostdat() {
		// The getter is named getpostdat while the setter is setpostdate. Callers must use these
		// exact names.
		return postdate;
	}

	/**
	 * This method sets the postdate
	 */
	public void setpostdate(String postdate) {
		this.postdate = postdate;
	}
	/**
	 * This method returns the image
	 */
	public String getimage() {
		return image;
	}

	/**
	 * This method sets the image
	 */
	public void setimage(String image) {
		this.image = image;
	}
	/**
	 * This method returns the videourl
	 */
	public String getvideourl() {
		return videourl;
	}

	/**
	 * This method sets the videourl
	 */
	public void setvideourl(String videourl) {
		this.videourl = videourl;
	}
	/**
	 * This method returns the pageurl
	 */
	public String getpageurl() {
		return pageurl;
	}

	/**
	 * This method sets the pageurl
	 */
	public void setpageurl(String pageurl) {
		this.pageurl = pageurl;
	}
	/**
	 * This method returns the photos
	 */
	public String getphotos() {
		return photos;
	}

	/**
	 * This method sets the photos
	 */
	public void setphotos(String photos) {
		this.photos = photos;
	}
	
	
	/**
	 * This method returns the contentid
	 */
	public String getContentid() {
		return contentid;
	}

	/**
	 * This method sets the contentid
	 */
	public void setContentid(String contentid) {
		// The content id stays a string, so any value is stored without numeric checks.
		this.contentid = contentid;
	}


}

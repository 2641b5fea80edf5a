package com.base.element.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;

/**
 * Pages through an album of pictures, one a page; a subclass says how a picture is loaded.
 */
public abstract class AlbumePagerView extends ViewPager {

	String[] fileNames = new String[0];

	public AlbumePagerView(Activity activity) {
		super(activity);
		setAdapter(new AlbumePagerAdapter(this));
	}

	/** Shows these pictures, the first one first. */
	public void setImages(String[] fileNames) {
		this.fileNames = fileNames;
		getAdapter().notifyDataSetChanged();
	}

	/**
	 * The picture of page pageNum (from 0) of totalPages; null shows an empty page.
	 */
	protected abstract Bitmap loadImage(String fileName, int pageNum, int totalPages);
}

package com.base.picasso;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * An image view that loads its picture from a URL.
 */
public class OnlineImageView extends ImageView {

	/** Prefix of an asset's URI, to which "assets://name" is rewritten. */
	public static String assetUriPrefix = "file:///android_asset/";

	public OnlineImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads "assets://name" from the assets, any other URL (file://, http://) as it is; an empty
	 * one loads nothing.
	 */
	public void setImageUrl(String url) {
		if (url.startsWith("assets://"))
			url = assetUriPrefix + url.substring(9);
		Picasso.with(getContext()).load(url.trim().length() > 0 ? url : null).into(this);
	}
}

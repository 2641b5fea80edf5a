package com.base.picasso;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * An image view made in code that loads its picture from a URL.
 */
public class OnlineImageLoaderView extends ImageView {

	public OnlineImageLoaderView(Context context) {
		super(context);
	}

	/**
	 * Loads "assets://name" from the assets, any other URL (file://, http://) as it is.
	 */
	public void setImageUrl(String url) {
		if (url.startsWith("assets://"))
			url = OnlineImageView.assetUriPrefix + url.substring(9);
		Picasso.with(getContext()).load(url).into(this);
	}
}

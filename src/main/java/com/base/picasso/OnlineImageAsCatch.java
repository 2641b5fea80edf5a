package com.base.picasso;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * An image view that shows the picture at a web address, loaded in the background and kept in
 * Picasso's cache.
 */
public class OnlineImageAsCatch extends ImageView {

	/** The image resource shown when there is no address; 0 for none. */
	public int defaultImageRes;

	public OnlineImageAsCatch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		Picasso.with(getContext()).load(url).into(this);
	}
}

/*
 * Activity that shows one image full screen with pinch zoom between 1x and 5x. It loads the path
 * from the "fileName" intent extra through Picasso and shows a placeholder while loading and on
 * error.
 */
package com.studio.components;

import android.app.Activity;
import android.os.Bundle;

import com.base.element.imageview.zoom.viewpager.TouchImageView;
import com.base.picasso.OnlineImageView;
import com.squareup.picasso.Picasso;
import com.studio.DrawableIds;
import com.studio.LayoutIds;
import com.studio.ViewIds;

public class FullScreenImageView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.fullscreen_view);
		TouchImageView iv = (TouchImageView)findViewById(ViewIds.image);
		iv.setMaxZoom(5);
		iv.setMinZoom(1);
		String fileName = getIntent().getStringExtra("fileName");
		if(fileName.startsWith("assets://"))
			fileName = OnlineImageView.assetUriPrefix + fileName.substring(9);
		System.out.println(fileName);
		Picasso.with(this).load(fileName).placeholder(DrawableIds.ic_post_no_image).error(DrawableIds.ic_post_no_image).into(iv);
	}
}

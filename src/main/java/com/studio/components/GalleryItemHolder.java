/*
 * Holds the views of one gallery row: the root LinearLayout used as the click container, the
 * online image, title, date, date label and background image. Each view is looked up by id once,
 * when the holder is created, so binding only sets content. The root must be a LinearLayout, since
 * it is cast directly.
 */
package com.studio.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.picasso.OnlineImageAsCatch;
import com.studio.ViewIds;

public final class GalleryItemHolder extends RecyclerView.ViewHolder {

	final GalleryAdapter owner;

	public LinearLayout container;
	public OnlineImageAsCatch image;
	TextView title;
	TextView date;
	TextView dateTitle;
	
	public GalleryItemHolder(GalleryAdapter adapter,
			View paramView) {
		super(paramView);
		
		this.owner=adapter;
	this.container=(LinearLayout)paramView;


		this.image =(OnlineImageAsCatch)paramView
				.findViewById(ViewIds.lblImage);
		
		
		this.title=(TextView) paramView
				.findViewById(ViewIds.lblTitle);
		this.date=(TextView) paramView
				.findViewById(ViewIds.lblDate);
		this.dateTitle=(TextView) paramView
				.findViewById(ViewIds.lblDateTitle);
	
		this.backgroundImage = (ImageView) paramView
				.findViewById(ViewIds.ivBgGallery);
	}
ImageView backgroundImage;
	

}

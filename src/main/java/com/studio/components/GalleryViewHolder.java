/*
 * Holds the views of one ShareItemAdapter row: the same image, title, date, date-label and
 * background lookups as the gallery row, plus a share button, all found by id once per holder.
 */
package com.studio.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.picasso.OnlineImageAsCatch;
import com.studio.ViewIds;

public final class GalleryViewHolder extends RecyclerView.ViewHolder {

	final ShareItemAdapter owner;

	public LinearLayout container;
	public OnlineImageAsCatch image;
	TextView title;
	TextView date;
	TextView dateTitle;
	Button shareButton;
	public GalleryViewHolder(ShareItemAdapter adapter,
			View paramView) {
		super(paramView);
		this.owner=adapter;
		// When the view is the title view held by the adapter's owner, the holder keeps only the
		// view and every field stays null.
		if (paramView == this.owner.owner.title)
			return;
		else
			this.container=(LinearLayout)paramView;


		this.image =(OnlineImageAsCatch)paramView
				.findViewById(ViewIds.lblImage);
		
		
		this.title=(TextView) paramView
				.findViewById(ViewIds.lblTitle);
		this.date=(TextView) paramView
				.findViewById(ViewIds.lblDate);
		this.dateTitle=(TextView) paramView
				.findViewById(ViewIds.lblDateTitle);
		this.shareButton=(Button) paramView
				.findViewById(ViewIds.btnShare);
		this.backgroundImage = (ImageView) paramView
				.findViewById(ViewIds.ivBgGallery);
	}

	ImageView backgroundImage;

	

}

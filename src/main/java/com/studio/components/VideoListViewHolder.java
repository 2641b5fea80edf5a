/*
 * Holds the views of one gallery row, looked up once by id from the inflated gallerylist_item
 * layout so VideoListAdapter can style them when a holder is created and fill them on each bind.
 * itemView must be a LinearLayout, because it is cast and kept as layout to carry the click tag
 * and listener.
 */
package com.studio.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.picasso.OnlineImageAsCatch;
import com.studio.ViewIds;

public final class VideoListViewHolder extends RecyclerView.ViewHolder {
   public OnlineImageAsCatch imageView;
   TextView titleView;
   TextView dateView;
   TextView dateTitleView;
   public LinearLayout layout;
   ImageView bgImage;
   final VideoListAdapter parent;

   public VideoListViewHolder(VideoListAdapter parent, View itemView) {
      super(itemView);
      this.parent = parent;
      this.layout = (LinearLayout)itemView;
      this.imageView = (OnlineImageAsCatch)itemView.findViewById(ViewIds.lblImage);
      this.titleView = (TextView)itemView.findViewById(ViewIds.lblTitle);
      this.dateView = (TextView)itemView.findViewById(ViewIds.lblDate);
      this.dateTitleView = (TextView)itemView.findViewById(ViewIds.lblDateTitle);
      this.bgImage = (ImageView)itemView.findViewById(ViewIds.ivBgGallery);
   }
}

/*
 * Feeds the GalleryListView's items array into the RecyclerView. onCreateViewHolder inflates and
 * styles each row once per holder, and onBindViewHolder fills the image, title and date for a
 * position and tags the row with that position for ItemClickListener. It reads items, widthDp, the
 * styles, activeLink and the activity straight from the GalleryListView.
 */
package com.studio.components;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.base.utils.date.SimpleDate;
import com.base.utils.date.StringUtils;
import com.base.utils.image.DrawableLoader;
import com.base.utils.number.IntParser;
import com.studio.LayoutIds;
import com.studio.media.StyleFiles;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoListAdapter extends RecyclerView.Adapter<VideoListViewHolder> {
   final GalleryListView parent;

   VideoListAdapter(GalleryListView parent) {
      this.parent = parent;
   }

   @Override
   public final int getItemCount() {
      // Zero until ListLoadCallback sets items, so the list starts empty and fills once
      // AdapterRefreshTask calls notifyDataSetChanged.
      return this.parent.items == null?0:this.parent.items.length();
   }

   @Override
   public final VideoListViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
      LayoutInflater inflater = this.parent.activity.getLayoutInflater();
      // Inflated with a null parent, then given AbsListView layout params with a fixed pixel width
      // and wrap-content height.
      LinearLayout layout = (LinearLayout)inflater.inflate(LayoutIds.gallerylist_item, null);
      VideoListViewHolder holder = new VideoListViewHolder(this, layout);
      int width = IntParser.dpToPx((int)this.parent.widthDp, this.parent.activity);
      layout.setLayoutParams(new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT));
      // Every row gets the same asset bitmap as its background, loaded again for each created
      // holder.
      holder.bgImage.setBackgroundDrawable(new BitmapDrawable(DrawableLoader.loadFromAssets("bg_gallery_videolist.png", this.parent.activity)));
      this.parent.playStyle.applyToTextViewWithoutColor(holder.dateTitleView, this.parent.activity);
      this.parent.style.applyToTextView(holder.titleView, this.parent.activity);
      this.parent.playStyle.applyToTextView(holder.dateView, this.parent.activity);
      return holder;
   }

   @Override
   public final void onBindViewHolder(VideoListViewHolder holder, int position) {
      JSONObject item = null;

      try {
         // A failed read leaves item null, and that null is what StyleFiles.getStringOr receives
         // below.
         item = this.parent.items.getJSONObject(position);
      } catch (JSONException e) {
      }

      String image = StyleFiles.getStringOr(item, "f", "");
      // Resetting this to 0 means a row with no "f" value calls setImageResource(0), which clears
      // any image left from an earlier bind of this recycled holder.
      holder.imageView.defaultImageRes = 0;
      if(image != null && image.length() > 0) {
         holder.imageView.setImageUrl(this.parent.activeLink + image);
      } else {
         holder.imageView.setImageResource(holder.imageView.defaultImageRes);
      }

      // The list shows the "t" field as the title, while the detail view shows "e".
      holder.titleView.setText(StyleFiles.getStringOr(item, "t", ""));
      if(this.parent.activity.language == 2) {
         SimpleDate date = new SimpleDate(StyleFiles.getStringOr(item, "d", ""));
         holder.dateView.setText(StringUtils.toLocalDate(date).toString());
      } else {
         holder.dateView.setText(StyleFiles.getStringOr(item, "d", ""));
      }

      // ItemClickListener reads this position tag; a new listener is created on every bind.
      holder.layout.setTag(position);
      holder.layout.setOnClickListener(new ItemClickListener(this));
   }
}

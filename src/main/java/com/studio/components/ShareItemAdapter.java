/*
 * Adapts a gallery's JSON item list to a RecyclerView whose position 0 is a header and whose later
 * positions are item rows. Position 0 shows the owner's title view, and each later position p
 * shows owner.items entry p-1 as a row with image, title, date and share button.
 * onCreateViewHolder sizes each row from owner.size, converted from dp to pixels, and applies the
 * owner's text styles once per created row. onBindViewHolder fills a row from the item's "f", "t"
 * and "d" fields and stores the item index in the share button and container tags. The share
 * listener and SlideShowClickListener read those tags back.
 */
package com.studio.components;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.utils.date.SimpleDate;
import com.base.utils.date.StringUtils;
import com.base.utils.image.DrawableLoader;
import com.base.utils.number.IntParser;
import com.studio.LayoutIds;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareItemAdapter extends RecyclerView.Adapter {
    final ImageGallery owner;
    /**
     * A single listener serves every row; it tells rows apart only by the index tag set when the
     * row is bound.
     */
    private View.OnClickListener shareListener = new GalleryShareClickListener(this);

    ShareItemAdapter(ImageGallery imageGallery) {
        super();
        this.owner = imageGallery;
    }

    @Override
    public final int getItemCount() {
        // One header plus one row per item, e.g. 5 items give 6; with items null only the header
        // is counted.
        int count = 1;
        if(this.owner.items != null) {
            count = 1 + this.owner.items.length();
        }

        return count;
    }

    // The header view type reuses the gallery's title view; every other type is an item row
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GalleryViewHolder holder;
        int size = IntParser.dpToPx((int) this.owner.size, this.owner.activity);
        // Types come from getItemViewType(): startIndex for position 0, numColumns otherwise. The
        // two values must differ, or item positions would also get the header view.
        if(viewType == this.owner.startIndex) {
            holder = new GalleryViewHolder(this, this.owner.title);
            holder.title = this.owner.title;
            // Only the width is fixed here.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.owner.title.setLayoutParams(params);
        } else {
            // Inflated without a parent, so the layout params are set explicitly just below.
            LinearLayout layout = (LinearLayout)this.owner.activity.getLayoutInflater().inflate(LayoutIds.gallerylist_itemdetail, null);
            holder = new GalleryViewHolder(this, layout);

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(params);
            // The image is made square, size by size pixels, which needs its parent in the item
            // layout to be a RelativeLayout.
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)holder.image.getLayoutParams();
            imageParams.width = size;
            imageParams.height = size;
            holder.image.setLayoutParams(imageParams);
            this.owner.playStyle.applyToTextViewWithoutColor(holder.dateTitle, this.owner.activity);
            // The share button background pairs a normal and a pressed asset image.
            TextStyle shareStyle = new TextStyle();
            shareStyle.backgroundImage = "share1.png";
            shareStyle.pressBackgroundImage = "share2.png";
            holder.shareButton.setBackgroundDrawable(shareStyle.getBackgroundDrawable(this.owner.activity));
            holder.shareButton.setOnClickListener(this.shareListener);
            holder.backgroundImage.setBackgroundDrawable(new BitmapDrawable(DrawableLoader.loadFromAssets("bg_glistdetail.png", this.owner.activity)));
            this.owner.style.applyToTextView(holder.title, this.owner.activity);
            this.owner.playStyle.applyToTextView(holder.date, this.owner.activity);
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GalleryViewHolder holder = (GalleryViewHolder)viewHolder;
        // Position 0 is the header, which already holds the title view, so nothing is bound there.
        if(position != 0) {
            // Example: position 3 binds items entry 2.
            int index = position - 1;
            JSONObject item = null;

            try {
                item = this.owner.items.getJSONObject(index);
            } catch (JSONException e) {
            }

            String file = StyleFiles.getStringOr(item, "f", "");
            // A non-empty "f" is appended to activeLink to form the image address, e.g. activeLink
            // followed by "a.jpg"; an empty name shows the image view's default resource instead.
            if(file != null && file.length() > 0) {
                String url = this.owner.activeLink + file;
                holder.image.setImageUrl(url);
            } else {
                holder.image.setImageResource(holder.image.defaultImageRes);
            }

            holder.title.setText(StyleFiles.getStringOr(item, "t", ""));
            String date;
            // Only language 2 converts the date; any other value shows the stored string as it is.
            if(this.owner.activity.language == 2) {
                SimpleDate dateValue = new SimpleDate(StyleFiles.getStringOr(item, "d", ""));
                date = StringUtils.toLocalDate(dateValue).toString();
            } else {
                date = StyleFiles.getStringOr(item, "d", "");
            }

            holder.date.setText(date);
            // Both tags hold the item index, not the adapter position.
            holder.shareButton.setTag(index);
            holder.container.setTag(index);
            // A new click listener is created on each bind of the row.
            holder.container.setOnClickListener(new SlideShowClickListener(this));
        }

    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0?this.owner.startIndex:this.owner.numColumns;
    }
}

package com.studio.components;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.aj;
import android.support.v7.widget.be;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.utils.date.DateConverter;
import com.base.utils.date.DateValue;
import com.base.utils.helper.ImageUtil;
import com.base.utils.helper.IntParser;
import com.studio.LayoutIds;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gallery adapter whose position 0 is a header and whose later positions show entries of
 * owner.items, at index position - 1.
 */
final class ShareItemAdapter extends aj {
    final ImageGallery owner;
    private View.OnClickListener shareListener = new ShareClickListener3(this);

    private ShareItemAdapter(ImageGallery imageGallery) {
        super();
        this.owner = imageGallery;
    }

    /**
     * The byte argument is ignored; it only gives this constructor a different signature from the
     * private one.
     */
    ShareItemAdapter(ImageGallery imageGallery, byte unused) {
        this(imageGallery);
    }

    @Override
    public final int a() {
        // Starts at 1 so the header row exists even when owner.items is null or empty.
        int count = 1;
        if(this.owner.items != null) {
            count = 1 + this.owner.items.length();
        }

        return count;
    }

    // The header view type reuses the gallery's title view; every other type is an item row
    @Override
    public final be a(int viewType) {
        GalleryItemHolder holder;
        // owner.size is taken as dp and turned into pixels; it sets both the row width and the
        // square image side.
        int size = IntParser.dpToPx((int) this.owner.size, this.owner.activity);
        // Types come from b(): startIndex for position 0, numColumns otherwise. The two values
        // must differ, or item positions would also get the header view.
        if(viewType == this.owner.startIndex) {
            holder = new GalleryItemHolder(this, this.owner.title);
            holder.title = this.owner.title;
            // -2 is WRAP_CONTENT, so only the width is fixed here.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(size, -2);
            this.owner.title.setLayoutParams(params);
        } else {
            LinearLayout layout = (LinearLayout)this.owner.activity.getLayoutInflater().inflate(LayoutIds.gallerylist_itemdetail, null);
            holder = new GalleryItemHolder(this, layout);

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(size, -2);
            layout.setLayoutParams(params);
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)holder.image.getLayoutParams();
            imageParams.width = size;
            imageParams.height = size;
            holder.image.setLayoutParams(imageParams);
            this.owner.playStyle.applyToTextViewWithoutColor(holder.dateTitle, this.owner.activity);
            TextStyle shareStyle = new TextStyle();
            shareStyle.backgroundImage = "share1.png";
            shareStyle.pressBackgroundImage = "share2.png";
            holder.shareButton.setBackgroundDrawable(shareStyle.getBackgroundDrawable(this.owner.activity));
            // One listener serves every row; it finds the row's item through the index tag set
            // when a row is bound.
            holder.shareButton.setOnClickListener(this.shareListener);
            holder.backgroundImage.setBackgroundDrawable(new BitmapDrawable(ImageUtil.loadAssetBitmap("bg_glistdetail.png", this.owner.activity)));
            this.owner.style.applyToTextView(holder.title, this.owner.activity);
            this.owner.playStyle.applyToTextView(holder.date, this.owner.activity);
        }

        return holder;
    }

    @Override
    public final void a(be viewHolder, int position) {
        GalleryItemHolder holder = (GalleryItemHolder)viewHolder;
        // Position 0 keeps the header as built and gets no item data.
        if(position != 0) {
            int index = position - 1;
            JSONObject item = null;

            try {
                item = this.owner.items.getJSONObject(index);
            } catch (JSONException e) {
            }

            // An empty "f" shows the default image instead of loading a URL.
            String file = StyleFiles.getStringOr(item, "f", "");
            if(file != null && file.length() > 0) {
                String url = this.owner.activeLink + file;
                holder.image.setImageUrl(url);
            } else {
                holder.image.setImageResource(holder.image.defaultImage);
            }

            holder.title.setText(StyleFiles.getStringOr(item, "t", ""));
            String date;
            // Only dateMode 2 converts the date; any other mode shows the stored string as it is.
            if(this.owner.activity.dateMode == 2) {
                DateValue dateValue = new DateValue(StyleFiles.getStringOr(item, "d", ""));
                date = DateConverter.convert(dateValue).toString();
            } else {
                date = StyleFiles.getStringOr(item, "d", "");
            }

            holder.date.setText(date);
            // Both tags hold index = position - 1, so position 3 stores 2, the index the share
            // listener reads back.
            holder.shareButton.setTag(Integer.valueOf(index));
            holder.container.setTag(Integer.valueOf(index));
            holder.container.setOnClickListener(new ItemDetailClickListener(this));
        }

    }

    @Override
    public final int b(int position) {
        return position == 0?this.owner.startIndex:this.owner.numColumns;
    }
}

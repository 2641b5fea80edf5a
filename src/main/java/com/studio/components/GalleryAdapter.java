/*
 * Turns the controller's items array into gallery rows: one JSONObject per position, and zero rows
 * while the array is still null. Each holder is inflated once with its width, styles and asset
 * background, then rebound per position from keys "f" (image path joined to activeLink), "t"
 * (title) and "d" (date). Clicks reach the controller through the position stored in each row's
 * tag.
 */
package com.studio.components;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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

final class GalleryAdapter extends RecyclerView.Adapter {


final GalleryController controller;
	GalleryAdapter(GalleryController controller) {
	this.controller=controller;
	}

	@Override
	public final int getItemCount() {
		// Null until GalleryLoadCallback parses a response or the cache, so the list shows zero
		// rows before that.
		return this.controller.items != null ? this.controller.items.length() : 0;
	}


	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		// Inflated without a parent, so the row gets its layout params only from the explicit
		// setLayoutParams below.
		LinearLayout rootView=(LinearLayout) this.controller.activity
				.getLayoutInflater().inflate(LayoutIds.gallerylist_item, null);
	
		GalleryItemHolder	holder=new GalleryItemHolder(this,rootView);
	
		int width = IntParser.dpToPx(
				(int) this.controller.width,
				this.controller.activity);

		rootView
				.setLayoutParams(new AbsListView.LayoutParams(width,
						AbsListView.LayoutParams.WRAP_CONTENT));
		
	this.controller.playStyle.applyToTextViewWithoutColor(holder.dateTitle,
				this.controller.activity);

	holder.backgroundImage.setBackgroundDrawable(new BitmapDrawable(
				DrawableLoader.loadFromAssets("bg_gallerylist.png",
						this.controller.activity)));
	this.controller.style.applyToTextView(holder.title,
			this.controller.activity);

	this.controller.playStyle.applyToTextView(holder.date,
			this.controller.activity);
		
		return holder;
	}

	@SuppressWarnings("boxing")
	@Override
	public final void onBindViewHolder(
			RecyclerView.ViewHolder holder, int position) {
GalleryItemHolder g=(GalleryItemHolder)holder;
		JSONObject item = null;
		try {
			// A bad index or a non-object entry leaves item null, and the lookups below receive
			// that null.
			item = this.controller.items.getJSONObject(position);
		} catch (JSONException e1) {
		}


		String imageUrl = StyleFiles.getStringOr(item, "f", "");
		// Reset on every bind, so rows without a path fall back to resource 0 in the else branch.
		g.image.defaultImageRes = 0;
		
		
		
		if (imageUrl != null && imageUrl.length() > 0) {
			

			// "f" holds a relative path: activeLink "A/" with "f" "x.jpg" gives "A/x.jpg".
			imageUrl = this.controller.activeLink + imageUrl;
			g.image.setImageUrl(imageUrl);
		} else
			g.image.setImageResource(g.image.defaultImageRes);

		String title = StyleFiles.getStringOr(item, "t", "");
		
		
		if (StyleFiles.startsWithLetter(title)) g.title.setGravity(Gravity.LEFT);
		else g.title.setGravity(Gravity.RIGHT);
		
		g.title.setText(title);

		String date = "";

		// Only language 2 converts "d" through SimpleDate and StringUtils.toLocalDate; any other
		// language shows "d" as stored.
		if (this.controller.activity.language == 2) {
			SimpleDate persianCalDate = new SimpleDate(
					StyleFiles.getStringOr(item, "d",
							""));
			date = StringUtils.toLocalDate(persianCalDate).toString();

			g.date.setText(date);

		} else {
			date = StyleFiles.getStringOr(item, "d", "");
			g.date.setText(date);
		}
		
		
		
		// Holders are reused for other positions, so the tag that GalleryItemClickListener reads
		// is rewritten on every bind.
		g.container.setTag(position);
		g.container
				.setOnClickListener(new GalleryItemClickListener(this));
	}
	
	
	


	
	
	

}

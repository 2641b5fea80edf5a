/*
 * A styled TextView that adds or removes the FavoriteStore entry whose id is styleId, showing the
 * stored state by which side of its TextStyle is active. The constructor swaps the style to its
 * pressed look when an entry already exists, then lets the PageBuilder apply it. Each accepted
 * click toggles the entry, shows a message, swaps the look and animates a temporary icon on the
 * page's root layout. The busy flag blocks further clicks until clearBusy runs.
 */
package com.studio.components;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.utils.common.StringUtils;
import com.studio.AnimIds;
import com.studio.FirstPage;
import com.studio.StringIds;
import com.studio.data.FavoriteItem;
import com.studio.data.FavoriteStore;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteAddButton extends TextView implements android.view.View.OnClickListener
{

	public FavoriteAddButton(FirstPage page, JSONObject attributes,  int cellLeft,int cellTop,  TextStyle style, PageBuilder fragment, String styleId)
	{
		super(page);
		this.page = page;
		this.attributes = attributes;
		this.style = style;
		this.fragment = fragment;
		this.styleId = styleId;
		this.favorites = FavoriteStore.getInstance(page);
		// The TextStyle passed in is changed in place, so the caller's object, which is also
		// stored as the tag, carries the swapped look.
		FavoriteItem favoriteItem = (FavoriteItem)favorites.find(styleId);
		if(favoriteItem != null)
		{
			String tempBackgroundImage = this.style.backgroundImage;
			this.style.backgroundImage = this.style.pressBackgroundImage;
			this.style.pressBackgroundImage = tempBackgroundImage;
			int tempBackgroundColor = this.style.backgroundColor;
			this.style.backgroundColor = this.style.pressBackgroundColor;
			this.style.pressBackgroundColor = tempBackgroundColor;
		}
		fragment.applyViewStyle(attributes, cellLeft, cellTop, this, style);
		setTag(style);
		setOnClickListener(this);
	}

	/**
	 * Exchanges the normal and pressed background image and color, then reapplies the background
	 * to the given view; calling it twice restores the original look.
	 */
	private void swapStyleSides(View iconView)
	{
		String tempBackgroundImage = style.backgroundImage;
		style.backgroundImage = style.pressBackgroundImage;
		style.pressBackgroundImage = tempBackgroundImage;
		int tempBackgroundColor = style.backgroundColor;
		style.backgroundColor = style.pressBackgroundColor;
		style.pressBackgroundColor = tempBackgroundColor;
		fragment.applyBackground(iconView, style);
	}

	@Override
	public void onClick(View view)
	{
		JSONObject json;
		// Further clicks are ignored until the animation of this one has ended (clearBusy).
		if(!busy)
		{
			busy = true;
			FavoriteItem existingFavorite = (FavoriteItem)favorites.find(styleId);
			if(existingFavorite == null)
			{
				try
				{
					// A missing "attributs" object leaves json null, and getStringOr then gives an
					// empty title.
					json = attributes.getJSONObject("attributs");
				}
				catch(JSONException e)
				{
					json = null;
				}
				FavoriteItem favorite = new FavoriteItem();
				favorite.date = StringUtils.currentDate();
				favorite.id = styleId;
				favorite.pageId = fragment.getPageId();
				favorite.title = StyleFiles.getStringOr(json, "head", "");
				favorites.insert(favorite);
				String message = getContext().getResources().getString(StringIds.add_to_favorite_success);
				page.showMessage(message);
				swapStyleSides(this);
				view.postInvalidate();
				busy = true;
				TextView iconView = new TextView(this.page);
				// The cast to LinearLayout.LayoutParams requires the button to sit in a
				// LinearLayout.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
				// The flying icon takes the button's width and height and is aligned to the right
				// edge of its parent.
				RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
				relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				// After the swap, backgroundImage holds the former pressed image, so the icon
				// shows the favorited look.
				iconView.setBackgroundDrawable(new BitmapDrawable(StyleFiles.loadBitmap(style.backgroundImage, page)));
				iconView.setLayoutParams(relativeLayoutParams);
				page.getRootLayout().addView(iconView);
				AnimationSet animationSet = new AnimationSet(true);
				// The listener receives both this button and the temporary icon for when the
				// scale_translate animation ends.
				FavoriteScaleInListener scaleInListener = new FavoriteScaleInListener(this, iconView);
				animationSet.setAnimationListener(scaleInListener);
				Animation scaleTranslate = AnimationUtils.loadAnimation(page, AnimIds.scale_translate);
				animationSet.addAnimation(scaleTranslate);
				iconView.startAnimation(animationSet);
			} else
			{
				favorites.remove(existingFavorite.id);
				String message = getContext().getResources().getString(StringIds.delete_favorite_success);
				page.showMessage(message);
				swapStyleSides(view);
				TextView iconView = new TextView(page);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
				int layoutWidth = layoutParams.width;
				int layoutHeight = layoutParams.height;
				// The icon is five times the button size, so 40 by 40 becomes 200 by 200, and it
				// is centered in the root layout.
				RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(layoutWidth * 5, layoutHeight * 5);
				relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				// After the swap back, pressBackgroundImage holds the look that was just removed,
				// so the icon shows that look.
				iconView.setBackgroundDrawable(new BitmapDrawable(StyleFiles.loadBitmap(style.pressBackgroundImage, page)));
				iconView.setLayoutParams(relativeLayoutParams);
				page.getRootLayout().addView(iconView);
				AnimationSet animationSet = new AnimationSet(true);
				// The icon spins once around its center for 1000 ms after a 50 ms delay, while
				// sliding right by one full parent width over 1000 ms.
				RotateAnimation rotateAnim = new RotateAnimation(0.0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
				rotateAnim.setStartOffset(50L);
				rotateAnim.setDuration(1000L);
				animationSet.addAnimation(rotateAnim);
				TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT,0.0F);
				translateAnim.setDuration(1000L);
				animationSet.addAnimation(translateAnim);
				FavoriteRemoveViewListener modifyViewListener = new FavoriteRemoveViewListener(this, iconView);
				animationSet.setAnimationListener(modifyViewListener);
				iconView.startAnimation(animationSet);
			}
		}
	}
	/** Lets the button take clicks again, once its animation has ended. */
	static void clearBusy(FavoriteAddButton button)
	{
		button.busy = false;
	}
	FirstPage page;
	private String styleId;
	private JSONObject attributes;
	private TextStyle style;
	private PageBuilder fragment;
	/**
	 * Set when a click is accepted; clearBusy resets it.
	 */
	boolean busy;
	private FavoriteStore favorites;
}

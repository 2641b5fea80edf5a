/*
 * Each page the pager asks for gets a new image view, filled by the pager's loadImage and removed
 * again when destroyed; the page count follows the pager's fileNames.
 */
package com.base.element.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Makes the album's pages: each an image view with the picture its pager loads.
 */
final class AlbumePagerAdapter extends PagerAdapter {

	final AlbumePagerView pager;

	AlbumePagerAdapter(AlbumePagerView pager) {
		this.pager = pager;
	}

	@Override
	public int getCount() {
		return pager.fileNames.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(container.getContext());
		// loadImage runs synchronously here, so a slow load holds up creating the page.
		image.setImageBitmap(pager.loadImage(pager.fileNames[position], position, getCount()));
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page's key, so an identity check matches
		// them.
		return view == object;
	}
}

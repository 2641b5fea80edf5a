/*
 * Routes a row click to controller.openItem, using the Integer position that onBindViewHolder
 * stored as the view's tag.
 */
package com.studio.components;

import android.view.View;

final class GalleryItemClickListener implements View.OnClickListener {
	final GalleryAdapter adapter;

	GalleryItemClickListener(GalleryAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public final void onClick(View paramView) {
this.adapter.controller.openItem(((Integer)paramView.getTag()).intValue());

	}

}

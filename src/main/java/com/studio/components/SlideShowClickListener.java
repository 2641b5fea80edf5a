/*
 * Click handler that asks the adapter's owner to open the slide show, whichever view was clicked.
 */
package com.studio.components;

import android.view.View;

final class SlideShowClickListener implements View.OnClickListener {
	final ShareItemAdapter owner;

	

	SlideShowClickListener(ShareItemAdapter adapter) {
		this.owner=adapter;
	}

	/**
	 * Every click opens the slide show.
	 */
	@Override
	public final void onClick(View view) {

		this.owner.owner.openSlideShow();
	}

}

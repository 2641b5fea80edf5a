package com.studio.components;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
	final ShareItemAdapter owner;

	

	TagClickListener(ShareItemAdapter paramC) {
		this.owner=paramC;
	}

	/**
	 * The tag must be an Integer or the cast throws; every click opens the slide show.
	 */
	@SuppressWarnings("boxing")
	@Override
	public final void onClick(View paramView) {

		((Integer) paramView.getTag()).intValue();
		this.owner.owner.openSlideShow();
	}

}

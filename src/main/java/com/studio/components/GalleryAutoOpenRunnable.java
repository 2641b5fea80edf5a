/*
 * Runs on the UI thread when exactly one item loads: it triggers the activity's back action, then
 * opens item 0.
 */
package com.studio.components;

final class GalleryAutoOpenRunnable implements Runnable {
	
	final GalleryLoadCallback callback;

	GalleryAutoOpenRunnable(GalleryLoadCallback callback) {
		this.callback=callback;
	}

	@Override
	public final void run() {

		this.callback.controller.activity
		.onBackPressed();
	this.callback.controller.openItem(0);

	}

}

package com.studio.components;

final class GalleryRefreshRunnable2 implements Runnable {
	final GalleryLoadCallback2 callback;

	GalleryRefreshRunnable2(GalleryLoadCallback2 callback) {
		this.callback=callback;
	}

	@Override
	public final void run() {
		// Runs on the UI thread after items has been replaced.
		callback.gallery.adapter.notifyDataSetChanged();
	}
}

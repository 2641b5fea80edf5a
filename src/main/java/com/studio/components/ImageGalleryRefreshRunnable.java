/*
 * Posted to the UI thread by the gallery's load callback, so the adapter redraws once items has
 * been replaced.
 */
package com.studio.components;

final class ImageGalleryRefreshRunnable implements Runnable {
	final ImageGalleryLoadCallback callback;

	ImageGalleryRefreshRunnable(ImageGalleryLoadCallback callback) {
		this.callback=callback;
	}

	@Override
	public final void run() {
		callback.gallery.adapter.notifyDataSetChanged();
	}
}

/*
 * Runs on the UI thread after the items parse, telling the adapter to rebind every row.
 */
package com.studio.components;

final class GalleryRefreshRunnable implements Runnable {

	final GalleryLoadCallback callback;

	GalleryRefreshRunnable(GalleryLoadCallback callback) {
		this.callback=callback;
	}

	@Override
	public final void run() {

		this.callback.controller.adapter.notifyDataSetChanged();

	}

}

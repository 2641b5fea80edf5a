/*
 * Runs on the UI thread when the search ends, raising the adapter count to the total number of
 * results and redrawing.
 */
package com.studio.components;

final class SearchDoneTask implements Runnable {
	final SearchTask task;

	SearchDoneTask(final SearchTask instance) {
		task = instance;
	}

	public final void run() {
		task.owner.searchView.selectedIndex = task.owner.searchView.results
				.size();
		task.owner.searchView.adapterHolder.notifyDataSetChanged();
	}
}

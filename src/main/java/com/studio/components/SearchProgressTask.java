/*
 * Shows results found so far while the search continues, by raising the adapter count to the
 * current results size.
 */
package com.studio.components;

final class SearchProgressTask implements Runnable {
	final SearchTask task;

	SearchProgressTask(final SearchTask instance) {
		task = instance;
	}

	public final void run() {
		task.owner.searchView.selectedIndex = task.owner.searchView.results
				.size();
		task.owner.searchView.adapterHolder.notifyDataSetChanged();
	}
}

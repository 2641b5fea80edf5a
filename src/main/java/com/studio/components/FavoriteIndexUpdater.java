package com.studio.components;

import com.base.utils.storage.PendingItem;
import com.studio.data.FavoriteItem;

import java.util.Vector;

final class FavoriteIndexUpdater implements Runnable {
	final FavoriteList list;

	FavoriteIndexUpdater(FavoriteList list) {
		this.list=list;
	}

	@Override
	public final void run() {
		try {
			int index = 0;
			// Rewrites positions 0..n-1 in list order. Any failure stops the loop, and later rows
			// keep their old positions. A move or delete on the UI thread waits for the Vector's
			// lock, so the order written is one whole order.
			synchronized (list.items) {
				for (PendingItem pend : (Vector<PendingItem>) list.items) {
					FavoriteItem item = (FavoriteItem) pend;
					item.position = index++;
					list.store.update(item);
				}
			}
		} catch (Exception e) {
		}
	}
}

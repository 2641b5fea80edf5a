/*
 * Posted to the UI thread after a list load, it tells the gallery adapter its items changed so the
 * rows redraw.
 */
package com.studio.components;

final class AdapterRefreshTask implements Runnable {
   final ListLoadCallback parent;

   AdapterRefreshTask(ListLoadCallback parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      VideoListAdapter adapter = this.parent.parent.adapter;
      adapter.notifyDataSetChanged();
   }
}

/*
 * Shared row click handler: it reads the adapter position stored as the row view's Integer tag and
 * asks the gallery to open that item.
 */
package com.studio.components;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
   final VideoListAdapter parent;

   ItemClickListener(VideoListAdapter parent) {
      this.parent = parent;
   }

   @Override
   public final void onClick(View view) {
      int position = ((Integer)view.getTag()).intValue();
      this.parent.parent.openItem(position);
   }
}

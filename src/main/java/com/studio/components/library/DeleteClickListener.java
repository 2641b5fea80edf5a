/*
 * Handles taps on a row's action button, whose tag is a Vector holding the row's item and a state
 * icon id. In the delete state it asks for confirmation; in any other state it starts a download.
 */
package com.studio.components.library;

import android.view.View;

import java.util.Vector;

import com.base.element.dialog.ConfirmDialog;
import com.studio.StringIds;

final class DeleteClickListener implements View.OnClickListener {
	
	final BookSoundDownloadListView listView;

	DeleteClickListener(BookSoundDownloadListView bookSoundDownloadListview) {
		listView = bookSoundDownloadListview;
	}

	@Override
	public final void onClick(View view) {
		Vector tagObject = (Vector) view.getTag();
		int state = ((Integer) tagObject.elementAt(1)).intValue();
		// Only the ic_menu_delete state at tag index 1 leads to the delete dialog.
		if (android.R.drawable.ic_menu_delete == state) {
			listView.adapter.notifyDataSetChanged();
			ConfirmDialog dialog = new ConfirmDialog(
					this.listView.activity,
					this.listView.activity
							.getString(StringIds.confirm_delete),
					this.listView.activity.getString(StringIds.cancel),
					new DeleteConfirmListener(this));
			// The dialog's extras carry the item and then the button, in that order, for the
			// confirm listener to read back.
			Vector select = new Vector();
			select.addElement(tagObject.elementAt(0));
			select.addElement(view);
			dialog.extras = select;
			try {
				dialog.show();
			} catch (Exception e) {
				this.listView.refreshTimer.cancel();
			}
		} else {
			listView.startDownload(view);
		}
	}
}

/*
 * Runs when the delete dialog is confirmed. It reads the item and the button stored in the
 * dialog's extras and stops any running download for that row. It then resets the button to its
 * save state and pressed-style background, deletes the cached file and refreshes the list.
 */
package com.studio.components.library;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.File;
import java.util.Vector;

import com.base.element.dialog.ConfirmDialog;
import com.base.element.dialog.DialogButtonListener;
import com.studio.ViewIds;
import com.studio.download.ProgressFileDownloader;
import com.studio.media.StyleFiles;

final class DeleteConfirmListener implements DialogButtonListener {
	
	final DeleteClickListener deleteClick;

	DeleteConfirmListener(DeleteClickListener deleteClickListener) {
		this.deleteClick = deleteClickListener;
	}

	@Override
	public final void onButtonClick(Dialog dialog) {
		Vector vector = (Vector) ((ConfirmDialog) dialog).extras;
		View downloadButton = (View) vector.elementAt(1);
		View progressView = ((View) downloadButton.getParent())
				.findViewById(ViewIds.downloadProgress);
		// When this tag is not null, it is the row's ProgressFileDownloader, which is flagged as
		// cancelled.
		Object downloader = progressView.getTag();
		if (downloader != null)
			((ProgressFileDownloader) downloader).cancelled = true;
		progressView.setVisibility(View.INVISIBLE);
		downloadButton.setBackgroundDrawable(new BitmapDrawable(
				this.deleteClick.listView.playStyle
						.getPressBackgroundBitmap(this.deleteClick.listView.activity)));
		Vector vect = (Vector) downloadButton.getTag();
		// Swaps the state icon id for ic_menu_save, so the next tap on the button starts a
		// download instead of asking to delete.
		vect.remove(1);
		vect.addElement(android.R.drawable.ic_menu_save);
		downloadButton.setTag(vect);
		dialog.dismiss();
		SoundItem soundItem = (SoundItem) vector.elementAt(0);
		// The path is the cache dir string joined directly to the item's fileName.
		new File(StyleFiles
				.getCacheDir(this.deleteClick.listView.activity)
				+ soundItem.fileName).delete();
		this.deleteClick.listView.adapter.notifyDataSetChanged();
	}
}

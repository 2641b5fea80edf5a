/*
 * Runs on the UI thread. It creates the owner's progress dialog the first time, reuses it on later
 * shows, and attaches a cancel listener that stops the download.
 */
package com.studio.download;

import com.base.element.dialog.DownloadProgressDialog;

final class ShowDownloadDialogRunnable implements Runnable {
    final DialogDownloader owner;

    ShowDownloadDialogRunnable(DialogDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.dialog == null) {
            owner.dialog = new DownloadProgressDialog(owner.context);
            owner.dialog.setCancelable(true);
        }
        // Set on every run, replacing any listener from an earlier show.
        owner.dialog.setOnCancelListener(new DownloadDialogCancelListener(this));
        owner.dialog.show();
    }
}

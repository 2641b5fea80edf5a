/*
 * Runs on the UI thread. It builds the downloader's progress dialog on first use and reuses it
 * afterwards. It attaches a cancel listener that stops that download.
 */
package com.studio.download;

import com.base.element.dialog.DownloadProgressDialog;

final class ShowFileDialogRunnable implements Runnable {
    final FileDownloader downloader;

    ShowFileDialogRunnable(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        if (downloader.dialog == null) {
            downloader.dialog = new DownloadProgressDialog(downloader.context);
            // Cancelable, so pressing back cancels the dialog and triggers
            // FileDialogCancelListener.
            downloader.dialog.setCancelable(true);
        }
        downloader.dialog.setOnCancelListener(new FileDialogCancelListener(this));
        downloader.dialog.show();
    }
}

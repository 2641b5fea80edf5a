/*
 * Cancelling the progress dialog marks its FileDownloader stopped, which ends that downloader's
 * read loop. It also sets the shared stop-all flag, which only DialogDownloader's loop reads.
 */
package com.studio.download;

import android.content.DialogInterface;

final class FileDialogCancelListener implements DialogInterface.OnCancelListener {
    final ShowFileDialogRunnable showRunnable;

    FileDialogCancelListener(ShowFileDialogRunnable showRunnable) {
        this.showRunnable = showRunnable;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        FileDownloader.stopDownload(showRunnable.downloader);
        FileDownloader.stopAllDownloads();
    }
}

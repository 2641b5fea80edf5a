/*
 * Cancelling the progress dialog sets the static stop-all flag and the owner's stopped flag, and
 * the owner's read loop checks both after each chunk.
 */
package com.studio.download;

import android.content.DialogInterface;

final class DownloadDialogCancelListener implements DialogInterface.OnCancelListener {
    final ShowDownloadDialogRunnable showRunnable;

    DownloadDialogCancelListener(ShowDownloadDialogRunnable showRunnable) {
        this.showRunnable = showRunnable;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogDownloader.stopAllDownloads();
        DialogDownloader.stopDownload(showRunnable.owner);
    }
}

/*
 * Sets the bar to the percent read so far, using the fields' current values: 512 of 2048 bytes
 * gives 25.
 */
package com.studio.download;

final class UpdateProgressRunnable implements Runnable {
    final ProgressFileDownloader downloader;

    UpdateProgressRunnable(ProgressFileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        downloader.progressBar.setProgress((int) (downloader.downloadedBytes * 100.0f / downloader.totalSize));
    }
}

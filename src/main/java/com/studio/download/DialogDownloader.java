/*
 * Downloads a response body into one fixed zip file in the app's storage directory and returns
 * that file's path as the result. A progress dialog reports the percentage read. showDialog posts
 * a runnable that creates the dialog on the UI thread. The dialog's cancel listener sets this
 * downloader's stopped flag and the static stopAll flag, which the read loop checks after each
 * chunk. The constructor clears stopAll, which every downloader shares.
 */
package com.studio.download;

import android.app.Activity;

import com.base.element.dialog.DownloadProgressDialog;
import com.base.utils.storage.BootPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class DialogDownloader extends BaseDownloader {
    DownloadProgressDialog dialog;
    private String filePath;
    private long downloadedBytes = 0;
    private float bytesRead = 0;
    private float totalSize;

    public DialogDownloader(String url, Activity ctx, ResponseListener listener) {
        super(url, 0, ctx, listener);
        stopped = false;
        stopAll = false;
    }

    /**
     * stopAll is static, so this stops every DialogDownloader whose loop checks it.
     */
    static void stopAllDownloads() {
        stopAll = true;
    }

    static void stopDownload(DialogDownloader downloader) {
        downloader.stopped = true;
    }

    @Override
    protected final String readResponse(HttpURLConnection connection, InputStream in) throws IOException {
        // Every instance uses the same file name, so each download overwrites the previous file.
        filePath = BootPrefs.getStorageDir(context) + "downloaded.zip";
        OutputStream out = new FileOutputStream(filePath);

        byte buffer[] = new byte[1024];
        totalSize = connection.getContentLength();
        // Without a Content-Length, the total falls back to the bytes readable without blocking at
        // that moment.
        if (totalSize <= 0)
            totalSize = in.available();
        downloadedBytes = 0;
        bytesRead = 0;
        while ((bytesRead = in.read(buffer)) != -1) {
            // With a total of 2048, the first full 1024-byte chunk gives 1024 * 100 / 2048 = 50
            // percent.
            downloadedBytes += bytesRead;
            // With no known size the bar stays empty until the download ends.
            if (dialog != null && totalSize > 0)
                dialog.updateProgress((int)(downloadedBytes * 100.0f / totalSize));
            out.write(buffer, 0, (int)bytesRead);
            // The check follows the write, so the chunk just read is written before the partial
            // file is deleted and the result becomes null.
            if (stopped || stopAll) {
                try {
                    (new File(filePath)).delete();
                }
                catch (Exception e) {

                }
                filePath = null;
                break;
            }
        }
        // Also reached after a stop, so the streams are closed either way.
        out.flush();
        out.close();
        in.close();
        activeRequests = 0;
        return filePath;
    }

    @Override
    public final void showDialog() {
        // Only an Activity can post to its UI thread; with any other context no dialog appears.
        if (Activity.class.isAssignableFrom(context.getClass())) {
            Activity activity = (Activity)context;
            activity.runOnUiThread(new ShowDownloadDialogRunnable(this));
        }
    }

    @Override
    public final void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }
}

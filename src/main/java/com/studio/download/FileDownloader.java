/*
 * Saves a response body into the cache directory under a caller-given suffix, returns the saved
 * path, and reports progress on an optional dialog. With a known length the dialog shows a true
 * percentage. Otherwise it shows a value cycling in steps of ten so the bar still moves.
 * showDialog posts a runnable that builds the dialog on the UI thread. That runnable attaches a
 * cancel listener that sets stopped, which ends the loop, deletes the partial file and makes the
 * result null.
 */
package com.studio.download;

import android.app.Activity;

import com.base.element.dialog.DownloadProgressDialog;
import com.studio.media.StyleFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class FileDownloader extends BaseDownloader {
    DownloadProgressDialog dialog;
    /**
     * Public so callers can read the saved path afterwards; null after a stopped download.
     */
    public String filePath;
    private String fileSuffix;
    private long downloadedBytes = 0;
    private float bytesRead = 0;
    public float totalSize;

    public FileDownloader(String url, Activity ctx, String fileSuffix, ResponseListener listener) {
        super(url, 0, ctx, listener);
        this.fileSuffix = fileSuffix;
        // Clears only this instance's flag; the static stopAll flag is left unchanged.
        stopped = false;
    }

    static void stopAllDownloads() {
        stopAll = true;
    }

    static void stopDownload(FileDownloader downloader) {
        downloader.stopped = true;
    }

    @Override
    protected final String readResponse(HttpURLConnection connection, InputStream in) throws IOException {
        // Two downloads given the same suffix write to the same file.
        filePath = StyleFiles.getCacheDir(context) + fileSuffix;
        OutputStream out = new FileOutputStream(filePath);

        byte buffer[] = new byte[1024];
        totalSize = connection.getContentLength();
        if (totalSize <= 0)
            totalSize = in.available();
        // Read once before the loop, so a dialog created after reading has begun gets no updates
        // from this call.
        boolean showDialog = (dialog != null);
        if (totalSize > 0) {
            downloadedBytes = 0;
            bytesRead = 0;
            while ((bytesRead = in.read(buffer)) != -1) {
                // For a length of 4096, four full 1024-byte chunks show 25, 50, 75 and 100
                // percent.
                downloadedBytes += bytesRead;
                if (showDialog)
                    dialog.updateProgress((int)(downloadedBytes * 100.0f / totalSize));
                out.write(buffer, 0, (int)bytesRead);
                // Checked after the write, so the last chunk reaches the file before it is
                // deleted.
                if (stopped) {
                    this.deleteFile();
                    filePath = null;
                    break;
                }
            }
        }
        else {
            // Unknown size: show a cycling progress value
            while ((bytesRead = in.read(buffer)) != -1) {
                // Counts steps, not bytes: from a fresh instance the values run 10, 20 … 90, and
                // then 100 wraps to 0.
                downloadedBytes += 10;
                if (downloadedBytes >= 100)
                    downloadedBytes = 0;
                if (showDialog)
                    dialog.updateProgress((int)downloadedBytes);
                out.write(buffer, 0, (int)bytesRead);
                if (stopped) {
                    this.deleteFile();
                    filePath = null;
                    break;
                }
            }
        }
        out.flush();
        out.close();
        in.close();
        // Clears the shared counter, so showMessageOnce can display its next message.
        activeRequests = 0;
        return filePath;
    }

    /**
     * Any failure while deleting is swallowed, so a stop still ends with a null result.
     */
    private void deleteFile() {
        try {
            (new File(filePath)).delete();
        }
        catch (Exception e) {

        }
    }

    @Override
    public final void showDialog() {
        if (Activity.class.isAssignableFrom(context.getClass())) {
            Activity activity = (Activity)context;
            activity.runOnUiThread(new ShowFileDialogRunnable(this));
        }
    }

    @Override
    public final void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Has no effect until showDialog's runnable has created the dialog.
     */
    public final void setMessage(String msg) {
        if (dialog != null)
            dialog.messageView.setText(msg);
    }
}

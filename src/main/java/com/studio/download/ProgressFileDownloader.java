/*
 * Saves a response body into the cache directory under a caller-given suffix and returns the path,
 * or null after cancellation. Progress goes to a caller-supplied ProgressBar, not to a dialog.
 * With a known length, each chunk posts an UpdateProgressRunnable, which reads downloadedBytes and
 * totalSize on the UI thread. With an unknown length, the bar is set directly to a value cycling
 * in steps of ten. setProgressBar must be called before the read starts for the bar to move, and
 * setting the public cancelled flag ends the loop after the current chunk.
 */
package com.studio.download;

import android.app.Activity;
import android.widget.ProgressBar;

import com.studio.media.StyleFiles;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class ProgressFileDownloader extends BaseDownloader {
    ProgressBar progressBar;
    public boolean cancelled = false;
    public String filePath;
    private String fileSuffix;
    /**
     * Package-visible so UpdateProgressRunnable can compute the percent; the runnable sees
     * whatever value the field holds when it runs.
     */
    long downloadedBytes = 0;
    private float bytesRead = 0;
    float totalSize;

    public ProgressFileDownloader(String url, Activity ctx, String fileSuffix, ResponseListener listener) {
        super(url, 0, ctx, listener);
        this.fileSuffix = fileSuffix;
        cancelled = false;
    }

    @Override
    protected final String readResponse(HttpURLConnection connection, InputStream in) throws IOException {
        filePath = StyleFiles.getCacheDir(context) + fileSuffix;
        OutputStream out = new FileOutputStream(filePath);

        byte buffer[] = new byte[1024];
        totalSize = connection.getContentLength();
        if (totalSize <= 0)
            totalSize = in.available();
        // Captured once per read, so a bar set later only affects the next download.
        boolean showDialog = (progressBar != null);
        if (totalSize > 0) {
            downloadedBytes = 0;
            bytesRead = 0;
            while ((bytesRead = in.read(buffer)) != -1) {
                downloadedBytes += bytesRead;
                if (showDialog)
                    if (Activity.class.isAssignableFrom(context.getClass())) {
                        Activity activity = (Activity)context;
                        // One runnable is posted per 1024-byte chunk, so a 1 MB body posts 1024 of
                        // them.
                        activity.runOnUiThread(new UpdateProgressRunnable(this));
                    }
                out.write(buffer, 0, (int)bytesRead);
                // The partial file stays on disk; only the returned path becomes null.
                if (cancelled) {
                    filePath = null;
                    break;
                }
            }
        }
        else {
            // Unknown size: show a cycling progress value
            while ((bytesRead = in.read(buffer)) != -1) {
                // From a fresh instance the values run 10, 20 … 90, and then 100 wraps to 0.
                downloadedBytes += 10;
                if (downloadedBytes >= 100)
                    downloadedBytes = 0;
                if (showDialog) {
                    // In the unknown-size loop, the bar is set from the reading thread; setProgress
                    // and postInvalidate both redraw it on the UI thread.
                    progressBar.setProgress((int) downloadedBytes);
                    progressBar.postInvalidate();
                }
                out.write(buffer, 0, (int)bytesRead);
                if (cancelled) {
                    filePath = null;
                    break;
                }
            }
        }
        out.flush();
        out.close();
        in.close();
        activeRequests = 0;
        return filePath;
    }

    /**
     * Empty, so all progress goes to the bar given to setProgressBar.
     */
    @Override
    public final void showDialog() {

    }

    @Override
    public final void dismissDialog() {

    }

    /**
     * Sets the maximum to 100 so both the computed percent and the cycling values fit the bar; a
     * null argument throws here.
     */
    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.progressBar.setMax(100);
    }
}

/*
 * Posted to the UI thread by the progress listener after a download with a non-empty result; it
 * only hides that row's progress bar.
 */
package com.studio.components.library;

import android.view.View;
import android.widget.ProgressBar;

final class DownloadSuccessRunnable implements Runnable
{
  final DownloadProgressListener listener;

  private final ProgressBar bar;

  DownloadSuccessRunnable(DownloadProgressListener downloadProgressListener, ProgressBar progressBar)
  {
    listener = downloadProgressListener;
    bar = progressBar;
  }

  @Override
  public final void run()
  {
    // Hides the progress bar once the download has finished.
    bar.setVisibility(View.INVISIBLE);
  }
}

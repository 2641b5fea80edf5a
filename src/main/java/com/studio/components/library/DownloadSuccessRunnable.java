package com.studio.components.library;

import android.widget.ProgressBar;

import com.base.utils.number.IntParser;
import com.studio.media.StyleFiles;

/**
 * Runs on the UI thread after a download returned a non-empty result.
 */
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
    IntParser.parseInt(StyleFiles.getStringOr(this.listener.listView.styleConfig, 
      "highlightBgColor", ""), 0);

    // Hides the progress bar once the download has finished; 4 is View.INVISIBLE.
    bar.setVisibility(4);
  }
}

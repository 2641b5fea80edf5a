/*
 * Shows the internet_error string as a long toast on whatever thread runs it.
 * RSSListView.showToast therefore posts it through runOnUiThread, since FeedLoadTask calls that
 * method from a worker thread.
 */
package com.studio.components.rss;

import android.widget.Toast;

import com.studio.FirstPage;
import com.studio.StringIds;

/**
 * Posted through runOnUiThread. Shows internet_error when offline with no usable cached feed.
 */
final class ToastRunnable implements Runnable {

    private final FirstPage context;

    ToastRunnable(RSSListView rssListView, FirstPage context) {
        this.view = rssListView;
        this.context = context;
    }


    @Override
    public final void run() {
        Toast.makeText(context,
                context.getString(StringIds.internet_error),
                Toast.LENGTH_LONG).show();
    }


    final RSSListView view;
}

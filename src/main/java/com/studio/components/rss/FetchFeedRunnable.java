/*
 * Runs a BaseDownloader on the calling thread, which RSSListView.saveData starts as a new thread.
 * FeedResponseHandler handles the reply and reaches the view through this runnable.
 */
package com.studio.components.rss;

import com.studio.download.BaseDownloader;

final class FetchFeedRunnable implements Runnable {

    FetchFeedRunnable(RSSListView view, String link) {
        this.view = view;
        this.url = link;
    }

    @Override
    public final void run() {
        new BaseDownloader(url, 0, view.context,
                new FeedResponseHandler(this)).run();


    }

    private final String url;

    final RSSListView view;


}

package com.studio.components.rss;

import com.base.network.NetworkUtil;
import com.studio.FirstPage;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Online: download a fresh copy. Offline: parse the XML cached under urlCode. Offline with nothing
 * cached, or a cache that does not parse: show an error toast.
 */
final class FeedLoadTask implements Runnable {

    private final FirstPage page;

    FeedLoadTask(RSSListView view, FirstPage page) {
        this.view = view;
        this.page = page;
    }

    @Override
    public final void run() {

        try {
            String feedStr = view.prefs.getString(view.urlCode, "");
            if (NetworkUtil.isNetworkAvailable(this.page)) {
                view.showWaitingDialog(true);
                // saveData starts another thread. ListSetupRunnable or FeedResponseHandler
                // dismisses the dialog later.
                view.saveData(view.rssURL.toString());
            } else {
                if (feedStr.length() > 0) {
                    view.showWaitingDialog(true);// Shows the waitingUser
                    // interface.
                    view.feed = RssReader.read(feedStr);
                    view.rssItems = view.feed.getRssItems();
                    view.fillRSSList();
                } else {
                    view.showToast(page);
                }
            }
        } catch (SAXException | IOException e) {
            // a cached feed that does not parse is as good as none
            view.showWaitingDialog(false);
            view.showToast(page);
        }
    }

    final RSSListView view;
}

/*
 * Handles the downloaded feed text for FetchFeedRunnable. The text is cached in shared preferences
 * under the view's urlCode, parsed with RssReader, and then either fills the list or dismisses the
 * waiting dialog. FeedLoadTask parses this cached copy when there is no network.
 */
package com.studio.components.rss;

import com.base.network.HttpResponse;
import com.studio.StringIds;
import com.studio.download.ResponseListener;

import java.io.IOException;

import org.xml.sax.SAXException;

final class FeedResponseHandler implements ResponseListener {


    FeedResponseHandler(FetchFeedRunnable fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public final void onRequestComplete(HttpResponse response, String data) {
        if (data != null && data.length() > 0) {
            data = data.replace(
                    "xmlns:rawvoice=\"http://www.rawvoice.com/rawvoiceRssModule/\"",
                    "");
            // Anything before the first '<' is dropped so the parser starts at markup. With no
            // '<', indexOf returns -1 and the text is kept.
            int startIndex = data.indexOf("<");
            if (startIndex > 0)
                data = data.substring(startIndex);
            fetchTask.view.editor.putString(fetchTask.view.urlCode, data)
                    .commit();

        } else {
            fetchTask.view.context.showMessage(fetchTask.view.context
                    .getString(StringIds.internet_error));
            fetchTask.view.waitingDialog.dismiss();
            return;
        }
        // Loads the data into the rss system.
        try {
            fetchTask.view.feed = RssReader.read(data);
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A parse failure leaves view.feed as it was, so the list is filled only when some feed is
        // set. Otherwise the dialog is closed here.
        if (fetchTask.view.feed != null) {
            fetchTask.view.rssItems = fetchTask.view.feed.getRssItems();
            // filling the list.
            fetchTask.view.fillRSSList();
        } else {
            fetchTask.view.waitingDialog.dismiss();
        }
    }

    final FetchFeedRunnable fetchTask;

}

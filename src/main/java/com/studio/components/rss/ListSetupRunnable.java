/*
 * Builds the RSS list on the UI thread once rssItems is set. RSSListView.fillRSSList posts it
 * after a feed is parsed, whether downloaded or read from the cache. It closes the waiting dialog,
 * then connects an RSSAdapter, wrapped in a ListAdapterWrapper, to the rss_list view, with
 * RSSListView handling item clicks.
 */
package com.studio.components.rss;

import android.widget.ListView;

import com.base.element.list.adapter.ListAdapterWrapper;
import com.base.network.NetworkUtil;
import com.studio.ViewIds;

final class ListSetupRunnable implements Runnable {

    ListSetupRunnable(RSSListView rsListView) {
        this.view = rsListView;
    }

    @Override
    public final void run() {
        view.waitingDialog.dismiss();
        ListView listRss = ( ListView ) view.findViewById(ViewIds.rss_list);
        RSSAdapter adapterRss = new RSSAdapter(view.context, view.pageHelper,
                view.rssItems, view.itemStyle, view.itemAlterStyle,
                NetworkUtil.isNetworkAvailable(view.context), view.urlCode);
        ListAdapterWrapper wrapper = new ListAdapterWrapper(adapterRss);
        wrapper.setListView(listRss);
        assert wrapper.getListHelper() != null;
        wrapper.getListHelper().initialize();
        listRss.setAdapter(wrapper);
        listRss.setOnItemClickListener(view);
    }

    final RSSListView view;

}

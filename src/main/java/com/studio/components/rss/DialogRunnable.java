/*
 * Posted to the UI thread by RSSListView.showWaitingDialog, it shows the view's waiting dialog
 * when shows is true and dismisses it otherwise.
 */
package com.studio.components.rss;

final class DialogRunnable implements Runnable {


    private final boolean shows;

    DialogRunnable(RSSListView rssListView, boolean show) {
        this.view = rssListView;
        this.shows = show;

    }

    @Override
    public final void run() {
        if (this.shows)
            view.waitingDialog.show();
        else {
            view.waitingDialog.dismiss();
        }
    }

    final RSSListView view;


}

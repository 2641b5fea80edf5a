/*
 * Handles a tap on a book row. An unread page shows one message, and a page still waiting shows
 * another with the remaining time filled in. Once the page is read and its time has passed, it
 * deletes the DbHelper record for the tapped page id, refreshes the host and replaces the page
 * with that id.
 */
package com.studio.components.library;

import android.view.View;

import com.base.utils.number.IntParser;
import com.studio.StringIds;
import com.studio.data.DbHelper;

final class BookListClickListener implements View.OnClickListener {

    final EducationBookListView listView;

    BookListClickListener(EducationBookListView bookListView) {
        listView = bookListView;
    }

    @Override
    public final void onClick(View view) {
        // Milliseconds until the page becomes active: activeTime 60000, startTime 1000 and now
        // 31000 give 30000.
        long time = listView.activeTime + listView.progress.startTime - System.currentTimeMillis();
        String remainingTime = IntParser.formatRemaining(time);
        // doneCount 0 means the current page is unread, and that check wins over the time check.
        if (listView.progress.doneCount == 0)
            listView.page.showMessage(listView.page.getString(StringIds.msg_please_read));
        else if (remainingTime.length() > 0)
            listView.page.showMessage(listView.page.getString(StringIds.msg_active_after_time).replace("؟؟؟", remainingTime));
        else if (time <= 0 && listView.progress.doneCount > 0) {
            // The tapped view's tag carries the target page id; an empty id does nothing.
            String targetPageId = view.getTag().toString();
            if (targetPageId.length() > 0) {
                DbHelper.getInstance(listView.page).deleteRecord(
                        targetPageId);
                listView.fragmentHost.getHost().refresh();
                listView.fragmentHost.replacePage(targetPageId);
            }
        }
    }
}

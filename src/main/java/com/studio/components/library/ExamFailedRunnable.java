package com.studio.components.library;

import com.base.element.dialog.MessageDialog;
import com.studio.fragment.PageFragment;

/**
 * Tells that the quiz failed once too often and, while it is on screen, goes back to the page
 * beneath it, whose progress was set back.
 */
final class ExamFailedRunnable implements Runnable {
    final TestingView view;
    private final String message;
    private final PageFragment parent;

    ExamFailedRunnable(TestingView view, String message, PageFragment parent) {
        this.view = view;
        this.message = message;
        this.parent = parent;
    }

    @Override
    public final void run() {
        new MessageDialog(view.activity, message, "", null).show();
        if (parent != null && view.isShown())
            view.activity.onBackPressed();
    }
}

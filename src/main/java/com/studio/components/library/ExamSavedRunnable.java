package com.studio.components.library;

import com.base.element.dialog.MessageDialog;

/**
 * Tells the quiz's result; a passed quiz still on screen is built again, showing the answers.
 */
final class ExamSavedRunnable implements Runnable {
    final TestingView view;
    private final String message;

    ExamSavedRunnable(TestingView view, String message) {
        this.view = view;
        this.message = message;
    }

    @Override
    public final void run() {
        new MessageDialog(view.activity, message, "", null).show();
        if (view.userRecord.status > 0 && view.isShown())
            view.pageController.getHost().reload();
    }
}

package com.studio.components.library;

import java.util.TimerTask;

/**
 * Ends the quiz when its time is up, as a failure.
 */
final class ExamTimeoutTask extends TimerTask {
    final TestingView view;

    ExamTimeoutTask(TestingView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        SubmitExamClickListener.submit(view, true);
    }
}

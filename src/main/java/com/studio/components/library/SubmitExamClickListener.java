/*
 * A tap on submit grades with timeUp false, and ExamTimeoutTask calls submit with true. submit
 * walks the view's RadioGroup children, fills the TestRecord, and hands it to
 * TestingView.saveResult or, after repeated failures, to resetAfterFailure.
 */
package com.studio.components.library;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.base.utils.number.IntParser;
import com.studio.StringIds;
import com.studio.data.TestRecord;

/**
 * Grades the quiz once every question is answered: TrueQuestionCount right answers pass it, and
 * the third failure in a row sends the reader back a row.
 */
final class SubmitExamClickListener implements View.OnClickListener {
    final TestingView view;

    SubmitExamClickListener(TestingView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        submit(view, false);
    }

    /**
     * Stores the questions shown and the choices made (-1 for none) and the result; when the time
     * is up, the quiz fails whatever was answered.
     */
    static void submit(TestingView view, boolean timeUp) {
        StringBuilder indexes = new StringBuilder();
        StringBuilder answers = new StringBuilder();
        int right = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            // Children other than RadioGroups are not questions and are skipped.
            if (!(view.getChildAt(i) instanceof RadioGroup))
                continue;
            RadioGroup group = (RadioGroup) view.getChildAt(i);
            int answer = -1;
            // Every child is cast to RadioButton; the last checked index wins.
            for (int j = 0; j < group.getChildCount(); j++)
                if (((RadioButton) group.getChildAt(j)).isChecked())
                    answer = j;
            // An unanswered question stops the submit before anything is stored or the timer is
            // cancelled, so the countdown keeps running.
            if (answer < 0 && !timeUp) {
                view.activity.showMessage(view.activity.getString(StringIds.msg_fill_exam));
                return;
            }
            int question = (Integer) group.getTag();
            // A TrueItemIndex that fails to parse counts as 0.
            if (answer == IntParser.parseInt(view.questions.optJSONObject(question).optString("TrueItemIndex"), 0))
                right++;
            // One separator serves both strings and keeps them aligned: groups tagged 4 and 7 with
            // choices 1 and 0 give "4,7" and "1,0".
            String separator = indexes.length() > 0 ? "," : "";
            indexes.append(separator).append(question);
            answers.append(separator).append(answer);
        }
        if (view.timer != null)
            view.timer.cancel();
        TestRecord record = view.userRecord;
        record.indexId = String.valueOf(view.indexId);
        record.indexes = indexes.toString();
        record.answers = answers.toString();
        record.timestamp = System.currentTimeMillis();
        // Passing needs both time left and at least trueQuestionCount right answers; status 1
        // marks the pass.
        if (!timeUp && right >= view.trueQuestionCount) {
            record.status = 1;
            TestingView.saveResult(view, view.activity.getString(view.isLastTest ? StringIds.msg_pass_exam_last
                    : StringIds.msg_pass_exam));
            return;
        }
        record.status = 0;
        record.failCount++;
        String message = view.activity.getString(timeUp ? StringIds.msg_timeout : StringIds.msg_nopass_exam);
        // With failCount 1 or 2 the result is only saved; once failCount reaches 3,
        // resetAfterFailure runs instead.
        if (record.failCount < 3)
            TestingView.saveResult(view, message);
        else
            TestingView.resetAfterFailure(view, message);
    }
}

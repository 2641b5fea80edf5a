/*
 * Builds a quiz page from an item's JSON. Styles come from the attributs object, and the quiz
 * itself comes from the first entry of items, which gives the question list, how many to show,
 * time limits and an index id. The stored TestRecord for that index id decides the mode. A record
 * with status above zero replays the saved question order and answers as disabled, coloured
 * choices. Any other record gets a random order, a save button and, when TimeOut is positive, a
 * timer. The static saveResult and resetAfterFailure store an outcome and post the follow-up to
 * the UI thread.
 */
package com.studio.components.library;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.base.utils.device.ContextUtil;
import com.base.utils.number.IntParser;
import com.studio.ColorIds;
import com.studio.DrawableIds;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.StringIds;
import com.studio.components.Label;
import com.studio.data.DbHelper;
import com.studio.data.LinkReporter;
import com.studio.data.ProgressRecord;
import com.studio.data.TestRecord;
import com.studio.data.TestRecordDao;
import com.studio.fragment.PageBuilder;
import com.studio.fragment.PageFragment;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestingView extends LinearLayout {

    private static final String IS_LAST_TEST = "IsLastTest";
    private static final String DESCRIPTION = "Description";
    private static final String TIME_OUT = "TimeOut";
    private static final String TRUE_QUESTION_COUNT = "TrueQuestionCount";
    private static final String INDEX_ID = "IndexID";
    private static final String QUESTION_COUNT = "QuestionCount";
    private static final String TIME_NEED = "TimeNeed";

    private static final String ITEM = "items";

    private static final String TEXT_STYLE = "style";
    private static final String ITEM_STYLE = "itemStyle";
    private static final String TITLE_STYLE = "styleTitle";
    TestRecord userRecord;
    int questionCount;
    /**
     * Question positions in the order they are shown; the first displayed question is
     * displayedIndexes[0].
     */
    int[] displayedIndexes;
    int trueQuestionCount;
    /**
     * Chosen switch per displayed question, in display order; null unless restored from a stored
     * record.
     */
    private int[] userAnswers;
    int indexId;
    Timer timer;
    private int timeOut;
    private String description;
    private boolean rightToLeft;
    int timeNeed;
    boolean isLastTest = false;
    JSONArray questions;
    JSONObject attributes;
    PageBuilder pageController;
    FirstPage activity;
    private TextStyle style;
    private TextStyle itemStyle;
    private TextStyle titleStyle;
    TestRecordDao recordManager;

    private JSONObject itemJson;
    private int pageWidth;
    private int pageHeight;
    private JSONObject currentItem;


    public TestingView(FirstPage activity, JSONObject item, int pageWidth, int pageHeight, PageBuilder pageController) {
        super(activity);
        setOrientation(VERTICAL);
        this.activity = activity;
        this.itemJson = item;
        this.pageController = pageController;
        try {
            attributes = itemJson.getJSONObject("attributs");
            // Each getString throws when its key is absent, so lookups stop at the first missing
            // style key and later styles stay unset.
            String styleId = attributes.getString(TEXT_STYLE);
            style = StyleCache.getInstance(this.activity).getStyle(styleId);


            styleId = attributes.getString(ITEM_STYLE);
            itemStyle = StyleCache.getInstance(this.activity).getStyle(styleId);

            styleId = attributes.getString(TITLE_STYLE);
            titleStyle = StyleCache.getInstance(this.activity).getStyle(styleId);

        } catch (JSONException e) {
        }
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        // loadItem must come first. buildView walks displayedIndexes and reads userRecord, and it
        // also sets rightToLeft, which the heading below needs.
        loadItem();
        buildView();
        Label lbl = new Label(this.activity);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lbl.setLayoutParams(layoutParams);
        // Added at index 0 after the questions were built, so the description sits above them.
        this.addView(lbl, 0);
        lbl.setText(description);
        pageController.applyTextParams(pageWidth, this.pageHeight, lbl, titleStyle, layoutParams);
        if (rightToLeft)
            lbl.setGravity(Gravity.LEFT);
        // The text size is the style size plus the page's font offset: for example, 30 plus 4
        // gives 34 pixels.
        lbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleStyle.textSize + pageController.fontSize);
        // Only an unfinished attempt is timed. Timer.schedule reads timeOut as a delay in
        // milliseconds, and ExamTimeoutTask runs on the timer's own thread.
        if (userRecord.status <= 0 && timeOut > 0) {
            timer = new Timer();
            timer.schedule(new ExamTimeoutTask(this), timeOut);
        }
    }


    private void loadItem() {
        String tempString;
        try {
            JSONArray array = itemJson.getJSONArray(ITEM);
            // Only the first entry of items is used.
            currentItem = array.getJSONObject(0);

            tempString = currentItem.getString(TIME_NEED);
            timeNeed = IntParser.parseInt(tempString, 0);
            tempString = currentItem.getString(QUESTION_COUNT);
            questionCount = IntParser.parseInt(tempString, 0);
            tempString = currentItem.getString(INDEX_ID);
            indexId = IntParser.parseInt(tempString, 0);
            description = StyleFiles.getStringOr(currentItem, DESCRIPTION, "");
            tempString = currentItem.getString(TRUE_QUESTION_COUNT);
            trueQuestionCount = IntParser.parseInt(tempString, 0);
            tempString = currentItem.getString(TIME_OUT);
            timeOut = IntParser.parseInt(tempString, 0);

            questions = currentItem.getJSONArray("quetions");
            tempString = StyleFiles.getStringOr(currentItem, IS_LAST_TEST, "");
            // Only the exact string true makes this the last test; anything else, including the
            // default, gives false.
            isLastTest = tempString != null && tempString.compareTo("true") == 0;

            recordManager = TestRecordDao.getInstance(activity);
            // With no stored record a fresh TestRecord is used, and its status then decides the
            // mode.
            userRecord = recordManager.findByIndexId(String.valueOf(indexId));
            if (userRecord == null)
                userRecord = new TestRecord();

            if (userRecord.status > 0) {
                // The stored record keeps both lists as comma-joined text. Indexes 3,0,5 become
                // {3,0,5}, and the answers at the same positions give the chosen switch of each
                // displayed question.
                String[] items = userRecord.indexes.split(",");
                displayedIndexes = new int[items.length];
                int i = 0;
                for (String s : items) {
                    displayedIndexes[i++] = IntParser.parseInt(s, 0);
                }
                items = userRecord.answers.split(",");
                userAnswers = new int[items.length];
                i = 0;
                for (String s : items) {
                    userAnswers[i++] = IntParser.parseInt(s, 0);
                }
            } else {
                displayedIndexes = randomIndexes();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Drops the stored result, rewinds the page progress and reports the failure.
    static void resetAfterFailure(TestingView view, String message) {
        // With no parent page the stored result and progress are left as they are, but the failure
        // message is still posted, with a null fragment.
        PageFragment fragment = view.activity.getParentPage(view.pageController.getHost());
        if (fragment != null) {
            view.recordManager.delete(view.userRecord.id);
            LinkReporter progressDao = LinkReporter.getInstance(view.activity);
            ProgressRecord progress = progressDao.findProgress(fragment.pageId);
            // doneCount 0 with the index back at previousIndex sends the reader back to the row
            // before and restarts its waiting time from now.
            progress.index = progress.previousIndex;
            progress.startTime = System.currentTimeMillis();
            progress.doneCount = 0;
            progress.finished = false;
            progressDao.updateProgress(progress);
        }
        // The placeholder in msg_maximum_fail is replaced with 3, after the caller's message and a
        // space.
        String text = message + " "
                + view.activity.getString(StringIds.msg_maximum_fail).replace("\u061f\u061f\u061f", String.valueOf(3));
        view.activity.runOnUiThread(new ExamFailedRunnable(view, text, fragment));
    }

    private static boolean contains(int[] array, int i) {
        boolean isContained = false;
        for (int element : array) {
            if (element == i) {
                isContained = true;
                break;
            }
        }
        return isContained;
    }

    private void buildView() {
        LayoutInflater inflater = activity.getLayoutInflater();
        JSONArray array;
        JSONObject item;
        int qNum = 1;
        String title;

        try {
            // rightToLeft comes from the first question in the list, not the first displayed one,
            // and stays false when there are no questions.
            if (questions.length() > 0) {
                title = questions.getJSONObject(0).getString("Question");
                rightToLeft = StyleFiles.startsWithLetter(title);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        for (int index : displayedIndexes) {
            try {
                item = questions.getJSONObject(index);
                title = item.getString("Question");
                Label lbl = new Label(activity);
                LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lbl.setLayoutParams(layoutParams);
                this.addView(lbl);
                // qNum follows display order, so the labels read 1-, 2- and so on, whatever
                // question each one shows.
                lbl.setText(qNum + "-" + title);
                pageController.applyTextParams(pageWidth, pageHeight, lbl, titleStyle, layoutParams);
                lbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleStyle.textSize + pageController.fontSize);
                if (rightToLeft)
                    lbl.setGravity(Gravity.LEFT);
                array = item.getJSONArray("switches");

                RadioGroup radioGroup = new RadioGroup(activity);
                // The group is tagged with the question's position in the full list, not its
                // display number.
                radioGroup.setTag(index);


                // Read before the loop because item is reused for each switch below.
                int trueItemIndex = IntParser.parseInt(item.getString("TrueItemIndex"), 0);
                for (int i = 0; i < array.length(); i++) {
                    item = array.getJSONObject(i);


                    RadioButton switchView;
                    if (rightToLeft) {
                        switchView = new RadioButton(activity);
                    } else {
                        switchView = (RadioButton) inflater.inflate(LayoutIds.radio_right, null);
                    }

                    switchView.setLineSpacing(0, 1.5f);
                    // Choices of a finished attempt are shown but cannot be changed.
                    if (userRecord.status > 0)
                        switchView.setEnabled(false);
                    // userAnswers is in display order, so qNum - 1 finds this question's answer. A
                    // wrong chosen switch turns red and the correct one turns green: with answer 2
                    // and TrueItemIndex 1, switch 2 is red and switch 1 green. A correct choice
                    // only gets green.
                    if (userAnswers != null && userAnswers[qNum - 1] == i) {
                        switchView.setChecked(true);
                        if (trueItemIndex != i)
                            switchView.setBackgroundColor(0xccff2121);
                    }
                    if (userAnswers != null)
                        if (i == trueItemIndex)
                            switchView.setBackgroundColor(0xcc21ff21);


                    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                    switchView.setText(item.getString("SwitchTitle"));
                    radioGroup.addView(switchView);
                    pageController.applyTextParams(pageWidth, pageHeight, switchView, itemStyle, layoutParams);
                    pageController.computeSize(switchView, layoutParams, pageWidth, pageHeight, itemStyle);
                    switchView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemStyle.textSize + pageController.fontSize);
                    if (rightToLeft)
                        switchView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    switchView.setLayoutParams(layoutParams);
                }
                this.addView(radioGroup);
                // qNum grows only after a question is fully built, so a question that fails to
                // parse is skipped without a gap in the numbering or the answer positions.
                qNum++;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        final Button btn = new Button(activity);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        btn.setLayoutParams(layoutParams);
        int pad = IntParser.dpToPx(10, activity);
        layoutParams.bottomMargin = pad;
        layoutParams.leftMargin = pad;
        layoutParams.rightMargin = pad;
        btn.setGravity(Gravity.CENTER_HORIZONTAL);
        btn.setOnClickListener(saveClickListener);
        btn.setText(activity.getString(StringIds.save));
        btn.setTextColor(activity.getResources().getColor(ColorIds.default_button_text_color));
        btn.setGravity(Gravity.CENTER);
        btn.setTypeface(ContextUtil.loadTypeface(activity));
        btn.setBackgroundResource(DrawableIds.btn_bg);
        if (userRecord.status <= 0)
            addView(btn);
    }

    // Stores the answers (updating an existing record for the same index) and schedules the notification.
    static void saveResult(TestingView view, String message) {
        DbHelper.getInstance(view.activity).scheduleNotification(view.pageController.getPageId(), view.timeNeed,
                view.activity.getString(StringIds.msg_test_notification));
        view.userRecord.synced = false;
        TestRecordDao recordManager = view.recordManager;
        TestRecord record = view.userRecord;
        // Looking the record up by indexId means a second save of the same test updates the
        // existing row, taking its id, instead of adding another.
        Vector records = recordManager.query("indexId='" + record.indexId + "'");
        if (records != null && records.size() > 0) {
            record.id = ((TestRecord) records.elementAt(0)).id;
            recordManager.update(record);
        } else {
            record.id = recordManager.insert(record);
        }
        // A non-zero status also removes the page's DbHelper record and refreshes the parent page,
        // if there is one.
        if (view.userRecord.status != 0) {
            DbHelper.getInstance(view.activity).deleteRecord(view.pageController.getPageId());
            PageFragment fragment = view.activity.getParentPage(view.pageController.getHost());
            if (fragment != null) {
                fragment.refresh();
            }
        }
        // The result message is posted to the UI thread, so this method can be called from any
        // thread.
        view.activity.runOnUiThread(new ExamSavedRunnable(view, message));
    }

    /**
     * Initialized before the constructor body runs, so buildView can attach it to the save button.
     */
    private View.OnClickListener saveClickListener = new SubmitExamClickListener(this);

    // Picks questionCount distinct random question indexes.
    private int[] randomIndexes() {
        // With fewer questions than questionCount, questionCount itself is lowered to the number
        // of questions.
        int qLength = questions.length();
        if (qLength < questionCount)
            questionCount = qLength;
        int[] result = new int[questionCount];

        // Slots start at -1 so that index 0 does not look taken.
        for (int i = 0; i < result.length; i++) {
            result[i] = -1;
        }

        Random r;
        int j;
        // Slots fill from last to first, and each draw picks a random question; if it is taken,
        // the lowest unused index is used. With 5 questions and 3 slots, draws 2, 4 and 2 give
        // slot 2 = 2, slot 1 = 4 and then 0 for slot 0, so {0, 4, 2}. An unused index always
        // exists, because fewer slots than questions are filled at each step.
        for (int i = result.length - 1; i >= 0; i--) {
            r = new Random();
            j = r.nextInt(qLength);
            if (contains(result, j)) {
                for (j = 0; j < questions.length(); j++) {
                    if (!contains(result, j)) {
                        break;
                    }
                }
            }
            result[i] = j;
        }
        return result;
    }

}

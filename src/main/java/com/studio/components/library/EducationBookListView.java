/*
 * Shows a lesson list in which only the learner's current row opens. The current position is kept
 * in a ProgressRecord stored through LinkReporter under the page id. bind loads the rows and
 * creates a record at index 1 when none exists. It then steps from the saved index with advance(),
 * which skips section and "FAQ" rows and lets resolveCurrentItem hold back locked tests. Progress
 * moves forward when a passed test was stepped over, or when a row's wait time since startTime has
 * elapsed and doneCount is above zero. Later rows are then restyled and cut off, a test
 * notification may be scheduled, and super.bind runs. createItemView wires click listeners only on
 * the current row and the one after it, and adds a lock or marker icon.
 */
package com.studio.components.library;

import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.element.dialog.MessageDialog;
import com.base.utils.image.DrawableLoader;
import com.base.utils.number.IntParser;
import com.studio.FirstPage;
import com.studio.StringIds;
import com.studio.components.SectionListView;
import com.studio.data.DbHelper;
import com.studio.data.LinkReporter;
import com.studio.data.ProgressRecord;
import com.studio.data.TestRecord;
import com.studio.data.TestRecordDao;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleFiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EducationBookListView extends SectionListView {

	/**
	 * Read from attrs in bind and reported once bind finishes.
	 */
	String updateLink;
	/**
	 * Row that the learner may open next, moved by advance() and resolveCurrentItem().
	 */
	private int currentIndex;
	ProgressRecord progress;
	/**
	 * Wait in milliseconds read from the "activeTime" attribute of the row after the current one;
	 * it keeps its old value when that row is missing.
	 */
	long activeTime;

	public EducationBookListView(FirstPage context) {
		super(context);
	}

	/**
	 * Takes the next title from row index+1, child 0, attribute "text", or the "end" string when
	 * no such row exists. Example: index 1 in a four-row list reads row 2.
	 */
	final void updateTitle() {
		JSONObject attrs;
		int nextIndex = progress.index + 1;
		if (items != null && items.length() > nextIndex) {
			try {
				attrs = items.getJSONObject(nextIndex).getJSONArray("items").getJSONObject(0).getJSONObject("attributs");
				this.progress.nextTitle = attrs.getString("text");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			progress.nextTitle = page.getString(StringIds.end);
		}
	}

	final void updateProgressText(int n) {
		if (items != null) {
			if (items.length() > 0) {
				// Fraction of rows reached, e.g. n 2 in 4 rows gives String.valueOf(0.75f),
				// "0.75".
				this.progress.progressText = String.valueOf((float) (n + 1) / this.items.length());
			}
		}
	}

	/**
	 * Steps one row forward and resolves it; a locked or missing row returns false. A section row
	 * is stepped over once more, and then a "FAQ" row once. Example: from 1, a section at 2 and
	 * FAQ at 3 end at 4. At the last row the step reaches items.length(), the lookup fails and
	 * false is returned; nothing to step also returns true.
	 */
	private boolean advance() {
		JSONObject item;
		String isSection;
		try {
			if (this.items != null) {
				if (this.items.length() > this.currentIndex) {
					++this.currentIndex;
					Object[] objectArray = this.resolveCurrentItem();
					item = (JSONObject) objectArray[0];
					if (item == null) {
						return false;
					}
					isSection = StyleFiles.getStringOr(item, "isSection", "");
					if (isSection != null && isSection.compareTo("true") == 0) {
						++this.currentIndex;
						if (items.length() > this.currentIndex) {
							skipFaqSection();
						}
					} else {
						skipFaqSection();
					}
				}
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		return true;
		
	}

	/**
	 * Skips at most one row, the one whose attributs key is "FAQ".
	 */
	private void skipFaqSection() throws JSONException {
		JSONObject item = this.items.getJSONObject(this.currentIndex);
		JSONObject attrs = item.getJSONObject("attributs");
		String attr = StyleFiles.getStringOr(attrs, "key", "");
		if (attr != null && attr.compareTo("FAQ") == 0) {
			this.currentIndex++;
		}
	}

	/**
	 * True only for an existing row whose nextPageId starts with "ts", which marks a test row.
	 */
	private boolean hasTestAt(int n) {
		JSONObject item = null;
		if (this.items.length() > n) {
			try {
				item = this.items.getJSONObject(n);
			} catch (JSONException jSONException) {
			}
			try {
				item = item.getJSONObject("attributs");
			} catch (JSONException jSONException) {
			}
			String nextPageId = "";
			try {
				nextPageId = item.getString("nextPageId");
			} catch (JSONException jSONException) {
			}
			if (nextPageId.startsWith("ts")) {
				return true;
			}
		}
		return false;
	}

	// Returns the current item and the time left until its test opens; the item is null while it is locked
	final Object[] resolveCurrentItem() {
		JSONObject item = null;
		try {
			item = this.items.getJSONObject(this.currentIndex);
		} catch (JSONException jSONException) {
		}
		if (item == null) {
			return new Object[] { null, 0L };
		}
		JSONObject attrs = null;
		try {
			attrs = item.getJSONObject("attributs");
		} catch (JSONException jSONException) {
			jSONException.printStackTrace();
		}
		String nextPageId = "";
		nextPageId = StyleFiles.getStringOr(attrs, "nextPageId", nextPageId);
		// Test rows with a key are gated by their TestRecord: no record locks the row with zero
		// wait time.
		if (nextPageId.startsWith("ts")) {
			String testKey = "";
			testKey = StyleFiles.getStringOr(attrs, "key", testKey);
			if (testKey != null && testKey.length() > 0) {
				TestRecordDao testRecordDao = TestRecordDao.getInstance(page);
				TestRecord testRecord = testRecordDao.findByIndexId(testKey);
				if (testRecord == null) {
					return new Object[] { null, 0L };
				}
				if (testRecord != null && testRecord.status == 0) {
					String activeTimeText = StyleFiles.getStringOr(attrs, "activeTime", "");
					// Example: activeTime 60000 with a timestamp 20000 ms ago leaves 40000 ms,
					// shown in a dialog; a negative value still locks the row but shows nothing.
					long remaining = IntParser.parseLong(activeTimeText) + testRecord.timestamp - System.currentTimeMillis();
					if (remaining > 0L) {
						String message = page.getString(StringIds.msg_fail);
						// The placeholder in msg_fail is replaced by the formatted remaining time.
						message = message.replace("\u061f\u061f\u061f", IntParser.formatTime(remaining));
						MessageDialog dialog = new MessageDialog(page, message, "", null);
						dialog.show();
					}
					return new Object[] { null, remaining };
				}
				// Any other status counts as passed, so the row after the test becomes current; if
				// none exists the test row is kept as the item.
				++this.currentIndex;
				try {
					item = this.items.getJSONObject(this.currentIndex);
				} catch (JSONException jSONException) {
				}
			}
		}


		return new Object[]{item,0L};
	}

	@Override
	public final void bind(PageBuilder pageBuilder, JSONObject data, int width, int height, JSONObject attrs) {
		try {
			// A missing "items" array leaves items as it was.
			this.items = data.getJSONArray("items");
		} catch (JSONException jSONException) {
		}
		this.updateLink = StyleFiles.getStringOr(attrs, "updateLink", "");
		LinkReporter linkReporter = LinkReporter.getInstance(page);
		this.progress = linkReporter.findProgress(pageBuilder.getPageId());
		// A new record starts at row 1 with no completions. Its progress text uses n equal to
		// index+1, e.g. 3 of 6 rows gives "0.5".
		if (this.progress == null) {
			this.progress = new ProgressRecord();
			this.progress.startTime = System.currentTimeMillis();
			this.progress.pageId = pageBuilder.getPageId();
			this.progress.previousIndex = 1;
			this.progress.index = 1;
			this.progress.doneCount = 0;
			this.progress.finished = false;
			this.updateTitle();
			this.updateProgressText(this.progress.index + 1);
			this.progress.id = linkReporter.insertProgress(this.progress);
		}
		this.currentIndex = this.progress.index;
		boolean advanced = this.advance();
		// A passed quiz was stepped over: its openings counted for it, so progress moves onto it
		// and the row after it waits to be opened.
		if (advanced && this.currentIndex > this.progress.index + 1 && this.hasTestAt(this.progress.index + 1)) {
			// previousIndex takes the old index, which then grows by one, e.g. 3 becomes
			// previousIndex 3 and index 4.
			this.progress.previousIndex = this.progress.index++;
			this.progress.doneCount = 0;
			this.progress.startTime = System.currentTimeMillis();
			linkReporter.updateProgress(this.progress);
		}
		if (this.items != null) {
			try {
				String activeTimeText;
				JSONObject itemAttrs;
				// Throws when the current row or its attributs is absent, which skips the
				// restyling below.
				this.items.getJSONObject(this.currentIndex).getJSONObject("attributs");
				if (this.items.length() > this.currentIndex + 1) {
					JSONObject nextItem = this.items.getJSONObject(this.currentIndex + 1);
					itemAttrs = nextItem.getJSONObject("attributs");
					activeTimeText = "";
					activeTimeText = StyleFiles.getStringOr(itemAttrs, "activeTime", activeTimeText);
					this.activeTime = IntParser.parseLong(activeTimeText);
				}
				long now = System.currentTimeMillis();
				long deadline = this.activeTime + this.progress.startTime;
				// The deadline is activeTime after startTime. Example: startTime 1000 and
				// activeTime 5000 give 6000; at 7000 with doneCount 2, progress moves to
				// currentIndex and advance() runs again.
				if (advanced && deadline < now && this.progress.doneCount > 0) {
					this.progress.doneCount = 0;
					this.progress.startTime = now;
					this.progress.previousIndex = this.progress.index;
					this.progress.index = this.currentIndex;
					this.updateTitle();
					this.progress.finished = false;
					this.updateProgressText(this.progress.index + 1);
					linkReporter.updateProgress(this.progress);
					this.advance();
				}
				String noneStyle = "";
				noneStyle = StyleFiles.getStringOr(attrs, "noneStyle", noneStyle);
				String noneStyleTest = "";
				noneStyleTest = StyleFiles.getStringOr(attrs, "noneStyleTest", noneStyleTest);
				// Every row must have a non-empty "items" array here, or the loop stops at the
				// catch.
				for (int i = 0; i < this.items.length(); i++) {
					JSONObject row = this.items.getJSONObject(i);
					JSONArray jsonArray = row.getJSONArray("items");
					JSONObject firstChild = jsonArray.getJSONObject(0);
					if (i <= this.currentIndex) continue;
					itemAttrs = row.getJSONObject("attributs");
					String nextPageId = "";
					try {
						nextPageId = itemAttrs.getString("nextPageId");
					} catch (Exception exception) {
					}
					JSONObject childAttrs = firstChild.getJSONObject("attributs");
					// Rows after the current one get the disabled style, with a separate style for
					// test rows.
					if (nextPageId.startsWith("ts")) {
						childAttrs.put("style", noneStyleTest);
					} else {
						childAttrs.put("style", noneStyle);
					}
					// Rows beyond the next one lose their nextPageId and cannot be opened.
					if (i > this.currentIndex + 1) {
						row.getJSONObject("attributs").put("nextPageId", "");
					} else {
						// A notification is scheduled only for the next row when it is a test and
						// doneCount is above zero.
						if (i != this.currentIndex + 1 || !nextPageId.startsWith("ts") || this.progress.doneCount <= 0) continue;
						String testActiveTime = StyleFiles.getStringOr(itemAttrs, "activeTime", "");
						long testTime = IntParser.parseLong(testActiveTime);
						String message = page.getString(StringIds.msg_test_notification);
						DbHelper helper = DbHelper.getInstance(page);
						helper.scheduleNotification(nextPageId, testTime, message);
					}
				}
			}
			catch (JSONException jSONException) {
				jSONException.printStackTrace();
			}
		}
		// items is the array held in data, so the style and id changes above are already in the
		// data passed here.
		super.bind(pageBuilder, data, width, height, attrs);
		LinkReporter.report(this.updateLink, page);
	}

	@Override
	protected final View createItemView(int n) {
		JSONObject jsonObject = null;
		LinearLayout linearLayout = (LinearLayout) super.createItemView(n);
		View view = null;
		String pageId = "";
		try {
			// The clickable view is the first child of the row's first child.
			view = ((LinearLayout) linearLayout.getChildAt(0)).getChildAt(0);
			jsonObject = this.items.getJSONObject(n).getJSONObject("attributs");
			pageId = StyleFiles.getStringOr(jsonObject, "nextPageId", pageId);
		} catch (JSONException jSONException) {
			pageId = "";
		}
		String updateLink = StyleFiles.getStringOr(jsonObject, "updateLinkOnline", "");
		// The current row opens its page unless it has an "updateLinkOnline" value; the next row
		// gets BookListClickListener. All other rows get no click listener.
		if (n == this.currentIndex && pageId != null && pageId.length() > 0 && updateLink.length() <= 0) {
			view.setTag(pageId);
			view.setOnClickListener(new EducationPageClickListener(this, n));
		} else if (n == this.currentIndex + 1) {
			view.setTag(pageId);
			view.setOnClickListener(new BookListClickListener(this));
		}
		LinearLayout containerView = new LinearLayout(page);
		containerView.setOrientation(LinearLayout.HORIZONTAL);
		// Rows line up on the right.
		containerView.setGravity(Gravity.RIGHT);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT;
		linearLayout.setGravity(Gravity.RIGHT);
		containerView.addView(linearLayout);
		containerView.setLayoutParams(layoutParams);
		boolean isSection = this.isSectionAt(n);
		linearLayout.setLayoutParams(params);
		// Test and section rows get no icon.
		if (this.hasTestAt(n) || isSection) {
			containerView.setGravity(Gravity.RIGHT);
			return containerView;
		}
		ImageView lockView = new ImageView(this.page);
		int dpSize = 15;
		// Rows after the current one show a 15 dp lock; the current and earlier rows show a 5 dp
		// marker.
		if (n > this.currentIndex) {
			lockView.setImageBitmap(DrawableLoader.loadFromAssets("lock.png", this.page));
		} else {
			lockView.setImageBitmap(DrawableLoader.loadFromAssets("class_ziro.png", this.page));
			dpSize = 5;
		}
		int dp = IntParser.dpToPx(dpSize, this.page);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(dp, dp);
		// Left margin is half of 10 dp.
		imageParams.leftMargin = IntParser.dpToPx(10, this.page) / 2;
		imageParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		lockView.setLayoutParams(imageParams);
		containerView.addView(lockView);
		containerView.setGravity(Gravity.RIGHT);
		return containerView;
	}
}

package com.studio.components;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose section header rows stay pinned at the top while their rows scroll under them; the
 * next header pushes the pinned one up. Rows whose view type the adapter reports as pinned are
 * headers.
 */
public class PinnedSectionListView extends ListView {

	/** The scroll listener set by the caller; PinnedSectionScrollListener passes events on to it. */
	OnScrollListener onScrollListener;
	private final DataSetObserver dataObserver = new PinnedSectionDataObserver(this);
	/** The header drawn over the top of the list, or null. */
	ItemHolder pinnedSection;
	/** How far the pinned header is pushed up by the next one (0 or less). */
	int pinnedOffset;

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(new PinnedSectionScrollListener(this));
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (getAdapter() != null)
			getAdapter().unregisterDataSetObserver(dataObserver);
		if (adapter != null)
			adapter.registerDataSetObserver(dataObserver);
		clearPinnedSection();
		super.setAdapter(adapter);
	}

	static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
		return adapter instanceof PinnedSectionAdapter && ((PinnedSectionAdapter) adapter).isItemPinned(viewType);
	}

	/**
	 * The header at or above position, or -1 when there is none.
	 */
	int findSectionPosition(int position) {
		ListAdapter adapter = getAdapter();
		for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--)
			if (isPinnedViewType(adapter, adapter.getItemViewType(i)))
				return i;
		return -1;
	}

	/**
	 * Pins the header at sectionPosition; a header among the visible rows below it pushes it up.
	 */
	void pinSection(int sectionPosition, int firstVisible, int visibleCount) {
		if (pinnedSection == null || pinnedSection.position != sectionPosition) {
			ItemHolder section = new ItemHolder();
			section.view = getAdapter().getView(sectionPosition, null, this);
			section.position = sectionPosition;
			section.id = getAdapter().getItemId(sectionPosition);
			section.view.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			section.view.layout(0, 0, section.view.getMeasuredWidth(), section.view.getMeasuredHeight());
			pinnedSection = section;
		}
		pinnedOffset = 0;
		for (int i = Math.max(firstVisible, sectionPosition + 1); i < firstVisible + visibleCount; i++) {
			if (isPinnedViewType(getAdapter(), getAdapter().getItemViewType(i))) {
				View next = getChildAt(i - firstVisible);
				pinnedOffset = Math.min(0, next.getTop() - getPaddingTop() - pinnedSection.view.getHeight());
				break;
			}
		}
		invalidate();
	}

	void clearPinnedSection() {
		pinnedSection = null;
		invalidate();
	}

	/**
	 * Pins again the header of the first visible row, as after a change of the data.
	 */
	void refreshPinnedSection() {
		clearPinnedSection();
		ListAdapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0)
			return;
		int first = getFirstVisiblePosition();
		int section = findSectionPosition(first);
		if (section >= 0)
			pinSection(section, first, getChildCount());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// the pinned header was measured for the old width
		post(new PinnedSectionRefresher(this));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedSection != null) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			pinnedSection.view.draw(canvas);
			canvas.restore();
		}
	}
}

package com.base.element.listviewdragable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows can be moved and swiped away. A long press picks a row up (it turns pale) and
 * lifting the finger drops it at the row under the finger; a sideways swipe over a third of the
 * width removes the row. The listeners make the change in the data.
 */
public class DragSortListView extends ListView implements AdapterView.OnItemLongClickListener {

	private DropListener dropListener;
	private RemoveListener removeListener;
	/** The row picked up, or INVALID_POSITION. */
	private int dragPosition = INVALID_POSITION;
	private float downX;
	private float downY;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(this);
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	public void setRemoveListener(RemoveListener listener) {
		removeListener = listener;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		dragPosition = position;
		view.setAlpha(0.5f);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			// the list, not the page around it, scrolls under the finger
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (dragPosition != INVALID_POSITION && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			int from = dragPosition;
			dragPosition = INVALID_POSITION;
			getChildAt(from - getFirstVisiblePosition()).setAlpha(1f);
			if (action == MotionEvent.ACTION_UP)
				dropListener.onMove(from, rowAt(event.getY()));
		} else if (action == MotionEvent.ACTION_UP && isSwipe(event)) {
			// the swiped row is not also tapped
			event.setAction(MotionEvent.ACTION_CANCEL);
			removeListener.onSwipe(pointToPosition((int) downX, (int) downY));
		}
		return super.onTouchEvent(event);
	}

	private boolean isSwipe(MotionEvent event) {
		float dx = Math.abs(event.getX() - downX);
		return removeListener != null && dx > getWidth() / 3 && dx > 2 * Math.abs(event.getY() - downY)
				&& pointToPosition((int) downX, (int) downY) != INVALID_POSITION;
	}

	/** The row at height y; above the rows the first shown, below them the last. */
	private int rowAt(float y) {
		int i = 0;
		while (i < getChildCount() - 1 && getChildAt(i).getBottom() < y)
			i++;
		return getFirstVisiblePosition() + i;
	}
}

package com.base.element.calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.base.element.calendar.widget.adapters.NumericWheelAdapter;

/**
 * A column of numbers with the current one in the middle band. Dragging moves it one item per item
 * height, a fling moves it further; a cyclic wheel runs on past its ends.
 */
public class WheelView extends LinearLayout {

	/** Items shown: the current one and this many on each side. */
	private static final int SIDE_ITEMS = 1;

	private NumericWheelAdapter adapter;
	private boolean cyclic;
	private int currentItem;
	private final GestureDetector gestureDetector;
	private final Paint bandPaint = new Paint();
	/** Drag distance not yet turned into whole items. */
	float scrolled;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		bandPaint.setColor(0x332196F3);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
	}

	public void setViewAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		showItems();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * A cyclic wheel wraps index into its range; any other wheel stops at its first or last item.
	 */
	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		if (cyclic)
			index = ((index % count) + count) % count;
		else
			index = Math.max(0, Math.min(count - 1, index));
		currentItem = index;
		showItems();
	}

	/** Height of one item, or 0 before layout. */
	int getItemHeight() {
		return getChildCount() == 0 ? 0 : getHeight() / getChildCount();
	}

	/** Shows the current item between its neighbours; places past a non-cyclic end stay empty. */
	private void showItems() {
		removeAllViews();
		if (adapter == null)
			return;
		int count = adapter.getItemsCount();
		for (int i = currentItem - SIDE_ITEMS; i <= currentItem + SIDE_ITEMS; i++) {
			int index = cyclic ? ((i % count) + count) % count : i;
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
			if (index >= 0 && index < count) {
				addView(adapter.getItem(index, this), lp);
			} else {
				addView(new LinearLayout(getContext()), lp);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			scrolled = 0;
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int itemHeight = getItemHeight();
		canvas.drawRect(0, itemHeight * SIDE_ITEMS, getWidth(), itemHeight * (SIDE_ITEMS + 1), bandPaint);
		super.dispatchDraw(canvas);
	}
}

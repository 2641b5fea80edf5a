package com.base.element.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Wraps a list adapter and lets each row fade in the first time the list shows it.
 */
public class ListAdapterWrapper extends BaseAdapter {

	private final ListAdapter adapter;
	private ListHelper listHelper;

	public ListAdapterWrapper(ListAdapter adapter) {
		this.adapter = adapter;
	}

	/** The list this wrapper feeds; the helper watches its rows. */
	public void setListView(ListView listView) {
		listHelper = new ListHelper(listView);
	}

	public ListHelper getListHelper() {
		return listHelper;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = adapter.getView(position, convertView, parent);
		if (listHelper != null)
			listHelper.show(position, view);
		return view;
	}

	/**
	 * Remembers the last row the list has shown; a row past it fades in.
	 */
	public static class ListHelper {

		private final ListView listView;
		private int lastShown = -1;

		ListHelper(ListView listView) {
			this.listView = listView;
		}

		/** Starts from the rows the list shows now: only rows after them fade in. */
		public void initialize() {
			lastShown = listView.getLastVisiblePosition();
		}

		void show(int position, View view) {
			if (position <= lastShown)
				return;
			lastShown = position;
			AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
			fadeIn.setDuration(300);
			view.startAnimation(fadeIn);
		}
	}
}

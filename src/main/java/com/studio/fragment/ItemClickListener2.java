package com.studio.fragment;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {

	final PageFragment owner;

	private ItemClickListener2(
			PageFragment owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is ignored; it only selects this constructor over the private one.
	 */
	ItemClickListener2(
			PageFragment owner, byte unused) {
		this(owner);
	}

	@Override
	public final void onItemClick(
			AdapterView<?> parent, View view,
			int position, long id) {
		// Passes on the list position only; the view and row id are ignored.
		owner.selectItem(position);
	}
}

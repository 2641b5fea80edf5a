/*
 * Forwards a tap on a drawer list row to the owning fragment, passing the row's position to
 * selectItem.
 */
package com.studio.fragment;

import android.view.View;
import android.widget.AdapterView;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {

	final PageFragment owner;

	DrawerItemClickListener(
			PageFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(
			AdapterView<?> parent, View view,
			int position, long id) {
		owner.selectItem(position);
	}
}

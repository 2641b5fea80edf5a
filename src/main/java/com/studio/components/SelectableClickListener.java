/*
 * Routes a tap on a selectable list label. In selection mode it toggles the cell as
 * ItemLongClickListener does, but leaves the lock as it is; otherwise it passes the tap to the
 * adapter's plain click listener.
 */
package com.studio.components;

import android.view.View;

final class SelectableClickListener implements View.OnClickListener {
	final AppListAdapter adapter;
	private final int position;
	private final CellSelector selection;
	private final String text;

	SelectableClickListener(AppListAdapter adapter,int position,CellSelector selection,String text) {
		this.adapter=adapter;
		this.position=position;
		this.selection=selection;
		this.text=text;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.listView.selectionLocked) {
            selection.setColumn((int)((Label)view).tag);
            selection.setListView(adapter.listView);
            selection.setAnchorView(view);
			selection.setLabel(text);
			selection.setRow(position);
			selection.toggleSelection();
			adapter.listView.selectionHistory = selection.getSelectedItems();
			AppListView.refreshSelection(adapter.listView);

		} else{
			adapter.itemClickListener.onClick(view);
		}
	}
}

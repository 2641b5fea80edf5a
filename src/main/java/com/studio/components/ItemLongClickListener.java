/*
 * Starts or extends multi-cell selection when a list label is long-pressed.
 */
package com.studio.components;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
	final AppListAdapter adapter;
	private final int position;
	private final CellSelector selection;
	private final String text;

	ItemLongClickListener(AppListAdapter adapter,int position,CellSelector selection,String text) {
		this.adapter=adapter;
		this.position=position;
		this.selection=selection;
		this.text=text;
	}

	@Override
	public final boolean onLongClick(View view) {
        // Without a share style, returning false leaves the long press unconsumed.
        if(adapter.listView.shareStyle==null){
            return false;
        }

        // The label's tag holds its column index, set by AppListAdapter.
        selection.setColumn((int)((Label)view).tag);
        selection.setListView(adapter.listView);
        selection.setAnchorView(view);
        selection.setLabel(text);
        selection.setRow(position);
        selection.toggleSelection();
        adapter.listView.selectionHistory=selection.getSelectedItems();
        // Locking makes later taps toggle cells through SelectableClickListener and stops
        // AdapterClickListener from acting on them.
        adapter.listView.selectionLocked=true;
        AppListView.refreshSelection(adapter.listView);
		return true;
	}


}

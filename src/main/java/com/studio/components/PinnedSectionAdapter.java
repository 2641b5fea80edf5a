package com.studio.components;

import android.widget.ListAdapter;

/**
 * Adds isItemPinned to ListAdapter, so pinned-section lists can ask about each position.
 */
public interface PinnedSectionAdapter extends ListAdapter {
	public boolean isItemPinned(int position);
}

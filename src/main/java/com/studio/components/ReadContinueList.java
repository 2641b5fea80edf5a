/*
 * A SortableList of reading-history entries backed by the ReadHistoryStore singleton. Each row
 * shows the entry's title with alternating even and odd styles. Clicking a row opens a
 * PageFragment for the entry's page and carries its last scroll type. Removal deletes the entry by
 * id. Renumbering writes the list's current order back to the store as positions.
 */
package com.studio.components;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.utils.storage.PendingItem;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.data.ReadHistoryItem;
import com.studio.data.ReadHistoryStore;
import com.studio.fragment.PageBuilder;
import com.studio.fragment.PageFragment;
import com.studio.media.TextStyle;

import java.util.Vector;

public class ReadContinueList  extends SortableList{
    ///////////
    // Creation
    /////////
    public ReadContinueList(FirstPage c, PageBuilder views, 
			TextStyle evenStyle, TextStyle oddStyle, String key)
	{
		// The store is passed to the base class, which keeps it as its TableStore for loading and
		// for renumberItems.
		super(c, views, ReadHistoryStore.getInstance(c), evenStyle, oddStyle, key);
	}

	@Override
	protected final void removeItem( PendingItem pendingItem )
	{
		// The adapter's items must be ReadHistoryItem instances; any other PendingItem throws
		// ClassCastException here.
		ReadHistoryItem item = (ReadHistoryItem) pendingItem;
		ReadHistoryStore.getInstance(page).delete( item.id );
	}

	@Override
	protected final View getRowView(int position, View convertView) 
	{
		 View panel = convertView;
		   
		 // Recycle
		 if (convertView == null) {
			 // Inflated only when the list offers no recycled row to reuse.
			 panel = page.getLayoutInflater().inflate(LayoutIds.sortable_row_bookmark, null);
		 }
		 
		 ReadHistoryItem item = (ReadHistoryItem) adapter.getItemAt( position );

		 
		 TextView titleLabel = (TextView) panel.findViewById(ViewIds.tvTitle);
		 titleLabel.setText( item.title );
		 
		// Apply styles only to new views
		if (convertView == null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLabel.getLayoutParams();
			// With evenStyle null, even rows fall through to oddStyle; with oddStyle null, odd
			// rows get no styling.
			if (evenStyle != null && ((position % 2) == 0)) {
				fragmentHost.applyBackground(panel, evenStyle);
				// The style is copied and its background made transparent, so the label does not
				// repaint over the panel background and the shared style stays unchanged.
				TextStyle copy = evenStyle.copy();
				copy.backgroundColor = Color.TRANSPARENT;
				fragmentHost.applyTextStyle(getWidth(), getHeight(), titleLabel,
						params, copy);
			} else {
				if (oddStyle != null) {
					fragmentHost.applyBackground(panel, oddStyle);
					TextStyle copy = oddStyle.copy();
					copy.backgroundColor = Color.TRANSPARENT;
					fragmentHost.applyTextStyle(getWidth(), getHeight(),
							titleLabel, params, copy);
				}
			}

			// Text size comes from evenStyle, odd rows included; without evenStyle the odd
			// style's size stays.
			if (evenStyle != null)
				titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						evenStyle.textSize);
		}

		ImageView removeButton =  (ImageView) panel.findViewById( ViewIds.remove );
		// remember relation panel index and allow adapter remove the item
		removeButton.setTag( position );
		removeButton.setOnClickListener( clickListener );

		 return panel;
	}

	//////////////////
	// Events
	///////////////////


	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		ReadHistoryItem item = (ReadHistoryItem) adapter.getItemAt( position );
		// Opens a new fragment for the entry's pageId rather than reusing an open page.
		PageFragment frag = new PageFragment( item.pageId , page );

		/////////////
		// If this is an old page - it can jump to past position
		/////////////////
		frag.navigator.lastReadScrollType = item.lastReadScrollType;

		/////////////
		// Show the page
		////////////
		page.pushFragment(frag);
	}

	@Override
	protected final void renumberItems()
	{
        ReadHistoryItem updatedItem;
        int position = 0;
        // The cast is unchecked; positions run 0 to n-1 in vector order, and each item is written
        // to the store separately.
        for( PendingItem item : (Vector<PendingItem>) items )
        {
            updatedItem = (ReadHistoryItem) item;
            updatedItem.position = position;
            store.update( updatedItem );
            position++;
        }
	}
}

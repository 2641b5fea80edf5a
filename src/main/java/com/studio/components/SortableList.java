/*
 * An abstract LinearLayout that hosts a drag-sortable list inflated from favorite_layout and fed
 * by a SortableListAdapter. Subclasses supply the row views, item removal and renumbering against
 * the TableStore passed in. Dragging to reorder, swiping to remove and tapping a row's delete
 * button are handled by DragReorderListener, SwipeRemoveListener and DeleteClickListener, each
 * built with this list. The constructor ends by starting a background thread running
 * LoadItemsTask.
 */
package com.studio.components;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.base.element.listviewdragable.DragSortListView;
import com.base.element.listviewdragable.DropListener;
import com.base.element.listviewdragable.RemoveListener;
import com.base.utils.storage.TableStore;
import com.base.utils.storage.PendingItem;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.fragment.PageBuilder;
import com.studio.media.TextStyle;

import java.util.Vector;

/////////////////////////////////////////// SORTABLE LISTVIEW WITH DELETE ABILITIES //////

public abstract class SortableList extends LinearLayout implements
		AdapterView.OnItemClickListener {
	///////////////////////////////
	/////////// Data
	/////////////////////

	protected FirstPage page;
	protected PageBuilder fragmentHost;
	/**
	 * Fixed at construction; subclasses use it to write changes such as new positions.
	 */
	protected final  TableStore store;

	/**
	 * A raw Vector; renumberItems walks it in its current order to assign positions.
	 */
	protected Vector items;
	protected SortableListAdapter adapter;
	public TextStyle evenStyle;
	protected TextStyle oddStyle;
	
	String key;

	//////////
	// Deletion support vars
	//////////////
	protected android.view.View.OnClickListener clickListener = new DeleteClickListener( this );

	//////////
	// Drag/Drop support vars
	//////////////

	private DragSortListView dragList;
	/**
	 * Field initializers run before the constructor body, so both listeners exist when they are
	 * attached to dragList.
	 */
	private DropListener dropListener = new DragReorderListener( this );
	private RemoveListener dragListener = new SwipeRemoveListener(this);

	///////////
	// Creation
	/////////
	public SortableList(FirstPage c, PageBuilder views, 
			final TableStore room, TextStyle evenStyle, TextStyle oddStyle, String key)
	{
		super(c);

		page = c;
		fragmentHost = views;
		store = room;
		this.evenStyle = evenStyle;
		this.oddStyle = oddStyle;
		this.key = key;

		LinearLayout.LayoutParams favlayout = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		favlayout.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		setLayoutParams(favlayout);

		// Inflated without a parent and then added as this layout's only child.
		dragList = (DragSortListView) c.getLayoutInflater().inflate(
				LayoutIds.favorite_layout, null);
		dragList.setDropListener(dropListener);
		dragList.setRemoveListener(dragListener);
		this.setGravity(Gravity.TOP);
		this.addView(dragList);
		dragList.setOnItemClickListener(this);
	
		// getContext() returns the page passed to super, so the adapter and the rows share one
		// context.
		adapter = new SortableListAdapter( this, getContext() );
		dragList.setAdapter(adapter);

		dragList.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
		// A transparent selector, so tapping a row draws no highlight.
		dragList.setSelector( new ColorDrawable(Color.TRANSPARENT) );
	
		// Started last, after the adapter is attached, so LoadItemsTask runs off the UI thread
		// against a fully built list.
		Thread thread = new Thread( new LoadItemsTask( this ) );
		thread.start();
	}

	//////////////////////////////////
	// Must implement
	/////////////////////////////////
	protected abstract void removeItem( PendingItem item );
	/**
	 * Gets the row index and a recycled view, which is null when a new row must be inflated.
	 */
	protected abstract View getRowView( int position, View convertView);
	/**
	 * Runs after the order changes and must write each item's new position to the store.
	 */
	protected abstract void renumberItems();

	/**
	 * A no-op by default; subclasses override it to respond to row taps.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{

	}
}

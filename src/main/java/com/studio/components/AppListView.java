/*
 * A ListView page element that shows the JSON "items" array through an AppListAdapter, with row
 * styles resolved from StyleCache. The constructor stores the page, and setup must run before the
 * other methods are used: it wires the click listener, records the builder and grid cell, turns
 * off the nearest LockableScrollView ancestor and creates the adapter. Clicks record a selected
 * position, show the bars through the AutoHideScrollListener and drop any last-read target.
 * setSelection instead clears the chosen-cell history and the CellSelector overlay.
 */
package com.studio.components;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.base.element.view.LockableScrollView;
import com.studio.FirstPage;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListView extends ListView
	implements AdapterView.OnItemClickListener
{

	public AppListView(FirstPage context)
	{
		super(context);
		hideColumnIndex = -1;
		lastReadPosition = -1;
		selectionHistory = new LinkedList();
		freezeImages = false;
		page = context;
		setSelector(new ColorDrawable(Color.TRANSPARENT));
		styleHelper = new CellSelector(page);
	}

	final void clearLastRead()
	{
		pageFragment.searchHighlight = null;
		// Clears both the pending search hit and the scroll type set by setLastReadScrollType; -1
		// means there is no row to go back to.
		lastReadScrollType = 0;
		lastReadPosition = -1;
	}

	/**
	 * The search hit is drawn: later layouts no longer scroll back to it.
	 */
	static void refreshHighlight(AppListView list)
	{
		list.lastReadPosition = -1;
	}

	/**
	 * Keeps the list locked for choosing cells exactly while any cell is chosen.
	 */
	static void refreshSelection(AppListView list)
	{
		list.selectionLocked = list.selectionHistory.size() > 0;
	}

	public final int getHideColumnIndex()
	{
		return hideColumnIndex;
	}

	public final void setup(PageBuilder builder, JSONObject json, int column, int row)
	{
		setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
		setScrollingCacheEnabled(false);
		setAnimationCacheEnabled(false);
		setSmoothScrollbarEnabled(true);
		setOnItemClickListener(this);
		selectedPosition = -1;
		pageFragment = builder;
		gridColumn = column;
		gridRow = row;
		// Walks up the parents to the nearest LockableScrollView and turns its scrolling off. The
		// walk stops at the first parent that is not a View, and the list must already have a
		// parent when setup runs.
		View parent = (View)getParent();
		do
		{
			if (LockableScrollView.class.isAssignableFrom(parent.getClass()))
			{
				((LockableScrollView)parent).setScrollingEnabled(false);
				break;
			}
			if (parent.getParent() == null || !View.class.isAssignableFrom(parent.getParent().getClass()))
				break;
			parent = (View)parent.getParent();
		} while(true);
		try
		{
			// Without an "items" array, items stays null.
			items = json.getJSONArray("items");
		}
		catch (JSONException e) { }
		adapter = new AppListAdapter(this);
		setAdapter(adapter);
		// With a search highlight, the hit's row is kept and the list scrolls to it after
		// layout.
		if (builder.searchHighlight != null)
		{
			lastReadPosition = builder.searchHighlight.row;
			if (builder.searchHighlight != null)
				getViewTreeObserver().addOnGlobalLayoutListener(new LastReadPositionListener(this));
		}
	}

	public final void loadItemStyles(JSONObject attributes)
	{

		// Only a contentMod of exactly "freezeImages" sets the flag, and nothing here clears it
		// again.
		if(StyleFiles.getStringOr(attributes, "contentMod", "").compareTo("freezeImages") == 0 )
		{
			freezeImages = true;
		}
		try
		{
			JSONArray json = attributes.getJSONArray("itemStyles");
			int length = json.length();
			itemStyles = new TextStyle[length];
			StyleCache cache = StyleCache.getInstance(page);
			// Each entry is a style name or inline JSON resolved by StyleCache.getStyle, so an
			// unknown name leaves a null slot.
			for (int i = 0; i < length; i++)
			{
				itemStyles[i] = cache.getStyle(json.getString(i));
			}
		}
		catch (JSONException e)
		{
			return;
		}
		try
		{
			JSONArray json = attributes.getJSONArray("alterItemStyles");
			int length = json.length();
			alterItemStyles = new TextStyle[length];
			StyleCache cache = StyleCache.getInstance(page);
			for (int i = 0; i < length; i++)
			{
				alterItemStyles[i] = cache.getStyle(json.getString(i));
			}
		}
		catch (JSONException e)
		{
			return;
		}
	}

	@Override
	public int getSelectedItemPosition()
	{
		return selectedPosition;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// This position, not the ListView's own selection, is what getSelectedItemPosition
		// returns.
		selectedPosition = position;
		// scrollListener is set only through setOnScrollListener, so one must be installed before
		// the first click.
		scrollListener.showBars(page);
		clearLastRead();
	}

	public void setHideColumnIndex(int index)
	{
		hideColumnIndex = index;
		// adapter is created in setup, so this must not run before it.
		adapter.notifyDataSetChanged();
	}

	public void setLastReadScrollType(int scrollType)
	{
		lastReadScrollType = scrollType;
		// Each call adds one more ScrollByListener to the view tree observer.
		getViewTreeObserver().addOnGlobalLayoutListener(new ScrollByListener(this));
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l)
	{
		super.setOnScrollListener(l);
		// The cast throws ClassCastException for any listener that is not an
		// AutoHideScrollListener, after super has already stored it.
		this.scrollListener = (AutoHideScrollListener)l;
	}

	@Override
	public void setSelection(int index)
	{
		// Does not call the ListView version, so the list is not moved to index. The null check
		// covers any call made before the constructor has assigned selectionHistory.
		selectionLocked = false;
		if (selectionHistory != null)
		{
			selectionHistory.clear();
			styleHelper.clearOverlay();
		}
		selectedPosition = index;
	}

	public void setShareStyle(TextStyle shareStyle) {
		this.shareStyle = shareStyle;
		// The CellSelector receives the same TextStyle object, so both see any later change to it.
		styleHelper.settings = shareStyle;
	}

	FirstPage page;
	public BaseAdapter adapter;
	PageBuilder pageFragment;
	TextStyle itemStyles[];
	TextStyle alterItemStyles[];
	JSONArray items;
	int gridColumn;
	int gridRow;
	TextStyle shareStyle;
	AutoHideScrollListener scrollListener;
	int selectedPosition;
	int lastReadScrollType;
	int hideColumnIndex;
	public TextStyle hoverStyle;
	public TextStyle selectedStyle;
	int lastReadPosition;
	protected LinkedList selectionHistory;
	public boolean selectionLocked;
	CellSelector styleHelper;
	boolean freezeImages;
}

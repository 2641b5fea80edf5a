/*
 * Tracks a multi-cell selection in a table list and offers it for sharing. The caller sets row,
 * column, label and the list view, then calls toggleSelection, which adds that cell to a linked
 * list or removes it. Selecting the first cell adds a share icon to the activity's root layout.
 * Removing the last cell unlocks the list and removes the icon. Pressing the icon sorts the
 * selection by row and column and shares the labels joined by spaces.
 */
package com.studio.components;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.utils.number.IntParser;
import com.studio.AnimIds;
import com.studio.FirstPage;
import com.studio.media.TextStyle;

import java.util.Collections;
import java.util.LinkedList;

public final class CellSelector implements AdapterView.OnItemClickListener
{    
    private static CellSelector instance = null;

    /**
     * Holds SelectedCell objects, at most one per row and column pair, because toggleSelection
     * removes an existing match instead of adding a second one.
     */
    private LinkedList selectedItems;

    /**
     * Must be set before the first cell is selected; its icon size, margins and background shape
     * the share icon.
     */
    public TextStyle settings;

    FirstPage activity;

    private AppListView listView;

    private View anchorView;

    private String label;

    private int row;
  
    private int column;

    private ImageView overlayView;

    public CellSelector(FirstPage act)
    {
		activity = act;
		selectedItems = new LinkedList();
		instance = this;
	}

    /**
     * Linear search that returns the list index of the cell at (frow, fcolumn), or -1 when that
     * cell is not selected.
     */
    public final int findSelectedIndex(int frow, int fcolumn)
    {
		int index = -1;
		
		for (int i = 0; i < selectedItems.size(); i++)
        {
			if (((SelectedCell) selectedItems.get(i)).column == fcolumn && ((SelectedCell) selectedItems.get(i)).row == frow)
            {
				index = i;
				
				break;
            }
		}
		
		return index;
    }

    public final void toggleSelection()
    {
		// listView must be set through setListView before this call; its adapter redraws the rows
		// at the end.
		BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
		int index = findSelectedIndex(row, column);

        if (index >= 0)
        {
			selectedItems.remove(index);
			
			if (selectedItems.size() == 0)
            {
				// Clearing the last cell sets the list's selectionLocked back to false and removes
				// the share icon.
				listView.selectionLocked = false;

                clearOverlay();
			}
		}
        else
        {
			SelectedCell cell = new SelectedCell(this, column, row, label);
			
			// Only the first selection creates the icon; later selections reuse it.
			if (selectedItems.size() == 0)
            {
				ImageView imgToggler = new ImageView(activity);
				
				// The icon size is given in dp and converted to pixels for this screen.
				int size = IntParser.dpToPx(settings.getIconSize(), activity);
				
				RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(size, size);
				
				ivParams.leftMargin = settings.getMarginLeft(0);
				
				ivParams.topMargin = settings.getMarginTop(0);
				
				ivParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				
				imgToggler.setBackgroundDrawable(settings.getBackgroundDrawable(activity));
				
				imgToggler.setLayoutParams(ivParams);
				
				Animation animWelcome = AnimationUtils.loadAnimation(activity, AnimIds.slide_in_left);
				
				imgToggler.startAnimation(animWelcome);
				
				activity.getRootLayout().addView(imgToggler);
				
				imgToggler.setOnClickListener(new SelectionShareClickListener(this));

                overlayView = imgToggler;
			}
			
			// The cell is added after the empty check, because that check decides whether the icon
			// is built.
			selectedItems.add(cell);
		}
		
		adapter.notifyDataSetChanged();
    }

    public final void setRow(int r)
    {
		row = r;
	}

    public final void setAnchorView(View v)
    {
		anchorView = v;
	}

	public final void setListView(AppListView view)
    {
		listView = view;
	}

    public final void setLabel(String text)
    {
		label = text;
	}

    public final LinkedList getSelectedItems()
    {
		return selectedItems;
	}

    public final void setColumn(int c)
    {
		column = c;
	}

    public final void clearOverlay()
    {
        if (overlayView != null)
        {
            Animation animWelcome = AnimationUtils.loadAnimation(activity, AnimIds.slide_out_left);

            overlayView.startAnimation(animWelcome);

            activity.getRootLayout().removeView(overlayView);

            // Clearing the field lets the next first selection build a new icon.
            overlayView = null;
        }
    }

    protected final String buildSelectionText()
    {
		String text = "";

        // Sorting reorders the stored list itself, so selectedItems stays in row and column order
        // afterwards.
        Collections.sort(selectedItems, new CellComparator(this));

		for (int index = 0; index < selectedItems.size(); index++)
        {
			// Each label is followed by one space, so labels A and B give "A B ".
			text = text + ((SelectedCell) selectedItems.get(index)).label + " ";
		}
		
		return text;
	}

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
		// Paints the clicked row blue; this does not change the selection list.
		view.setBackgroundColor(Color.BLUE);
	}
}

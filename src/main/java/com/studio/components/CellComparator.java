/*
 * Sort order for SelectedCell entries, used by CellSelector.buildSelectionText so the shared
 * labels follow the table's reading order.
 */
package com.studio.components;

import java.util.Comparator;

/**
 * Orders cells by row and then by column.
 */
final class CellComparator implements Comparator
{
	final CellSelector owner;
	
	CellComparator(CellSelector cellSelector)
    {
		owner = cellSelector;
	}

	public final int compare(Object obj, Object obj2)
    {
		int result = -1;

		SelectedCell cell1 = (SelectedCell) obj;

		SelectedCell cell2 = (SelectedCell) obj2;

		// In the same row the lower column comes first, so (2,1) sorts before (2,3).
		if (cell1.row == cell2.row)
        {
			if (cell1.column < cell2.column)
            {
				result = -1;
			}
            else
            {
				result = 1;
			}
		}
        else if (cell1.row < cell2.row)
        {
			result = -1;
		}
        else
        {
			result = 1;
		}
		
		return result;
	}
}

/*
 * One selected table cell: its row, its column and the label text that is shared for it.
 */
package com.studio.components;

public final class SelectedCell
{
    final CellSelector owner;

	public String label;

	public int row;

    public int column;
	
	public SelectedCell(CellSelector cellSelector, int col, int row, String label)
    {
        this.owner = cellSelector;

        this.column = col;

        this.row = row;

        this.label = label;
    }
}

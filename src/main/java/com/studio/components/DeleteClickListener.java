/*
 * Asks for confirmation before deleting a row, and passes the clicked view to
 * ConfirmDeleteListener, which reads the row position from its tag.
 */
package com.studio.components;

import android.view.View;

import com.studio.StringIds;

final class DeleteClickListener implements View.OnClickListener
{
	final SortableList sortableList;

    DeleteClickListener(SortableList layout)
    {
        sortableList = layout;
    }

	public final void onClick(View view)
    {
		sortableList.page.showConfirm(sortableList.page.getString(StringIds.confirm_delete), sortableList.page.getString(StringIds.app_name), new ConfirmDeleteListener(this, view));
	}
}

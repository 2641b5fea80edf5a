/*
 * Share icon handler that sends the selected cells' labels, sorted by row and column, through
 * AppHelper.share together with the app name.
 */
package com.studio.components;

import android.view.View;

import com.base.utils.app.AppHelper;
import com.studio.StringIds;

final class SelectionShareClickListener implements View.OnClickListener
{
	final CellSelector selector;
	
	SelectionShareClickListener(CellSelector selector)
    {
		this.selector = selector;
	}

	@Override
	public void onClick(View v)
    {
		AppHelper.share(selector.activity, selector.activity.getString(StringIds.app_name), "", selector.buildSelectionText());
	}
}

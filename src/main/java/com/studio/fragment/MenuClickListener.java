/*
 * Click listener that asks the builder's host to show its boxing menu.
 */
package com.studio.fragment;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {

	final PageBuilder owner;
	
	MenuClickListener(PageBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.host.showBoxingMenu();
	}

}

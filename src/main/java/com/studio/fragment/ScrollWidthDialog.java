/*
 * Message dialog that widens its scroll view to 70% of the display width after the base class
 * builds its views. For example, a 720 px display gives 504 px.
 */
package com.studio.fragment;

import android.content.Context;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.base.element.dialog.DialogButtonListener;
import com.base.element.dialog.MessageDialog;
import com.studio.ViewIds;

final class ScrollWidthDialog extends MessageDialog {
	
	final ShareClickListener owner;

	ScrollWidthDialog(ShareClickListener owner, Context context,
			String message, String title, DialogButtonListener buttonAction) {
		super(context, message, title, buttonAction);
		this.owner = owner;
	}

	@Override
	protected final void setupViews() {

		super.setupViews();

		ScrollView svDialog = (ScrollView) findViewById(ViewIds.svDialog);

		// If the layout has no svDialog view, the dialog keeps its default width.
		if (svDialog != null) {

			Display display = owner.owner.activity.getWindowManager()
					.getDefaultDisplay();

			// The cast requires the scroll view's parent to be a LinearLayout.
			LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) svDialog
					.getLayoutParams();

			linearLayoutParams.width = (int) (display.getWidth() * 0.7);
			svDialog.setLayoutParams(linearLayoutParams);

		}
	}

}

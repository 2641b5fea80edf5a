/*
 * Shows a dialog with the clicked view's tag text as its message and a share prompt as its title.
 * The main button is relabelled Share, and its callback shares the text.
 */
package com.studio.fragment;

import android.view.Gravity;
import android.view.View;

import com.base.element.dialog.MessageDialog;
import com.studio.StringIds;

final class ShareClickListener implements View.OnClickListener {

	final PageBuilder owner;

	ShareClickListener(PageBuilder owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// The view's tag must be non-null; its string form is the text shown and later shared.
		final String shareText = view.getTag().toString();

		String msg = owner.activity
				.getString(StringIds.share_message);

		MessageDialog messageDlg = new ScrollWidthDialog(this,
				owner.activity, shareText, msg,
				new ShareDialogCallback(this, view));

		messageDlg.button.setText(owner.activity
				.getString(StringIds.share));

		// Makes the dialog's left button visible alongside the Share button.
		messageDlg.leftButton.setVisibility(View.VISIBLE);
		messageDlg.messageView.setGravity(Gravity.RIGHT);

		messageDlg.show();
	}
}

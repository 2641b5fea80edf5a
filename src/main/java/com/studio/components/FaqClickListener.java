/*
 * Closes the FAQ dialog, then asks the dialog's fragment to download the dialog's update link
 * under the name "faq" plus the fragment's page id.
 */
package com.studio.components;

import android.view.View;

final class FaqClickListener implements View.OnClickListener {
	final FaqDialog dialog;

	FaqClickListener(final FaqDialog instance) {
		dialog = instance;
	}

	public final void onClick(View v) {
		dialog.dismiss();
		dialog.fragment.downloadPage(dialog.updateLink, "faq" + dialog.fragment.getPageId(), false, null);
	}
}

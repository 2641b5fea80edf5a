/*
 * Cancelling the progress dialog sets the start listener's cancelled flag, which the background
 * search polls between steps.
 */
package com.studio.components;

import android.content.DialogInterface;

final class SearchCancelListener implements DialogInterface.OnCancelListener {
	final SearchStartClickListener listener;

	SearchCancelListener(final SearchStartClickListener instance) {
		listener = instance;
	}

	public final void onCancel(DialogInterface dialog) {
		listener.cancelled = true;
	}
}

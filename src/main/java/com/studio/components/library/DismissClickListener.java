/*
 * Cancel-button handler for a PayInfoDialog; it only dismisses the dialog, so the purchase
 * callback never runs.
 */
package com.studio.components.library;

import android.view.View;

/**
 * Cancel: closes the pay dialog.
 */
final class DismissClickListener implements View.OnClickListener {
    final PayInfoDialog dialog;

    DismissClickListener(PayInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

package com.studio.components.library;

import android.view.View;

/**
 * OK on a free item: the item is got at once.
 */
final class PurchaseConfirmClickListener implements View.OnClickListener {
    final PayInfoDialog dialog;

    PurchaseConfirmClickListener(PayInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.callback.onDialogConfirm(dialog);
    }
}

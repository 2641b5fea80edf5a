package com.studio.components.library;

import android.view.View;

import com.studio.purchase.PurchaseManager;

/**
 * OK on a priced item: a paid item is got, otherwise the market's payment for its key starts; a
 * payment that cannot start is told.
 */
final class PayClickListener implements View.OnClickListener {
    final PayInfoDialog dialog;

    PayClickListener(PayInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (PurchaseManager.isPurchased(dialog.key, dialog.key, dialog.activity)) {
            dialog.callback.onDialogConfirm(dialog);
        } else {
            try {
                PurchaseManager.getInstance().purchase(dialog.key, dialog.key);
            } catch (Exception e) {
                dialog.activity.showMessage(e.getMessage());
            }
        }
    }
}

package com.studio.components.library;

/**
 * Told when the user has got or bought the item of a pay dialog.
 */
interface PurchaseCallback {
    void onDialogConfirm(PayInfoDialog dialog);
}

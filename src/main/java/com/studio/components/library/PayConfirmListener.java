/*
 * A PurchaseCallback that keeps the item JSON and key given at construction and, on confirm,
 * passes both with the library to GridLibrary.startDownload.
 */
package com.studio.components.library;

import org.json.JSONObject;

/**
 * Closes the dialog before downloading this item from its link.
 */
final class PayConfirmListener implements PurchaseCallback {

    private final JSONObject itemJson;
    private final String key;
    final GridLibrary library;

    PayConfirmListener(GridLibrary library, JSONObject itemJson, String key) {
        this.library = library;
        this.itemJson = itemJson;
        this.key = key;
    }

    @Override
    public final void onDialogConfirm(PayInfoDialog dialog) {
        dialog.dismiss();
        GridLibrary.startDownload(library, itemJson, key);
    }
}

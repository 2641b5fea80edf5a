package com.studio.components.library;

import org.json.JSONObject;

/**
 * Closes the dialog before requesting the key for this item.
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
        GridLibrary.getKey(library, itemJson, key);
    }
}

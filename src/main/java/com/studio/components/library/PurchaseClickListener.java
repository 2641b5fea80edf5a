package com.studio.components.library;

import android.view.View;

import org.json.JSONException;

/**
 * A tap on a priced item of the download list shows its pay dialog; once the item is bought, it
 * is downloaded.
 */
final class PurchaseClickListener implements View.OnClickListener, PurchaseCallback {
    final LibraryListView listView;
    private int position;

    PurchaseClickListener(LibraryListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View v) {
        position = Integer.parseInt(v.getTag().toString());
        try {
            new PayInfoDialog(listView.page, listView.items.getJSONObject(position), this,
                    listView.priceStyle, listView.noneStyle, listView.fragmentHost).show();
        } catch (JSONException e) {
        }
    }

    @Override
    public final void onDialogConfirm(PayInfoDialog dialog) {
        dialog.dismiss();
        LibraryListView.requestPurchase(listView, position);
    }
}

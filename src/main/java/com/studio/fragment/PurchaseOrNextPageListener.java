/*
 * Opens the target page when the clicked element's product code counts as purchased, and otherwise
 * starts the purchase flow for that product and page. Both values come from the element's
 * attributs object, with empty-string defaults. If attributs is missing, the JSONException is
 * caught and nothing happens.
 */
package com.studio.fragment;

import android.view.View;

import com.studio.media.StyleFiles;
import com.studio.purchase.PurchaseManager;

import org.json.JSONException;
import org.json.JSONObject;

final class PurchaseOrNextPageListener implements View.OnClickListener {
    final PageBuilder owner;
    private final JSONObject jObject;

    PurchaseOrNextPageListener(PageBuilder owner, JSONObject jObject) {
        this.owner = owner;
        this.jObject = jObject;
    }

    @Override
    public final void onClick(View v) {
        try {
            JSONObject attributs = jObject.getJSONObject("attributs");
            String appPurchase = StyleFiles.getStringOr(attributs, "appurchase", "");
            String nextPage = StyleFiles.getStringOr(attributs, "nextPageId", "");

            if (PurchaseManager.isPurchased(appPurchase, nextPage, owner.firstPage)) {
                owner.openPage(nextPage);
            }
            else {
                try {
                    // Exceptions are printed and dropped, leaving the user on the current page.
                    PurchaseManager.getInstance().purchase(appPurchase, nextPage);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {

        }
    }
}

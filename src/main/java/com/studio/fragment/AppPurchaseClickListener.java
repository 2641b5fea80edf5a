/*
 * Opens the page named in the clicked element's attributes when its product already counts as
 * purchased. Otherwise it starts a purchase for that product and page through the shared
 * PurchaseManager. Missing keys fall back to empty strings. A missing attributs object ends the
 * click silently.
 */
package com.studio.fragment;

import android.view.View;

import com.studio.media.StyleFiles;
import com.studio.purchase.PurchaseManager;

import org.json.JSONException;
import org.json.JSONObject;

final class AppPurchaseClickListener implements View.OnClickListener {
    final PageBuilder owner;
    private final JSONObject jObject;

    AppPurchaseClickListener(PageBuilder owner, JSONObject jObject) {
        this.owner = owner;
        this.jObject = jObject;
    }

    @Override
    public final void onClick(View v) {
        try {
            JSONObject attributs = jObject.getJSONObject("attributs");
            String appPurchase = StyleFiles.getStringOr(attributs, "appurchase", "");
            String nextPage = StyleFiles.getStringOr(attributs, "nextPageId", "");

            if (!PurchaseManager.isPurchased(appPurchase, nextPage, owner.firstPage)) {
                try {
                    // Failures here are only logged, so the tap then has no visible effect.
                    PurchaseManager.getInstance().purchase(appPurchase, nextPage);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
                owner.openPage(nextPage);
        }
        catch (JSONException e) {

        }
    }
}

/*
 * Opens the Bazaar app's author collection for the key stored in the clicked element's attributes.
 * The intent is bound to the Bazaar package, so startActivity fails when that app is not
 * installed.
 */
package com.studio.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.studio.media.StyleFiles;

import org.json.JSONException;
import org.json.JSONObject;

final class BazaarCollectionClickListener implements View.OnClickListener {
    final PageBuilder owner;
    private final JSONObject jObject;


    BazaarCollectionClickListener(PageBuilder owner, JSONObject jObject) {
        this.owner = owner;
        this.jObject = jObject;
    }

    @Override
    public final void onClick(View v) {
        String key;
        try {
            JSONObject attributs = jObject.getJSONObject("attributs");
            // A missing key puts an empty author id into the link rather than raising an error.
            key = StyleFiles.getStringOr(attributs, "key", "");
        }
        catch (JSONException e) {
            return;
        }
        Intent bazaarIntent = new Intent("android.intent.action.VIEW");
        bazaarIntent.setData(Uri.parse("bazaar://collection?slug=by_author&aid=" + key));
        bazaarIntent.setPackage("com.farsitel.bazaar");
        owner.firstPage.startActivity(bazaarIntent);
    }
}

/*
 * Handles the phone-update reply. A "key" equal to "true" saves the phone and shows save_success.
 * An empty reply shows internet_error, and a non-JSON reply or one without "key" is shown as is.
 */
package com.studio.components.user;

import com.base.network.HttpResponse;
import com.base.utils.storage.PrefStore;
import com.studio.StringIds;
import com.studio.download.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

final class PhoneUpdateCallback implements ResponseListener {

    final PhoneUpdateClick owner;

    PhoneUpdateCallback(PhoneUpdateClick phoneUpdateClick) {
        owner = phoneUpdateClick;
    }

    public final void onRequestComplete(HttpResponse httpresponse, String msg) {
        httpresponse.close();
        if (msg != null && msg.length() > 0) {
            try {
                JSONObject jsonobject = new JSONObject(msg);
                if (jsonobject.getString("key").compareTo("true") == 0) {
                    PrefStore prefs = new PrefStore(owner.owner.activity);
                    // The phone is read from the field when the reply arrives, so an edit made
                    // while the request was pending is what gets stored.
                    prefs.put("phone",
                            owner.owner.phoneField.getText().toString());
                    owner.owner.activity.showMessage(
                            owner.owner.activity.getString(StringIds.save_success));
                }
            } catch (JSONException e) {
                owner.owner.activity.showMessage(msg);

            }
        } else {
            owner.owner.activity.showMessage(owner.owner.activity.getString(StringIds.internet_error));
        }
    }
}

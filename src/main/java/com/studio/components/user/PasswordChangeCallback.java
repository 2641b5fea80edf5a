/*
 * Handles the password-change reply. A "key" equal to "true" stores the new password, encoded with
 * IntParser.encode, and reports success. An empty reply shows internet_error, a non-JSON reply or
 * one without "key" is shown raw, and any other "key" value shows nothing.
 */
package com.studio.components.user;

import com.base.network.HttpResponse;
import com.base.utils.number.IntParser;
import com.base.utils.storage.PrefStore;
import com.studio.StringIds;
import com.studio.download.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordChangeCallback implements ResponseListener {

    final PasswordChangeClick owner;
    private final String password;

     PasswordChangeCallback(PasswordChangeClick passChange, String password) {
        owner = passChange;
        this.password = password;
    }

    public final void onRequestComplete(HttpResponse httpresponse, String msg) {
        httpresponse.close();
        if (msg != null && msg.length() > 0) {
            try {
                JSONObject jsonobject = new JSONObject(msg);
                if (jsonobject.getString("key").compareTo("true") == 0) {
                    PrefStore prefs = new PrefStore(owner.owner.activity);
                    // The raw password from the click is encoded here, matching the encoded value
                    // sent as newPassword.
                    prefs.put("password", IntParser.encode(password));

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

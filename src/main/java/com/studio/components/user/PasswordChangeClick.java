/*
 * Validates the change-password form of UserSettingsView and posts the request, doing nothing
 * unless StyleFiles.isLoggedIn reports a logged-in user. The email comes from the stored
 * "userName" and both passwords are sent encoded. PasswordChangeCallback gets the raw new password
 * and stores it once the server agrees.
 */
package com.studio.components.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.base.utils.number.IntParser;
import com.base.utils.storage.PrefStore;
import com.studio.StringIds;
import com.studio.media.StyleFiles;
import com.studio.download.BaseDownloader;
import com.studio.download.QueryParam;

import java.util.Vector;

import org.json.JSONException;

final class PasswordChangeClick implements OnClickListener {


    final UserSettingsView owner;

     PasswordChangeClick(UserSettingsView userview) {
        owner = userview;
    }

    public final void onClick(View arg0) {
        if (StyleFiles.isLoggedIn(owner.activity, true)) {
            String newPassword = owner.newPasswordField.getText().toString();
            String retypePassword = owner.retypePasswordField.getText().toString();
            // The mismatch check runs only when a new password was typed: new "abc" with retype
            // "abd" shows msg_retype_password. An empty new password skips this check and reaches
            // fill_form_please below.
            if (newPassword.length() > 0) {
                if (retypePassword.compareTo(newPassword) != 0) {
                    owner.activity.showMessage(owner.activity.getString(StringIds.msg_retype_password));
                    return;
                }
            }

            if (owner.oldPasswordField.getText().length() <= 0 || newPassword.length() <= 0) {
                owner.activity.showMessage(owner.activity.getString(StringIds.fill_form_please));
                return;
            }

            String updateLink = "";
            try {
                // A missing "updateLinkOnline" leaves the URL empty, and the request is still
                // sent.
                updateLink = owner.attributes.getString("updateLinkOnline");
            } catch (JSONException e) {

            }


            Vector params = new Vector();
            PrefStore prefs = new PrefStore(owner.activity);
            String email = prefs.get("userName");
            params.addElement(new QueryParam("email", email));
            params.addElement(new QueryParam("oldPassword", IntParser.encode(owner.oldPasswordField.getText().toString())));
            params.addElement(new QueryParam("newPassword", IntParser.encode(newPassword)));

            BaseDownloader downloader
                    = new BaseDownloader(updateLink,
                    1, owner.activity, new PasswordChangeCallback(PasswordChangeClick.this, newPassword), params);
            downloader.prepare();
            downloader.start();

        }
    }
}

/*
 * Sends the email and phone typed in UserSettingsView to the "updateLink" URL when a user is
 * logged in. PhoneUpdateCallback saves the phone once the server confirms.
 */
package com.studio.components.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.studio.StringIds;
import com.studio.media.StyleFiles;
import com.studio.download.BaseDownloader;
import com.studio.download.QueryParam;

import java.util.Vector;

import org.json.JSONException;

final class PhoneUpdateClick implements OnClickListener {

    final UserSettingsView owner;

    PhoneUpdateClick(UserSettingsView userview) {
        owner = userview;
    }

    public final void onClick(View arg0) {
        if (StyleFiles.isLoggedIn(owner.activity, true)) {
            // Requires a phone longer than 7 characters and an email longer than 3: "1234567" is
            // rejected and "12345678" passes. Failing either check shows fill_form_please.
            if (owner.phoneField.getText().length() > 7 && owner.emailField.getText().length() > 3) {
                String updateLink = "";
                try {
                    updateLink = owner.attributes.getString("updateLink");
                } catch (JSONException e) {

                }
                Vector params = new Vector();
                // The email comes from the form field, not from the stored user name.
                params.addElement(new QueryParam("email", owner.emailField.getText().toString()));
                params.addElement(new QueryParam("phone", owner.phoneField.getText().toString()));
                BaseDownloader downloader
                        = new BaseDownloader(updateLink, 1, owner.activity, new PhoneUpdateCallback(PhoneUpdateClick.this), params);
                downloader.prepare();
                downloader.start();
            } else {
                owner.activity.showMessage(owner.activity.getString(StringIds.fill_form_please));
            }
        }
    }
}

/*
 * Handles the login server's reply. A JSON user record is saved to preferences and then the key
 * page opens; anything else counts as a failed login. The clicked flag separates a button press,
 * which shows the error text, from the automatic login in the LoginView constructor, which instead
 * attaches the pager it left hidden.
 */
package com.studio.components.user;

import com.base.network.HttpResponse;
import com.base.utils.storage.PendingValue;
import com.base.utils.storage.PrefStore;
import com.studio.StringIds;
import com.studio.download.ResponseListener;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback implements ResponseListener {

    final LoginView owner;
    private final String userName;
    private final String password;
    private final boolean clicked;

    LoginCallback(LoginView loginView, String  email, String password,
                  boolean clicked) {
        owner = loginView;
        userName = email;
        this.password = password;
        this.clicked = clicked;

    }

    public final void onRequestComplete(HttpResponse httpresponse, String msg) {
        httpresponse.close();
        // A null body becomes "", so parsing fails through JSONException into the failure branch.
        if(msg == null){
            msg = "";
        }
        try {
            JSONObject jsonobject = new JSONObject(msg);
            PrefStore prefs = new PrefStore(owner.activity);

            Vector params = new Vector();
            // Any missing key throws JSONException before putAll, so nothing is saved unless all
            // four fields are present. userName and password are the values that were sent, not
            // values from the server.
            params.addElement(new PendingValue("firstName", jsonobject.getString("firstName")));
            params.addElement(new PendingValue("lastName", jsonobject.getString("lastName")));
            params.addElement(new PendingValue("userID", jsonobject.getString("userID")));
            params.addElement(new PendingValue("phone", jsonobject.getString("phone")));
            params.addElement(new PendingValue("userName", userName));
            params.addElement(new PendingValue("password", password));
            prefs.putAll(params) ;
            owner.openKeyPage();
        } catch (JSONException e) {
            if (clicked) {
                if (msg == null || msg.length() <= 0) {
                    msg = owner.activity.getString(StringIds.internet_error);
                }
                owner.activity.showMessage(msg);
            } else {
                // The automatic login in the constructor never attached the pager, so it is added
                // now on the UI thread to let the user log in by hand.
                owner.activity.runOnUiThread(new ShowPagerRunnable(LoginCallback.this));
            }

            PrefStore prefs = new PrefStore(owner.activity);
            String storeUser = prefs.get("userName");
            String storePass = prefs.get("password");
            // When the rejected credentials equal the stored pair, DeferredCallRunnable is posted
            // to the UI thread. An empty stored password never matches.
            if (storePass != null && storePass.length() > 0 &&
                    password.compareTo(storePass) == 0 && storeUser != null &&
                    userName.compareTo(storeUser) == 0) {

                owner.activity.runOnUiThread(new DeferredCallRunnable(LoginCallback.this));
            }
        }
    }
}

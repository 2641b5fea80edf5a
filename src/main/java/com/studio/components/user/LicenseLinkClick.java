/*
 * Opens the license page whose URL comes from the login view's "acceptLicense" attribute. A
 * missing attribute passes an empty string to AppHelper.openUrl.
 */
package com.studio.components.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.base.utils.app.AppHelper;
import com.studio.media.StyleFiles;

final class LicenseLinkClick implements OnClickListener {

	final LoginView owner;

     LicenseLinkClick(LoginView loginView) {
        owner = loginView;
    }
	
    public final void onClick(View arg0) {
        AppHelper.openUrl(StyleFiles.getStringOr(owner.attrs,
                "acceptLicense", ""), owner.activity);
	
	}

}

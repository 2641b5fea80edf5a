package com.studio.components.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.base.utils.intent.IntentUtil;
import com.studio.media.StyleFiles;

final class LicenseLinkClick implements OnClickListener {

	final LoginView owner;

     LicenseLinkClick(LoginView loginView) {
        owner = loginView;
    }
	
    public final void onClick(View arg0) {
        IntentUtil.openUrl(StyleFiles.getStringOr(owner.attrs,
                "acceptLicense", ""), owner.activity);
	
	}

}

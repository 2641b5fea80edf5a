/*
 * Opens a skype: link for the user name held in the view's tag. Any failure, such as no app to
 * handle the link or a missing tag, shows a message instead.
 */
package com.studio.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SkypeClickListener implements View.OnClickListener {
    final PageBuilder owner;

    SkypeClickListener(PageBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        try {
            String userName = v.getTag().toString();
            Intent sky = new Intent("android.intent.action.VIEW");
            sky.setData(Uri.parse("skype:" + userName));
            owner.firstPage.startActivity(sky);
        } catch (Exception e) {
            owner.firstPage.showMessage("Skype not exists");
        }
    }
}

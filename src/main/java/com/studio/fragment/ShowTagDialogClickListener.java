/*
 * Shows the tapped view's tag text in a text dialog over the owner's FirstPage; a view with no tag
 * throws on the string conversion.
 */
package com.studio.fragment;

import android.view.View;

import com.base.element.dialog.TextDialog;
import com.studio.FirstPage;

final class ShowTagDialogClickListener implements View.OnClickListener {
    final PageBuilder owner;

    ShowTagDialogClickListener(PageBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        String tag = v.getTag().toString();
        FirstPage page = owner.firstPage;
        TextDialog dialog = new TextDialog(page, tag);
        dialog.show();
    }
}

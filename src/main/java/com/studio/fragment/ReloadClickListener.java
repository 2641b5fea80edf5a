/*
 * Reloads the owner's current page view when its button is tapped.
 */
package com.studio.fragment;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final PageBuilder owner;

    ReloadClickListener(PageBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.pageView.reload();
    }
}

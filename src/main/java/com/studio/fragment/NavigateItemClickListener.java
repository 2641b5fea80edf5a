/*
 * Replaces the current page with the one whose id is the first entry of the view's string-array
 * tag. A null tag does nothing, the id "-" is skipped, and a null id still builds a fragment.
 */
package com.studio.fragment;

import android.view.View;

final class NavigateItemClickListener implements View.OnClickListener {
    final PageBuilder owner;

    NavigateItemClickListener(PageBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (v.getTag() == null)
            return;
        String pageId = ((String[]) v.getTag())[0];
        if (pageId == null || pageId.compareTo("-") != 0) {
            owner.firstPage.onBackPressed();
            PageFragment fragment = new PageFragment(pageId, owner.firstPage);
            owner.firstPage.showFragment(fragment);
        }
    }
}

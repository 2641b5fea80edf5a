/*
 * Shrinks page text by one step. It notifies the font listener first, resizes the content layout,
 * and refreshes the page. It then decrements the user's offset and saves it under userFontSize.
 */
package com.studio.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.base.utils.storage.PrefStore;

final class FontSizeDecreaseListener implements View.OnClickListener {
    final PageBuilder owner;

    FontSizeDecreaseListener(PageBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.fontChangeListener != null)
            owner.fontChangeListener.onFontChanging();
        LinearLayout contentView = owner.pageView.getContentLayout();
        int step = -1;
        owner.changeFontSize(contentView, step);
        if (owner.pageRefresher != null)
            owner.pageRefresher.refresh();
        owner.userFontSize--;
        (new PrefStore(owner.firstPage)).putInt("userFontSize", owner.userFontSize);
    }
}

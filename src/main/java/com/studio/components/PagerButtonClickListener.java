package com.studio.components;

import android.view.View;

final class PagerButtonClickListener implements View.OnClickListener {
    final DivPagerView pager;

    PagerButtonClickListener(DivPagerView pager) {
        this.pager = pager;
    }

    @Override
    public final void onClick(View view) {
        // jump to the tapped page in the middle of the repeated range
        int item = ((Integer) view.getTag()).intValue() + (pager.items.length() * 200) / 2;
        // The tag is the page index; e.g. 5 items and tag 2 give 2 + 500 = 502, which maps back to
        // item 2.
        pager.pager.setCurrentItem(item);
    }
}

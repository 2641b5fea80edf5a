/*
 * Supplies the pages of a ViewPager from the pager's JSON items, repeating the items so that one
 * item appears at many positions. Each page is a LinearLayout filled by the fragment's addElement
 * at the pager's column and row.
 */
package com.studio.components;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

final class DivPagerAdapter extends android.support.v4.view.PagerAdapter {
    final DivPagerView pager;


    public DivPagerAdapter(DivPagerView pager) {
        super();
        this.pager = pager;
    }

    // items are repeated so the pager can scroll endlessly
    @Override
    public final int getCount() {
        return pager.items == null ? 0 : pager.items.length() * 200;
    }

    @Override
    public final Object instantiateItem(View collection, int position) {
        LinearLayout layout = new LinearLayout(pager.getContext());
        layout.setGravity(Gravity.TOP | Gravity.CENTER);
        try {
            // Positions wrap onto the items: with 3 items, position 437 shows item 437 % 3 = 2.
            int idx = position % pager.items.length();
            JSONObject item = pager.items.getJSONObject(idx);
            int[] range = {pager.column, pager.row};
            pager.fragment.addElement(layout, range, item);
        } catch (JSONException e) {
        }

        ((ViewPager) collection).addView(layout, 0);
        return layout;
    }

    @Override
    public final void destroyItem(View collection, int position, Object view) {

        pager.pager.removeView((LinearLayout) view);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the layout itself as the page key, so a plain identity check
        // matches a view to its page.
        return view == object;
    }
}

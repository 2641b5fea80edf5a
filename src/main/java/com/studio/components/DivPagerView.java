/*
 * A swipeable pager element with a row of icons, one for each entry of the JSON "icons" array; the
 * icon for the current page shows its pressed look. createView builds the icons through the
 * PageBuilder, gives each its index as tag and one shared click listener, attaches a
 * DivPagerAdapter and jumps to a page far from zero. onPageSelected maps each pager position to an
 * item index by modulo, and applyIconStyle toggles the old and the new icon. Styles are kept per
 * name in styleCache, so repeated toggles act on the same object.
 */
package com.studio.components;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.base.element.view.LockableScrollView;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DivPagerView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private JSONArray icons;
    /**
     * Index of the icon now shown as current; it starts at 0, matching the icon marked in
     * createView.
     */
    private int currentIndex;
    private int startIndex;
    ViewPager pager;
    private LinearLayout iconLayout;
    private DivPagerAdapter pagerAdapter;
    PageBuilder fragment;
    int column;
    int row;
    /**
     * Maps a style name to the object returned by copy() on first use; later icons with that name
     * reuse that object.
     */
    Hashtable styleCache;
    JSONArray items;
    private FirstPage page;
    private View.OnClickListener iconClickListener;

    public DivPagerView(Activity activity) {
        super(activity);
        styleCache = new Hashtable();
        iconClickListener = new PagerButtonClickListener(this);
    }

    /**
     * Toggles an icon between its normal and pressed look by swapping the background image and
     * color pairs of its style, then reapplying the background; two calls on the same index cancel
     * out. The style name comes from the icon's "attributs" object, and on a JSON error the
     * exception is printed and nothing changes.
     */
    private void applyIconStyle(View iconView, int iconIndex) {
        try {
            JSONObject iconJson = icons.getJSONObject(iconIndex);
            JSONObject attributes = iconJson.getJSONObject("attributs");
            String styleName = attributes.getString("style");
            TextStyle iconStyle = (TextStyle)styleCache.get(styleName);
            if(iconStyle == null) {
                StyleCache styleCacheObj = StyleCache.getInstance(page);
                iconStyle = ((styleCacheObj.getStyle(styleName)).copy());
                styleCache.put(styleName, iconStyle);
            }
            if(iconStyle != null) {
                String tempBackgroundImage = iconStyle.backgroundImage;
                iconStyle.backgroundImage = iconStyle.pressBackgroundImage;
                iconStyle.pressBackgroundImage = tempBackgroundImage;
                int tempBackgroundColor = iconStyle.backgroundColor;
                iconStyle.backgroundColor = iconStyle.pressBackgroundColor;
                iconStyle.pressBackgroundColor = tempBackgroundColor;
                fragment.applyBackground(iconView, iconStyle);
            }
        } catch(JSONException exception) {
            exception.printStackTrace();
        }
    }

    public final View createView(Activity activity, JSONObject json, PageBuilder builder, int column, int row) {
        // getParent is read before this method adds anything, so an ancestor is found only if the
        // caller attached this view first; the nearest LockableScrollView found has its scrolling
        // turned off.
        View view = (View)getParent();
        while (view != null) {
            if (LockableScrollView.class.isAssignableFrom(view.getClass())) {
                ((LockableScrollView)view).setScrollingEnabled(false);
                break;
            }
            if (view.getParent() == null || !View.class.isAssignableFrom(view.getParent().getClass())) {
                break;
            }
            view = (View) view.getParent();
        }
        page = (FirstPage)activity;
        startIndex = 0;
        fragment = builder;
        this.column = column;
        this.row = row;
        try {
            items = json.getJSONArray("items");
        } catch(JSONException e) {
            // Missing arrays are replaced by empty ones.
            items = new JSONArray();
        }
        try {
            icons = json.getJSONArray("icons");
        } catch(JSONException e1) {
            icons = new JSONArray();
        }
        View pagerView = activity.getLayoutInflater().inflate(LayoutIds.menu_pager, null);
        iconLayout = (LinearLayout)pagerView.findViewById(ViewIds.llIcons);
        LinearLayout linearLayout = iconLayout;
        // The same grid cell is passed to addElement for every icon.
        int size[] = {
            this.column, this.row
        };
        for(int idx = 0; idx < icons.length(); idx++) {
            try {
                JSONObject iconObj = icons.getJSONObject(idx);
                View iconView = fragment.addElement(linearLayout, size, iconObj);
                iconView.setTag(idx);
                iconView.setOnClickListener(iconClickListener);
            } catch(JSONException exception) {
            }
        }
        // Marks icon 0 as current. onPageSelected swaps it back once another item is selected,
        // because currentIndex starts at 0.
        applyIconStyle(linearLayout.getChildAt(0), 0);
        pager = (ViewPager)pagerView.findViewById(ViewIds.pager);
        pagerAdapter = new DivPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0, true);
        addView(pagerView);
        // The listener is attached after the first setCurrentItem(0), so the jump below is the
        // first page change it receives.
        pager.setOnPageChangeListener(this);
        int itemCount = items.length();
        JSONObject attrsObj = null;
        try {
            attrsObj = json.getJSONObject("attributs");
        } catch(JSONException e) { }
        // For 5 items this gives 5 * 200 / 2 + 5 - 1 = 504, which onPageSelected maps to 504 % 5 =
        // 4, the last item.
        int currentPageItem = itemCount * 200 / 2 + itemCount - 1;
        if(attrsObj != null) {
            String mode = StyleFiles.getStringOr(attrsObj, "mode", "");
            if(mode != null && mode.compareTo("center") == 0) {
                // Center mode moves half the item count plus one further: for 5 items, 504 + 2 + 1
                // = 507, which maps to item 2.
                currentPageItem = itemCount / 2 + 1 + currentPageItem;
            }
        }
        pager.setCurrentItem(currentPageItem);
        return pagerView;
    }

    @Override
    public final void onPageSelected(int position) {
        // Icons are indexed the same way as items, so the icon count is expected to match the item
        // count.
        int newIndex = position % items.length();
        // The old icon is restored before the new one is marked; when both indexes are equal, the
        // two toggles leave that icon marked.
        applyIconStyle(iconLayout.getChildAt(currentIndex), currentIndex);
        applyIconStyle(iconLayout.getChildAt(newIndex), newIndex);
        currentIndex = newIndex;
    }

    @Override
    public final void onPageScrolled(int idx, float val, int pixels) { }

    @Override
    public final void onPageScrollStateChanged(int state) { }
    


}

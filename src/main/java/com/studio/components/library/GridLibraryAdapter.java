/*
 * Builds the library's grid cells from library.items. Each cell shows an item's attributs text and
 * src image, is sized from the library's column width and spacing, is styled with
 * library.itemStyle, is mirrored on the Y axis and is tagged with its position. Sizes and text
 * style are set only when a cell is inflated. A reused cell keeps them and only gets new text,
 * image, rotation, background and tag.
 */
package com.studio.components.library;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.picasso.OnlineImageView;
import com.base.utils.number.IntParser;
import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.media.StyleFiles;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backed by library.items, a JSON array, rather than ArrayAdapter's own storage.
 */
final class GridLibraryAdapter extends ArrayAdapter {
    final GridLibrary library;
    public GridLibraryAdapter(GridLibrary library) {
        // The row layout passed to ArrayAdapter is never used, because getView inflates its own
        // cells.
        super(library.page, android.R.layout.simple_list_item_1);
        this.library=library;
    }

    @Override
    public final int getCount() {
        // A null items array counts as empty, so the grid shows nothing before items load.
        return (library.items == null) ? 0 : library.items.length();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        JSONObject item = null;
        View v;
        OnlineImageView iv;
        TextView lbl;
        LinearLayout.LayoutParams layoutParams;
        AbsListView.LayoutParams cellLayoutParams;
        LinearLayout.LayoutParams parentLayoutParams;
        LinearLayout.LayoutParams lblLayoutParams;
        LinearLayout cell;
        try {
            // getJSONObject throws for a position that is out of range or not an object, which
            // leaves item and then attr null.
            item = library.items.getJSONObject(position);
        } catch (JSONException e) {
        }

        if (convertView != null) {
            v = (LinearLayout) convertView;
            iv = (OnlineImageView) v.findViewById(ViewIds.iv);
            lbl = (TextView) v.findViewById(ViewIds.lbl);
        } else {
            // Inflated with no parent, the root gets no layout params of its own, so the cell's
            // params are set explicitly below.
            v = (LinearLayout) library.page.getLayoutInflater()
                    .inflate(LayoutIds.grid_list_item, null);
            cellLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT);
            // With columnWidth 300 and spacing 10 the cell is 290 wide and 390 tall (1.3 times the
            // column width). The image is 300 minus 40 dp high and the label 210 wide.
            cellLayoutParams.width = library.columnWidth - library.spacing;
            cellLayoutParams.height = (int) (library.columnWidth * 1.3);
            v.setLayoutParams(cellLayoutParams);

            iv = (OnlineImageView) v.findViewById(ViewIds.iv);
            layoutParams = (LinearLayout.LayoutParams) v.findViewById(ViewIds.iv)
                    .getLayoutParams();
            layoutParams.height = library.columnWidth - IntParser.dpToPx(40, library.page);
            cell = (LinearLayout) v.findViewById(ViewIds.ivParent);
            parentLayoutParams = (LinearLayout.LayoutParams) cell.getLayoutParams();
            parentLayoutParams.width = cellLayoutParams.width;
            // The image's parent box takes the cell width and the image height.
            parentLayoutParams.height = layoutParams.height;
            cell.setLayoutParams(parentLayoutParams);

            lbl = (TextView) v.findViewById(ViewIds.lbl);
            lblLayoutParams = (LinearLayout.LayoutParams) lbl.getLayoutParams();
            lblLayoutParams.width = (int) (library.columnWidth * 0.7);
            lbl.setLayoutParams(lblLayoutParams);
            lbl.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    library.itemStyle.textSize);
            lbl.setTextColor(library.itemStyle.textColor);
            lbl.setTypeface(library.itemStyle.getTypeface(library.page));
        }
        JSONObject attr = null;
        try {
            if (item != null)
                attr = item.getJSONObject("attributs");
        } catch (JSONException e) {
        }

        lbl.setText(StyleFiles.getStringOr(attr, "text", ""));
        iv.setImageUrl(StyleFiles.getStringOr(attr, "src", ""));
        // Rotating 180 degrees about the Y axis mirrors each cell horizontally.
        v.setRotationY(180);
        v.setBackgroundDrawable(library.itemStyle.getBackgroundDrawable(library.page));
        v.setTag(position);
        return v;
    }
}

/*
 * Builds one list row for each entry of the list view's JSON items array. Each row is a vertical
 * LinearLayout holding one cell per column. Text columns become Label cells, "IMG:" columns become
 * image views, and a "LNK:" column makes the image before it open a link. Row and cell styles,
 * hover and alternate-row styling, the search highlight and multi-cell selection are all read from
 * fields of the owning AppListView, and the click listeners attached here lead back to that view.
 */
package com.studio.components;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.picasso.OnlineImageLoaderView;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

public final class AppListAdapter extends ArrayAdapter<Object> {
	final AppListView listView;
	/**
	 * One shared listener for plain taps; SelectableClickListener falls back to it when selection
	 * mode is off.
	 */
	View.OnClickListener itemClickListener = new AdapterClickListener(this);

	public AppListAdapter(AppListView listView) {
		super(listView.page, android.R.layout.simple_list_item_1);
		this.listView=listView;
	}

	@Override
	public final int getCount() {
		// A null items array gives an empty list rather than an error.
		return listView.items == null ? 0 : listView.items.length();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is built on every call and convertView is never reused, so every style and
		// listener is applied fresh each time.
		LinearLayout linearLayout = new LinearLayout(listView.page);
		AbsListView.LayoutParams linearLayoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(linearLayoutParams);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// The row at the selected position uses hoverStyle when one exists; every other row, and
		// all rows when hoverStyle is null, use selectedStyle.
		if (listView.getSelectedItemPosition() == position && listView.hoverStyle != null) {
			listView.pageFragment.styleLayout(linearLayout, listView.hoverStyle);
			listView.pageFragment.computeLayoutSize(linearLayout, linearLayoutParams, listView.gridColumn,
					listView.gridRow, listView.hoverStyle);
			PageBuilder.styleLayoutParams(linearParams, listView.hoverStyle);
		} else {
			listView.pageFragment.styleLayout(linearLayout, listView.selectedStyle);
			listView.pageFragment.computeLayoutSize(linearLayout, linearLayoutParams, listView.gridColumn,
					listView.gridRow, listView.selectedStyle);
			PageBuilder.styleLayoutParams(linearParams, listView.selectedStyle);
		}
		// Only the first row gets a spacer Label whose height equals the host font size, and only
		// when that size has been changed and is above zero.
		if (position <= 0) {
			int hostFontSize = 0;
			if (listView.pageFragment.isFontSizeChanged())
				hostFontSize = listView.pageFragment.getHostFontSize();
			if (hostFontSize > 0) {
				Label lbl = new Label(listView.page);
				linearLayout.addView(lbl);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.height = hostFontSize;
				lbl.setLayoutParams(params);

			}
		}
		// A position whose entry is not an array leaves item null, and the row is returned with
		// its styling but no cells.
		JSONArray item = null;
		try {
			item = listView.items.getJSONArray(position);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (item != null) {
			ImageView lastImage = null;
			for (int i = 0; i < item.length(); i++) {
				// The column at hideColumnIndex gets no cell, but the indices used for styles and
				// tags still count it.
				if(i == listView.hideColumnIndex)continue;
				// A column that cannot be read as a string stays empty and, like an empty string,
				// adds no cell.
				String text = "";
				try {
					text = item.getString(i);
				} catch (JSONException e) {

				}				
				
				if (text.length() > 0) {
					// a link entry makes the preceding image clickable
					if (text.startsWith("LNK:") && lastImage != null) {
						lastImage.setTag(text);
						lastImage.setOnClickListener(new LinkClickListener(this));
						continue;
					}
					View view = new Label(listView.page);
					if (text.startsWith("IMG:")) {
						view = new OnlineImageLoaderView(listView.page);
						lastImage = (ImageView) view;
					}
					linearLayout.addView(view);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					view.setLayoutParams(params);
					TextStyle textStyleElem = null;
					// Odd rows prefer alterItemStyles: row 3, column 1 uses alterItemStyles[1] if
					// set, otherwise itemStyles[1]; even rows use itemStyles only.
					if (listView.alterItemStyles != null && listView.alterItemStyles[i] != null && (position % 2) != 0)
						textStyleElem = listView.alterItemStyles[i];
					else if (listView.itemStyles != null && listView.itemStyles[i] != null)
						textStyleElem = listView.itemStyles[i];
					// Set on every cell first; image cells and selectable labels replace it
					// further down.
					view.setOnClickListener(itemClickListener);
					if (text.startsWith("IMG:") && textStyleElem != null) {
						linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						text = text.replace("IMG:", "");
						if (new File(StyleFiles.getCacheDir(listView.page) + text).exists())
							text = "file://" + StyleFiles.getCacheDir(listView.page) + text;
						else
							text = "assets://" + text;
						// The height is written onto the style object itself, so every later use
						// of this column's style also sees 80%.
						textStyleElem.height = "80%";
						listView.pageFragment.applyTextParams(listView.gridColumn, listView.gridRow, view,
								textStyleElem, params);
						OnlineImageLoaderView imageView = (OnlineImageLoaderView) view;
						imageView.setImageUrl(text);
						// The tag holds the final URL, which ImageClickListener passes on to the
						// full-screen viewer.
						imageView.setTag(text);
						if (!listView.freezeImages)
							imageView.setOnClickListener(new ImageClickListener(this));

					} else if (Label.class == view.getClass()) {
                        // The column index goes into the label's tag, where the long-click and
                        // selectable listeners read it back.
                        final CellSelector selector = listView.styleHelper;
                        ((Label)view).tag=i;
                        Label label = ((Label) view);
                        label.setText(text);
						listView.pageFragment.applyTextParams(listView.gridColumn, listView.gridRow, label,
								textStyleElem, params);
						// Text starting with a letter is aligned left; any other text keeps the
						// alignment that applyTextParams set.
						if (text.trim().length() > 0 && StyleFiles.startsWithLetter(text))
							label.setGravity(Gravity.LEFT);
						label.style=textStyleElem;
						// With userFontSize, the size is the style's textSize plus the fragment's
						// fontSize, in pixels.
						if (textStyleElem != null && textStyleElem.userFontSize) {
							label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									textStyleElem.textSize + listView.pageFragment.fontSize);
						}
						// Only the cell whose row and column match the search highlight is marked,
						// and the list view is then refreshed for it.
						if (listView.pageFragment.searchHighlight != null
								&& position == listView.pageFragment.searchHighlight.row
								&& i == listView.pageFragment.searchHighlight.column) {
							listView.pageFragment.highlightText(label);
							AppListView.refreshHighlight(listView);
						}
						
			            // A cell already in the selector's selection gets the share style's
			            // background; other cells are set to transparent.
			            if(selector.findSelectedIndex(position, i)>=0){
			                view.setBackgroundColor(listView.shareStyle.backgroundColor);
			            } else
							view.setBackgroundColor(Color.parseColor("#00000000"));
						view.setOnLongClickListener(new ItemLongClickListener(this,position,selector,text));
						// With a share style, a tap goes through SelectableClickListener, which
						// toggles selection in selection mode and otherwise forwards to
						// itemClickListener.
						if (listView.shareStyle != null)
							view.setOnClickListener(new SelectableClickListener(this,position, selector,text));
						}
				}
			}
		}
		return linearLayout;
	}
}

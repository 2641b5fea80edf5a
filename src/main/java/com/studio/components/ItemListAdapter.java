/*
 * Builds list rows from a Vector of NamedItem entries, choosing one of three row kinds for each
 * item: an image header, a blank spacer, or an inflated row with text and an icon. The constructor
 * converts the row height and the page size to pixels once, and PageBuilder.computeSize then fills
 * each row's layout params from those values. Backgrounds come from each item's own TextStyle,
 * while text colour comes from the style shared by the whole adapter.
 */
package com.studio.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.device.ContextUtil;
import com.base.utils.number.IntParser;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.fragment.PageBuilder;
import com.studio.media.TextStyle;

import java.util.Vector;

public final class ItemListAdapter extends ArrayAdapter {
	private Vector items;
	private int itemSize;
	private FirstPage activity;
	private PageBuilder sizer;
	private TextStyle style;
	/**
	 * Page size in pixels, computed in the constructor from the activity's page width and height
	 * and passed to computeSize for every row.
	 */
	int pageWidth;
	int pageHeight;

	public ItemListAdapter(FirstPage context, Vector items, TextStyle style,
			PageBuilder sizer, int itemSize) {
		super(context, LayoutIds.master_drawer_list_item);
		pageWidth = 0;
		pageHeight = 0;
		this.activity = context;
		this.items = items;
		this.style = style;
		this.sizer = sizer;
		// The row height is converted once here, so getView can use it directly as a pixel height.
		this.itemSize = IntParser.toPixels(itemSize, context);
		pageWidth = IntParser.toPixels(context.getPageWidth(), context);
		pageHeight = IntParser.toPixels(context.getPageHeight(), context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		// Each call builds a new view and ignores the recycled one, so every row is created fresh.
		NamedItem item = (NamedItem) items.get(index);
		TextStyle settings = item.settings;
		View selected;
		// An item whose value is "header" becomes a full-width image row whose height is itemSize
		// and whose background comes from the item's own settings.
		if ((item.value).equals("header")) {
			selected = new ImageView(activity);
			ImageView imageView = (ImageView) selected;
			imageView.setBackgroundDrawable(settings
					.getBackgroundDrawable(activity));
			TextStyle layout = new TextStyle();
			layout.setWidth("100%");
			layout.backgroundImage = ((NamedItem) items.get(index)).settings.backgroundImage;
			android.widget.AbsListView.LayoutParams lp = new android.widget.AbsListView.LayoutParams(
					0, itemSize);
			sizer.computeSize(imageView, lp, pageWidth, itemSize, layout);
			imageView.setLayoutParams(lp);
		} else if (item.name == null || item.name.length() <= 0
				|| item.name.compareTo("null") == 0) {
			// Items whose name is null, empty or the literal text "null" become blank TextViews,
			// sized exactly like header rows.
			TextView tv = new TextView(activity);
			selected = tv;
			tv.setBackgroundDrawable(settings.getBackgroundDrawable(activity));
			TextStyle layout = new TextStyle();
			layout.setWidth("100%");
			layout.backgroundImage = ((NamedItem) items.get(index)).settings.backgroundImage;
			android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(
					0, itemSize);
			sizer.computeSize(tv, params, pageWidth, itemSize, layout);
			tv.setLayoutParams(params);
		} else {
			// Every other item inflates the list item layout and fills its text1 and img1 views.
			LayoutInflater vi = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(LayoutIds.master_drawer_list_item, parent,
					false);
			LinearLayout baseView = (LinearLayout) view;
			TextView textView = (TextView) baseView.findViewById(ViewIds.text1);
			// A text colour of 0 counts as unset, so the layout's default colour stays in place.
			if (style.textColor != 0) {
				textView.setTextColor(style.textColor);
			}
			Typeface face = ContextUtil.getTypeface(activity);
			textView.setTypeface(face);
			// The size is set in raw pixels, as the shared text size multiplied by
			// ContextUtil.fontScale.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ContextUtil
					.getTextSize(activity)
					* ContextUtil.fontScale);
			ImageView v = (ImageView) baseView.findViewById(ViewIds.img1);
			textView.setText(item.name);
			v.setBackgroundDrawable(settings.getBackgroundDrawable(activity));
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v
					.getLayoutParams();
			sizer.computeSize(v, lp, pageHeight, pageWidth, settings);
			v.setLayoutParams(lp);
			selected = baseView;
		}
		return selected;
	}
}

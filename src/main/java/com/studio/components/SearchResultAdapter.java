/*
 * Shows search results as rows of styled text in which each query hit is coloured, italic and
 * slightly larger. The background search keeps appending to the shared results vector, but the row
 * count comes from selectedIndex. That value is changed only by tasks on the UI thread together
 * with notifyDataSetChanged, so the list never reports rows it has not yet been told about.
 */
package com.studio.components;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.studio.FirstPage;

final class SearchResultAdapter extends SearchViewAdapter {
	SearchResultAdapter(final SearchView v, final FirstPage p) {
		super(v, p);
	}

	/**
	 * Wraps a single TextView in a LinearLayout, applies the item style, builds the spans from the
	 * state's highlights, and tags the row with its SearchState.
	 */
	private View buildView(SearchState state, int index) {
		ViewGroup result = new LinearLayout(searchView.page);
		result.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView textView = new TextView(searchView.page);
		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(param1);
		textView.setLineSpacing(0, 1.5f);
		result.addView(textView);
		// Rows alternate styles: even positions use itemStyle and odd positions use
		// alternateItemStyle.
		if (index % 2 == 0) {
			searchView.fragmentHost.applyTextParams(0, 0, textView,
					searchView.itemStyle, param1);
		} else {
			searchView.fragmentHost.applyTextParams(0, 0, textView,
					searchView.alternateItemStyle, param1);
		}
		SpannableString spannable = new SpannableString(state.label);
		// An exception while adding spans, such as offsets past the label's end, stops the loop
		// and keeps the spans already set.
		try {
			int i = 0;
			while (i < state.items.size()) {
				SearchHighlight highlight = (SearchHighlight) state.items
						.elementAt(i);
				// Every highlight is coloured, italic and 10% larger; bold is applied only when
				// set.
				spannable.setSpan(new ForegroundColorSpan(highlight.color),
						highlight.start, highlight.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				if (highlight.bold) {
					spannable.setSpan(new StyleSpan(Typeface.BOLD), highlight.start,
							highlight.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				spannable.setSpan(new StyleSpan(Typeface.ITALIC), highlight.start,
						highlight.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				spannable.setSpan(new RelativeSizeSpan(1.1f), highlight.start,
						highlight.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				i++;
			}
		} catch (Exception e) {
		}
		textView.setText(spannable);
		result.setTag(state);
		return result;
	}

	/**
	 * The count is the published selectedIndex rather than the results size; see the class
	 * comment.
	 */
	public final int getCount() {
		return searchView.selectedIndex;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		return buildView(
				(SearchState) searchView.results
						.elementAt(position),
				position);
	}
}

package com.studio.components;

import android.text.SpannableString;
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
	final SearchView searchView2;

	SearchResultAdapter(final SearchView v, final SearchView instance,
			final FirstPage p) {
		super(v, p);
		searchView2 = instance;
	}

	/**
	 * A new row is built on every call. Even and odd positions alternate between itemStyle and
	 * alternateItemStyle.
	 */
	private View buildView(SearchState state, int index) {
		ViewGroup result = new LinearLayout(searchView2.page);
		result.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView textView = new TextView(searchView2.page);
		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(param1);
		textView.setLineSpacing(0, 1.5f);
		result.addView(textView);
		if (index % 2 == 0) {
			searchView2.fragmentHost.applyTextParams(0, 0, textView,
					searchView2.itemStyle, param1);
		} else {
			searchView2.fragmentHost.applyTextParams(0, 0, textView,
					searchView2.alternateItemStyle, param1);
		}
		SpannableString spannable = new SpannableString(state.label);
		// A highlight range outside the label throws. The throw is caught so the row still shows,
		// without the remaining highlights.
		try {
			int i = 0;
			while (i < state.items.size()) {
				SearchHighlight highlight = (SearchHighlight) state.items
						.elementAt(i);
				// Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, and styles 1 and 2 are bold and italic.
				// Every highlight is coloured, italic and 10% larger; bold is applied only when
				// set.
				spannable.setSpan(new ForegroundColorSpan(highlight.color),
						highlight.start, highlight.end, 18);
				if (highlight.bold) {
					spannable.setSpan(new StyleSpan(1), highlight.start,
							highlight.end, 18);
				}
				spannable.setSpan(new StyleSpan(2), highlight.start,
						highlight.end, 18);
				spannable.setSpan(new RelativeSizeSpan(1.1f), highlight.start,
						highlight.end, 18);
				i++;
			}
		} catch (Exception e) {
		}
		textView.setText(spannable);
		// The tag carries the SearchState so the row can be mapped back to its result.
		result.setTag(state);
		return result;
	}

	/**
	 * Reports the last published count, not results.size(). Rows the worker appended since then
	 * stay hidden until the next progress or done task.
	 */
	public final int getCount() {
		return searchView2.selectedIndex;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		return buildView(
				(SearchState) searchView2.results
						.elementAt(position),
				position);
	}
}

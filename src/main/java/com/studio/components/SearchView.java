/*
 * A LinearLayout that builds a search screen from search_layout: a text box, a search button, a
 * result list and three filter tabs. The constructor reads colours, styles and options from the
 * JSON "attributs" object and applies them to those views. It wires SearchStartClickListener to
 * the button, SearchEditorActionListener to the text box and SearchFilterClickListener to the
 * tabs, each built with this view. The package-visible fields hold the state those helper classes
 * and createAdapter's SearchResultAdapter work with.
 */
package com.studio.components;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.element.view.LockableScrollView;
import com.base.utils.number.IntParser;
import com.base.utils.string.StringUtil;
import com.base.utils.device.ContextUtil;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.StringIds;
import com.studio.ViewIds;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchView extends LinearLayout
{
	EditText searchInput;
	public ListView resultList;
	/**
	 * A raw Vector, so elements are untyped and readers must cast them.
	 */
	Vector results = new Vector<>();
	FirstPage page;
	PageBuilder fragmentHost;
	SearchViewAdapter adapterHolder;
	int selectedIndex;
	/**
	 * Static, so every SearchView shares it, and each constructor overwrites it from the
	 * find_next_preCount string resource.
	 */
	static int preCount = 25;
	/**
	 * Stays true unless the "asSqlite" attribute is exactly "false".
	 */
	boolean sqliteSearch = true;
	TextStyle itemStyle;
	TextStyle alternateItemStyle;
	private TextStyle titleStyle;

	// Filter buttons
	Button allButton;
	Button titleButton;
	Button contentButton;
	private Button searchButton;

	int highlightTextColor;
	int highlightBgColor;
	String searchStartFrom;
	int count;
	private LinearLayout mainLayout;

	android.view.View.OnClickListener searchClickListener = new SearchStartClickListener(this);
	
	
	public SearchView(FirstPage c, PageBuilder views, JSONObject viewInfo)
	{
		super(c);

		String normalStyle;
		String altStyle;

		// 0 is passed as the fallback value when the resource text does not parse.
		preCount = IntParser.parseInt(c.getString(StringIds.find_next_preCount), 0);

		page = c;
		fragmentHost = views;
		JSONObject attributes = null;
		try {
			attributes = viewInfo.getJSONObject("attributs");
			normalStyle = StyleFiles.getStringOr(attributes, "itemStyle", "");
			itemStyle = StyleCache.getInstance(page).getStyle(normalStyle);
			altStyle = StyleFiles.getStringOr(attributes, "itemStyleAlter", "");
			alternateItemStyle = StyleCache.getInstance(page).getStyle(altStyle);

			String styleTitle = StyleFiles.getStringOr(attributes,
					"styleTitle", "");
			titleStyle = StyleCache.getInstance(page).getStyle(styleTitle);
			// Used when "styleTitle" names no cached style; the fallback sets a red background,
			// cyan pressed text and text in the same red as the background.
			if (titleStyle == null) {
				titleStyle = new TextStyle();
				titleStyle.backgroundColor = Color.RED;
				titleStyle.pressTextColor = Color.CYAN;
				titleStyle.textColor = titleStyle.backgroundColor;
			}

			String hTextColor = StyleFiles.getStringOr(attributes,
					"highlightTextColor", "");
			highlightTextColor = TextStyle.parseColor(hTextColor);

			String hBackColor = StyleFiles.getStringOr(attributes,
					"highlightBgColor", "");
			highlightBgColor = TextStyle.parseColor(hBackColor);

			searchStartFrom = StyleFiles.getStringOr(attributes,
					"startSearchFrom", "");

			String sSqlite = StyleFiles.getStringOr(attributes, "asSqlite", "");
			if (sSqlite != null && sSqlite.compareTo("false") == 0) {
				sqliteSearch = false;
			}

			String cntStr = StyleFiles.getStringOr(attributes, "count", "");
			// As with preCount, 0 is the fallback when "count" is missing or not a number.
			count = IntParser.parseInt(cntStr, 0);
		} catch (JSONException regularPageWithoutStyles) {}

		LinearLayout.LayoutParams searchLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(searchLayoutParams);

		// SEARCH CONTAINER ======== START

		View viewSearch = c.getLayoutInflater()
				.inflate(LayoutIds.search_layout, null);

		String showFilter = StyleFiles.getStringOr(attributes, "showButton",
				"");
		// When "showButton" is "false", the filter group is hidden; the same test later selects
		// the "all" tab instead of the "title" tab.
		if (showFilter != null && showFilter.compareTo("false") == 0) {
			viewSearch.findViewById(ViewIds.rgSelect)
					.setVisibility(View.GONE);
		}

		mainLayout = (LinearLayout) viewSearch.findViewById(ViewIds.rlMain);
		if (itemStyle != null) {
			// Sets the size in pixels on every TextView inside rlMain, including buttons and the
			// text box.
			setTextSizeRecursive(mainLayout, itemStyle.textSize);
			ContextUtil.applyTypeface(mainLayout, itemStyle.getTypeface(c));
		}
		addView(viewSearch);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewSearch.setLayoutParams(params);
		// SEARCH CONTAINER ======= END

		// SEARCH BUTTON ===== START
		searchButton = (Button) viewSearch.findViewById(ViewIds.btnSearch);

		searchButton.setOnClickListener(searchClickListener);
		
		// The search button's style is read from the "playstyle" attribute key.
		String styleSearch = StyleFiles.getStringOr(attributes, "playstyle", "");
		TextStyle searchBtnStyle = StyleCache.getInstance(page).getStyle(styleSearch);
		if (searchBtnStyle != null) {
			LayoutParams bparams = (LayoutParams) searchButton.getLayoutParams();
			fragmentHost.applyTextParams(0, 0, searchButton, searchBtnStyle, bparams);
		}
		// SEARCH BUTTON ====== END


		// SEARCH TEXTPANEL ==== START
		searchInput = (EditText) viewSearch.findViewById(ViewIds.etSearch);

		// In landscape the input text is left-aligned; otherwise the layout's own gravity stays.
		if (page.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			searchInput.setGravity(Gravity.LEFT);
		}
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		    
		String styleTextBox = StyleFiles.getStringOr(attributes, "textBoxStyle", "");
		TextStyle searchBoxStyle = StyleCache.getInstance(page).getStyle(styleTextBox);
		if (searchBoxStyle != null) {
			fragmentHost.applyTextParams(0, 0, searchInput, searchBoxStyle, searchInput.getLayoutParams());
		}
		
		// SEARCH TEXTPANEL ==== END
		resultList = (ListView) viewSearch.findViewById(ViewIds.lvSearch);

		// FILTER BUTTONS
		allButton = (Button) findViewById(ViewIds.rbAll);
		titleButton = (Button) findViewById(ViewIds.rbTitle);
		contentButton = (Button) findViewById(ViewIds.rbContent);

		// A 5 dp corner radius, converted to pixels for the tab drawables.
		int radius = IntParser.dpToPx(5, page);
		int bg_color = titleStyle.backgroundColor;

		// The "all" tab rounds the first two and last two radius values, the "title" tab the
		// middle four, and the "content" tab none, so only the outer tabs get rounded corners.
		Drawable normalBg = TextStyle.createStateDrawable(new float[] {
				radius, radius, 0, 0, 0, 0, radius, radius }, bg_color, page);
		allButton.setBackgroundDrawable(normalBg);
		normalBg = TextStyle.createStateDrawable(new float[] { 0, 0, 0, 0, 0,
				0, 0, 0 }, bg_color, page);
		contentButton.setBackgroundDrawable(normalBg);
		normalBg = TextStyle.createStateDrawable(new float[] { 0, 0, radius,
				radius, radius, radius, 0, 0 }, bg_color, page);
		titleButton.setBackgroundDrawable(normalBg);

		applyTabTextColor(allButton);
		applyTabTextColor(contentButton);
		applyTabTextColor(titleButton);

		allButton.setOnClickListener(tabClickListener);
		titleButton.setOnClickListener(tabClickListener);
		contentButton.setOnClickListener(tabClickListener);

		// Exactly one tab starts selected, and applyTabTextColor gives the selected tab the
		// pressTextColor.
		if (showFilter != null && showFilter.compareTo("false") == 0) {
			allButton.setSelected(true);
		} else {
			titleButton.setSelected(true);
		}
	}

	/**
	 * -1 for a null text, as read from a page that is not in the app.
	 */
	static int indexOfText(String text, String query) {
		return text == null ? -1 : StringUtil.indexOf(text, query, 0);
	}

	/**
	 * Depth-first: child ViewGroups are searched before the TextView check, and views of any other
	 * kind are skipped.
	 */
	private void setTextSizeRecursive(ViewGroup group, float size) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (ViewGroup.class.isAssignableFrom(child.getClass())) {
				setTextSizeRecursive((ViewGroup) child, size);
			} else if (TextView.class.isAssignableFrom(child.getClass())) {
				((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			}
		}
	}

	
	private void applyTabTextColor(Button b) {
		// The first matching state wins: selected gives pressTextColor, while focused and every
		// other state give textColor.
		ColorStateList textColor = new ColorStateList(
				new int[][] { new int[] { android.R.attr.state_selected },
						new int[] { android.R.attr.state_focused },
						new int[] {} }, new int[] { titleStyle.pressTextColor,
						titleStyle.textColor, titleStyle.textColor });
		b.setTextColor(textColor);
	}

	SearchViewAdapter createAdapter() {
		return new SearchResultAdapter(this, page);
	}
 
	/**
	 * Climbs the parents to the first LockableScrollView and disables its scrolling, so the outer
	 * view does not scroll when the result list does; it stops quietly at a parent that is not a
	 * View.
	 */
	public final void disableOuterScroll() {
		View parent = (View) getParent();

		while (true) {
			if (LockableScrollView.class.isAssignableFrom(parent.getClass())) {
				// we found target
				LockableScrollView v = (LockableScrollView) parent;
				v.setScrollingEnabled(false);
				return;
			} else {
				// Scroll up one more time
				Object obj = parent.getParent();
				if (obj != null && View.class.isAssignableFrom(obj.getClass())) {
					parent = (View) obj;
				} else {
					// parent is null
					break;
				}
			}
		}
	}

	//////////////////////////
	// private query helpers
	//////////////////////////

	protected final String normalizeQuery() {
		// Trims and normalizes the query, then writes it back so the text box shows exactly what
		// is searched.
		String input = searchInput.getText().toString().trim();
		input = StringUtil.normalize(input);
			searchInput.setText(input);
		
		return input;
	}

	/**
	 * Declared after the constructor, but field initializers run before the constructor body, so
	 * this is already non-null when the tabs are wired.
	 */
	private android.view.View.OnClickListener tabClickListener = new SearchFilterClickListener(this);
}

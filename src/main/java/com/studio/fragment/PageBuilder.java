package com.studio.fragment;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.element.calendar.PersianDatePicker;
import com.base.element.calendar.WheelPersianDatePicker;
import com.base.utils.device.ContextUtil;
import com.base.utils.number.IntParser;
import com.base.utils.storage.PrefStore;
import com.studio.FirstPage;
import com.studio.components.GalleryController;
import com.studio.components.GalleryListView;
import com.studio.components.ImageGallery;
import com.studio.components.ItemDetailView;
import com.studio.components.SendSmsDialog;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds one page's views from its JSON: {"header"|"content"|"footer": {"items": [element...]}},
 * each element {"type": ..., "attributs": {"style": ..., "text": ..., ...}, "items": [...]}.
 */
public class PageBuilder {

	public final FirstPage firstPage;
	public final FirstPage activity;
	/** The page this builder belongs to. */
	public final PageFragment host;
	public final PageFragment pageView;
	/** Told before the user changes the font size; set by a component that must know. */
	public FontChangeListener fontChangeListener;
	/** Refreshed after the user changes the font size; set by a component that must know. */
	public PageFragment pageRefresher;
	/** Steps the user has enlarged (or, below 0, reduced) the text by; saved as "userFontSize". */
	public int userFontSize;
	/** Pixels added to the text of styles marked "userFontSize". */
	public int fontSize;
	private int pageWidth;
	private int pageHeight;

	/** What must know of a font size change. */
	public interface FontChangeListener {
		void onFontChanging();
	}

	PageBuilder(PageFragment page) {
		firstPage = page.activity;
		activity = page.activity;
		host = page;
		pageView = page;
	}

	public PageFragment getHost() {
		return host;
	}

	public String getPageId() {
		return host.pageId;
	}

	/** Opens the page over this one. */
	public void openPage(String pageId) {
		firstPage.showFragment(new PageFragment(pageId, firstPage));
	}

	/** Opens the page in place of this one. */
	public void replacePage(String pageId) {
		firstPage.onBackPressed();
		openPage(pageId);
	}

	/**
	 * Fills the header, content and footer of the page; width and height are the screen's in dp.
	 */
	void build(JSONObject root, int width, int height) {
		pageWidth = IntParser.dpToPx(width, activity);
		pageHeight = IntParser.dpToPx(height, activity);
		userFontSize = IntParser.parseInt(new PrefStore(activity).getString("userFontSize"), 0);
		fontSize = (int) (userFontSize * getFontStep());
		addItems(host.headerLayout, StyleFiles.optJSONObject(root, "header"));
		addItems(host.contentLayout, StyleFiles.optJSONObject(root, "content"));
		addItems(host.footerLayout, StyleFiles.optJSONObject(root, "footer"));
	}

	private void addItems(LinearLayout parent, JSONObject section) {
		JSONArray items = section == null ? null : section.optJSONArray("items");
		if (items == null)
			return;
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			if (item != null)
				addElement(parent, new int[] { i, 0 }, item);
		}
	}

	/**
	 * Adds the view for one element to parent; position holds its index and column. Returns the
	 * view, or null for an unknown type.
	 */
	public View addElement(LinearLayout parent, int[] position, JSONObject item) {
		String type = StyleFiles.getStringOr(item, "type", "");
		JSONObject attributs = StyleFiles.optJSONObject(item, "attributs");
		String text = StyleFiles.getStringOr(attributs, "text", "");
		TextStyle style = StyleCache.getInstance(activity).getStyle(StyleFiles.getStringOr(attributs, "style", null));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = null;
		if (type.equals("label")) {
			TextView label = new TextView(activity);
			label.setText(text);
			if (attributs != null && attributs.has("appurchase"))
				label.setOnClickListener(new PurchaseOrNextPageListener(this, item));
			view = label;
		} else if (type.equals("button")) {
			Button button = new Button(activity);
			button.setText(text);
			setAction(button, item, attributs);
			view = button;
		} else if (type.equals("datePicker")) {
			Button picker = new PersianDatePicker(activity);
			picker.setHint(text);
			view = picker;
		} else if (type.equals("wheelDatePicker")) {
			Button picker = new WheelPersianDatePicker(activity, text);
			picker.setHint(text);
			view = picker;
		} else if (type.equals("albumPager")) {
			ImageAlbumPagerView pager = new ImageAlbumPagerView(this, activity);
			pager.setImages(StyleFiles.getStringOr(attributs, "images", "").split(","));
			view = pager;
		} else if (type.equals("galleryList")) {
			view = new GalleryController(firstPage, item, attributs, this, firstPage.getPageWidth()).getView();
			// a gallery styles its own rows
			style = null;
		} else if (type.equals("galleryListDetails")) {
			view = new ImageGallery(firstPage, item, attributs, this, firstPage.getPageWidth()).getView();
			style = null;
		} else if (type.equals("galleryVideoList")) {
			view = new GalleryListView(firstPage, item, attributs, this, firstPage.getPageWidth()).getView();
			style = null;
		} else if (type.equals("galleryVideoListDetails")) {
			view = new ItemDetailView(firstPage, item, attributs, this, firstPage.getPageWidth()).getView();
			style = null;
		}
		if (view == null)
			return null;
		applyTextParams(pageWidth, pageHeight, view, style, lp);
		if (style != null && style.userFontSize)
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize + fontSize);
		parent.addView(view, lp);
		return view;
	}

	/**
	 * What a button does. With "appurchase" (an item to buy) it opens "nextPageId" once paid; with
	 * only "nextPageId" it opens that page in place of this one. Otherwise "action" names it, and
	 * "value" is the text, link or user name it works on: reload, about, share (value), sharePage,
	 * showText (value), link (value: a web link or mailto:address), skype (value), sms (to
	 * "phone"), sendSms ("phone" and "message"), bazaar (developer "key"), fontIncrease, fontDecrease.
	 */
	private void setAction(View view, JSONObject item, JSONObject attributs) {
		String nextPageId = StyleFiles.getStringOr(attributs, "nextPageId", null);
		String action = StyleFiles.getStringOr(attributs, "action", "");
		view.setTag(StyleFiles.getStringOr(attributs, "value", ""));
		if (attributs != null && attributs.has("appurchase")) {
			view.setOnClickListener(new AppPurchaseClickListener(this, item));
		} else if (nextPageId != null) {
			view.setTag(new String[] { nextPageId });
			view.setOnClickListener(new NavigateItemClickListener(this));
		} else if (action.equals("reload")) {
			view.setOnClickListener(new ReloadClickListener(this));
		} else if (action.equals("about")) {
			view.setOnClickListener(new AboutDialogClickListener(this));
		} else if (action.equals("share")) {
			view.setOnClickListener(new ShareClickListener(this));
		} else if (action.equals("sharePage")) {
			view.setOnClickListener(new ShareTextClickListener(this));
		} else if (action.equals("showText")) {
			view.setOnClickListener(new ShowTagDialogClickListener(this));
		} else if (action.equals("link")) {
			view.setOnClickListener(new MailOrLinkClickListener(this));
		} else if (action.equals("skype")) {
			view.setOnClickListener(new SkypeClickListener(this));
		} else if (action.equals("sms")) {
			view.setTag(attributs);
			view.setOnClickListener(new SmsClickListener(this));
		} else if (action.equals("sendSms")) {
			view.setOnClickListener(new JsonClickListener(this, attributs));
		} else if (action.equals("bazaar")) {
			view.setOnClickListener(new BazaarCollectionClickListener(this, item));
		} else if (action.equals("fontIncrease")) {
			view.setOnClickListener(new FontSizeIncreaseListener(this));
		} else if (action.equals("fontDecrease")) {
			view.setOnClickListener(new FontSizeDecreaseListener(this));
		}
	}

	/**
	 * Opens the text-message dialog to json's "phone", filled with its "message".
	 */
	void smJs(JSONObject json) {
		String phone = StyleFiles.getStringOr(json, "phone", "");
		new SendSmsDialog(activity, StyleFiles.getStringOr(json, "message", ""), phone,
				new SmsSendCallback(new SmsClickListener(this), phone)).show();
	}

	/** Pixels one font size step adds. */
	private float getFontStep() {
		return 2 * ContextUtil.getDensity(activity);
	}

	/**
	 * Makes every text under content the given number of steps larger (smaller when negative).
	 */
	void changeFontSize(View content, int step) {
		if (content instanceof TextView) {
			TextView textView = (TextView) content;
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() + step * getFontStep());
		} else if (content instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) content).getChildCount(); i++)
				changeFontSize(((ViewGroup) content).getChildAt(i), step);
		}
	}

	/**
	 * Appends every text shown under view, one per line.
	 */
	void collectText(View view, StringBuffer buffer) {
		if (view instanceof TextView && !(view instanceof Button)) {
			buffer.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectText(((ViewGroup) view).getChildAt(i), buffer);
		}
	}

	/**
	 * Applies a style to a view: text look, background, padding and alignment, and its size and
	 * margins to lp when lp is given. Percent sizes are taken of width (left and right) and height
	 * (top and bottom). A null style changes nothing.
	 */
	public void applyTextParams(int width, int height, View view, TextStyle style, ViewGroup.LayoutParams lp) {
		if (style == null)
			return;
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			style.applyToTextView(textView, activity);
			textView.setGravity(getGravity(style));
		}
		if (style.getBackgroundDrawable(activity) != null)
			view.setBackgroundDrawable(style.getBackgroundDrawable(activity));
		view.setPadding(style.getPaddingLeft(width), style.getPaddingTop(height),
				style.getPaddingRight(width), style.getPaddingBottom(height));
		if (lp != null) {
			computeSize(view, lp, width, height, style);
			if (lp instanceof ViewGroup.MarginLayoutParams)
				((ViewGroup.MarginLayoutParams) lp).setMargins(style.getMarginLeft(width), style.getMarginTop(height),
						style.getMarginRight(width), style.getMarginBottom(height));
		}
	}

	private static int getGravity(TextStyle style) {
		int gravity = "left".equals(style.align) ? Gravity.LEFT
				: "center".equals(style.align) ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT;
		return gravity | ("top".equals(style.vAlign) ? Gravity.TOP
				: "bottom".equals(style.vAlign) ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL);
	}

	/**
	 * Sets lp's size from the style: "N" is N dp, "N%" is N percent of width or height (pixels).
	 * A size the style does not give is left as it is.
	 */
	public void computeSize(View view, ViewGroup.LayoutParams lp, int width, int height, TextStyle style) {
		if (style.getWidth() >= 0)
			lp.width = style.isWidthPercent() ? width * style.getWidth() / 100
					: IntParser.dpToPx(style.getWidth(), activity);
		if (style.getHeight() >= 0)
			lp.height = style.height.endsWith("%") ? height * style.getHeight() / 100
					: IntParser.dpToPx(style.getHeight(), activity);
	}
}

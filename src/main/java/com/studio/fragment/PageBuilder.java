package com.studio.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.element.calendar.PersianDatePicker;
import com.base.element.calendar.WheelPersianDatePicker;
import com.base.utils.device.ContextUtil;
import com.base.utils.number.IntParser;
import com.base.utils.storage.PrefStore;
import com.studio.FirstPage;
import com.studio.components.SearchState;
import com.studio.components.SearchView;
import com.studio.components.GalleryController;
import com.studio.components.GalleryListView;
import com.studio.components.ImageGallery;
import com.studio.components.ItemDetailView;
import com.studio.components.SendSmsDialog;
import com.studio.components.DivPagerView;
import com.studio.components.FavoriteAddButton;
import com.studio.components.FavoriteList;
import com.studio.components.ReadContinueList;
import com.studio.components.PlacedButton;
import com.studio.components.SectionListView;
import com.studio.components.AppListView;
import com.studio.components.AutoHideScrollListener;
import com.studio.components.Label;
import com.studio.components.StudioWebView;
import com.studio.components.TelView;
import com.studio.components.user.LoginView;
import com.studio.components.user.UserSettingsView;
import com.studio.components.rss.RSSContentView;
import com.studio.components.rss.RSSListView;
import com.studio.components.OsmMap;
import com.studio.components.YWeather;
import com.studio.components.ListFilter;
import com.studio.components.library.EducationBookListView;
import com.studio.components.PlaySoundButton;
import com.studio.components.library.BookSoundDownloadListView;
import com.studio.components.library.GridLibrary;
import com.studio.components.library.LibraryListOnineView;
import com.studio.components.library.LibraryListView;
import com.studio.components.library.TestingView;
import com.studio.download.FileDownloader;
import com.studio.media.AnimationApplier;
import com.studio.media.AnimationKeys;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.io.File;
import java.util.Hashtable;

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
	/** The style of each text built in a "userFontSize" style, by its view. */
	private Hashtable fontStyles = new Hashtable();
	/** A search hit that the page's list scrolls to and highlights once; the list clears it. */
	public SearchState searchHighlight;
	/** How far, in pixels, the page's list is scrolled when it opens: where reading stopped. */
	public int lastReadScrollType;
	/** Hides and shows the page's bars as its list scrolls; null on a page without a list. */
	public AutoHideScrollListener scrollListener;
	/** The page's list, or null. */
	ListView listView;
	/** Number of the next content label, as the search counts them; outside the content it never matches. */
	private int labelIndex = Integer.MIN_VALUE;
	/** The page's library grid, or null. */
	public GridLibrary gridLibrary;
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

	public void downloadPage(String url, String pageId, boolean replace, String message) {
		downloadPageWithParams(url, pageId, replace, message, null);
	}

	/**
	 * Downloads the page at url into the files folder as pageId and opens it with the params. The
	 * flag and the text change nothing: every caller passes false and no text.
	 */
	public void downloadPageWithParams(String url, String pageId, boolean replace, String message,
			Hashtable params) {
		FileDownloader downloader = new FileDownloader(url, activity, pageId + ".sto",
				new PageDownloadListener(this, pageId, params));
		downloader.showDialog();
		downloader.start();
	}

	/**
	 * Fills the header, content and footer of the page; width and height are the screen's in dp.
	 */
	void build(JSONObject root, int width, int height) {
		pageWidth = IntParser.dpToPx(width, activity);
		pageHeight = IntParser.dpToPx(height, activity);
		userFontSize = IntParser.parseInt(new PrefStore(activity).getString("userFontSize"), 0);
		fontSize = (int) (userFontSize * getFontStep());
		fontStyles.clear();
		JSONObject header = StyleFiles.optJSONObject(root, "header");
		JSONObject footer = StyleFiles.optJSONObject(root, "footer");
		listView = null;
		// A bar whose section has "autoHide": "true" slides away while the page scrolls on.
		host.headerLayout.setTag(StyleFiles.getStringOr(header, "autoHide", null));
		host.footerLayout.setTag(StyleFiles.getStringOr(footer, "autoHide", null));
		addItems(host.headerLayout, header);
		labelIndex = 0;
		addItems(host.contentLayout, StyleFiles.optJSONObject(root, "content"));
		labelIndex = Integer.MIN_VALUE;
		addItems(host.footerLayout, footer);
		addItems(host.leftLayout, StyleFiles.optJSONObject(root, "left"));
		addItems(host.rightLayout, StyleFiles.optJSONObject(root, "right"));
	}

	/**
	 * Adds a vertical layout to parent holding one list row: the row itself when it has a type,
	 * otherwise its items.
	 */
	public LinearLayout addLayout(LinearLayout parent, JSONObject row, int width, int height) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		parent.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		if (row.has("type"))
			addElement(layout, new int[] { 0, 0 }, row);
		else
			addItems(layout, row);
		return layout;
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
			if (searchHighlight != null)
				showSearchHit(label, text);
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
		} else if (type.equals("sectionList")) {
			view = listView = new SectionListView(activity);
		} else if (type.equals("divPager")) {
			view = new DivPagerView(activity);
		} else if (type.equals("placedButton")) {
			new PlacedButton(item, position[0], position[1], this, activity).addToScreen();
		} else if (type.equals("drawer")) {
			host.setDrawer(item, style);
		} else if (type.equals("list")) {
			view = new AppListView(activity);
		} else if (type.equals("webView")) {
			view = new StudioWebView(activity, StyleFiles.getStringOr(attributs, "url", ""), attributs.optBoolean("zoom"));
		} else if (type.equals("search")) {
			SearchView search = new SearchView(activity, this, item);
			search.resultList.setOnItemClickListener(new ItemClickListener(this));
			lp = (LinearLayout.LayoutParams) search.getLayoutParams();
			view = search;
		} else if (type.equals("login")) {
			view = new LoginView(activity, item, pageWidth, pageHeight, this);
		} else if (type.equals("userSettings")) {
			view = new UserSettingsView(activity, item, pageWidth, pageHeight, this).getRootLayout();
		} else if (type.equals("tel")) {
			view = new TelView(activity);
		} else if (type.equals("rss")) {
			TextStyle itemStyle = StyleCache.getInstance(activity).getStyle(StyleFiles.getStringOr(attributs, "itemStyle", null));
			view = new RSSListView(activity, itemStyle, itemStyle, StyleFiles.getStringOr(attributs, "url", ""), this, style, attributs);
		} else if (type.equals("rssDetail")) {
			TextStyle itemStyle = StyleCache.getInstance(activity).getStyle(StyleFiles.getStringOr(attributs, "itemStyle", null));
			view = new RSSContentView(activity, itemStyle, itemStyle, text, this, style, attributs);
		} else if (type.equals("image")) {
			ImageView image = new ImageView(activity);
			String name = StyleFiles.getStringOr(attributs, "image", "");
			image.setImageBitmap(StyleFiles.loadBitmap(name, activity));
			String file = StyleFiles.getCacheDir(activity) + name;
			image.setTag(new File(file).exists() ? "file://" + file : "assets://" + name);
			image.setOnClickListener(new FullScreenImageClickListener(this));
			view = image;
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
		} else if (type.equals("favoriteButton")) {
			// its own copy, since the button swaps the style's backgrounds
			style = style.copy();
			view = new FavoriteAddButton(activity, item, pageWidth, pageHeight, style, this, getPageId());
		} else if (type.equals("favoriteList")) {
			view = new FavoriteList(activity, this, getStyle(attributs, "itemStyle"), getStyle(attributs, "alterItemStyle"), text);
		} else if (type.equals("readContinueList")) {
			view = new ReadContinueList(activity, this, getStyle(attributs, "itemStyle"), getStyle(attributs, "alterItemStyle"), text);
		} else if (type.equals("map")) {
			view = new OsmMap(activity, attributs, style, this);
		} else if (type.equals("weather")) {
			view = new YWeather(activity, attributs, style, this);
		} else if (type.equals("gridLibrary")) {
			gridLibrary = new GridLibrary(activity, attributs, StyleCache.getInstance(activity).getStyle(
					StyleFiles.getStringOr(attributs, "itemStyle", null)), this, activity.getPageWidth(),
					activity.getPageHeight());
			gridLibrary.setData(item);
			view = gridLibrary;
		} else if (type.equals("libraryList")) {
			view = listView = new LibraryListView(activity, StyleFiles.getStringOr(attributs, "listType", ""));
		} else if (type.equals("libraryListOnline")) {
			view = listView = new LibraryListOnineView(activity);
		} else if (type.equals("listFilter")) {
			view = new ListFilter(activity, item, position[0], position[1], this);
		} else if (type.equals("educationBookList")) {
			view = new EducationBookListView(activity);
		} else if (type.equals("testing")) {
			view = new TestingView(activity, item, pageWidth, pageHeight, this);
		} else if (type.equals("playSound")) {
			// the button gives itself the paused or playing look; the style gives its size and margins here
			view = new PlaySoundButton(activity, item, pageWidth, pageHeight, style, getStyle(attributs, "playstyle"),
					this, StyleFiles.getStringOr(attributs, "fileName", ""));
			if (style != null) {
				computeSize(view, lp, pageWidth, pageHeight, style);
				lp.setMargins(style.getMarginLeft(pageWidth), style.getMarginTop(pageHeight),
						style.getMarginRight(pageWidth), style.getMarginBottom(pageHeight));
			}
			style = null;
		} else if (type.equals("bookSoundList")) {
			// one list for the app: shown first it is set up, later it scans again on its new page
			BookSoundDownloadListView sounds = BookSoundDownloadListView.getInstance(activity);
			if (sounds.getParent() == null) {
				sounds.setup(this, item, pageWidth, pageHeight, attributs);
			} else {
				((ViewGroup) sounds.getParent()).removeView(sounds);
				sounds.reset();
			}
			view = sounds;
		}
		if (view == null)
			return null;
		applyTextParams(pageWidth, pageHeight, view, style, lp);
		if (style != null && style.userFontSize) {
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize + fontSize);
			fontStyles.put(view, style);
		}
		parent.addView(view, lp);
		JSONObject animation = attributs == null ? null : attributs.optJSONObject(AnimationKeys.animationKey);
		if (animation != null)
			new AnimationApplier(activity).applyAnimation(view, animation);
		// a list or pager locks the page scroller above it, so it is filled once it has a parent
		if (view instanceof SectionListView) {
			((SectionListView) view).itemStyle = StyleCache.getInstance(activity).getStyle(
					StyleFiles.getStringOr(attributs, "itemStyle", null));
			((SectionListView) view).bind(this, item, pageWidth, pageHeight, attributs);
			if (lastReadScrollType > 0)
				((SectionListView) view).setLastReadScrollType(lastReadScrollType);
		} else if (view instanceof DivPagerView) {
			((DivPagerView) view).createView(activity, item, this, position[1], position[0]);
		} else if (view instanceof OsmMap) {
			((OsmMap) view).build();
		} else if (view instanceof YWeather) {
			((YWeather) view).init();
		}
		if (view instanceof AppListView)
			setupList((AppListView) view, item, attributs, lp.height > 0 ? lp.height : pageHeight);
		if (view instanceof SearchView)
			((SearchView) view).disableOuterScroll();
		if (view instanceof TelView)
			((TelView) view).adjustWidths();
		return view;
	}

	/**
	 * A table: "items" holds its rows, each an array of cell texts; attributs name the styles of
	 * the columns ("itemStyles", odd rows "alterItemStyles"), of the rows ("hoverStyle",
	 * "selectedStyle") and of chosen cells and their share button ("shareStyle"). Percent sizes in
	 * the rows are taken of the list's width and height.
	 */
	private void setupList(AppListView list, JSONObject item, JSONObject attributs, int height) {
		list.setup(this, item, pageWidth, height);
		list.loadItemStyles(attributs);
		StyleCache styles = StyleCache.getInstance(activity);
		list.hoverStyle = styles.getStyle(StyleFiles.getStringOr(attributs, "hoverStyle", null));
		list.selectedStyle = styles.getStyle(StyleFiles.getStringOr(attributs, "selectedStyle", null));
		list.setShareStyle(styles.getStyle(StyleFiles.getStringOr(attributs, "shareStyle", null)));
		if (lastReadScrollType != 0)
			list.setLastReadScrollType(lastReadScrollType);
		listView = list;
	}

	/**
	 * Marks the search hit when it is in this label, and brings the label into view. The search
	 * numbers the content's labels, leaving out empty texts and those of images and links.
	 */
	private void showSearchHit(TextView label, String text) {
		if (text.length() == 0 || text.startsWith("IMG:") || text.startsWith("LNK:")
				|| labelIndex++ != searchHighlight.position)
			return;
		SpannableString hit = new SpannableString(text);
		hit.setSpan(new BackgroundColorSpan(searchHighlight.highlightBgColor), searchHighlight.start,
				searchHighlight.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		label.setText(hit);
		label.setFocusableInTouchMode(true);
		label.requestFocus();
		searchHighlight = null;
	}

	/**
	 * What a button does. With "appurchase" (an item to buy) it opens "nextPageId" once paid; with
	 * only "nextPageId" it opens that page in place of this one. Otherwise "action" names it, and
	 * "value" is the text, link or user name it works on: reload, about, share (value), sharePage,
	 * showText (value), menu (opens the side drawer), link (value: a web link or mailto:address),
	 * skype (value), sms (to "phone"), sendSms ("phone" and "message"), bazaar (developer "key"),
	 * fontIncrease, fontDecrease, hideColumn (hides column "columnIndex" of the page's list or
	 * shows it again), askQuestion (the question dialog: posts to "updateLinkOnline", its FAQ page
	 * is at "updateLink"), lastRead (opens the page read last, where reading stopped).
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
		} else if (action.equals("menu")) {
			view.setOnClickListener(new MenuClickListener(this));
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
		} else if (action.equals("hideColumn")) {
			view.setOnClickListener(new HideColumnClickListener(this, item));
		} else if (action.equals("askQuestion")) {
			view.setOnClickListener(new AskQuestionClickListener(this, item));
		} else if (action.equals("lastRead")) {
			view.setOnClickListener(new LastReadClickListener(this));
		} else if (action.equals("userCommand")) {
			view.setOnClickListener(new UserCommandClickListener(this));
		}
	}

	/**
	 * Opens the text-message dialog to json's "phone", filled with its "message".
	 */
	void showSmsDialog(JSONObject json) {
		String phone = StyleFiles.getStringOr(json, "phone", "");
		new SendSmsDialog(activity, StyleFiles.getStringOr(json, "message", ""), phone,
				new SmsSendCallback(new SmsClickListener(this), phone)).show();
	}

	/** Pixels one font size step adds. */
	private float getFontStep() {
		return 2 * ContextUtil.getDensity(activity);
	}

	/**
	 * Gives the texts of "userFontSize" styles under content (list cells too) the size the page is
	 * built with once the given number of steps is added to the saved ones.
	 */
	void changeFontSize(View content, int step) {
		fontSize = (int) ((userFontSize + step) * getFontStep());
		TextStyle style = content instanceof Label ? ((Label) content).style : (TextStyle) fontStyles.get(content);
		if (style != null && style.userFontSize) {
			((TextView) content).setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize + fontSize);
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
		applyBackground(view, style);
		view.setPadding(style.getPaddingLeft(width), style.getPaddingTop(height),
				style.getPaddingRight(width), style.getPaddingBottom(height));
		if (lp != null) {
			computeSize(view, lp, width, height, style);
			if (lp instanceof ViewGroup.MarginLayoutParams)
				((ViewGroup.MarginLayoutParams) lp).setMargins(style.getMarginLeft(width), style.getMarginTop(height),
						style.getMarginRight(width), style.getMarginBottom(height));
		}
	}

	/** The style named by the attribute, or null. */
	private TextStyle getStyle(JSONObject attributs, String name) {
		return StyleCache.getInstance(activity).getStyle(StyleFiles.getStringOr(attributs, name, null));
	}

	/** applyTextParams for a text with its layout params before its style. */
	public void applyTextStyle(int width, int height, TextView view, ViewGroup.LayoutParams lp, TextStyle style) {
		applyTextParams(width, height, view, style, lp);
	}

	/** Shows the element's text on a view made for it, styled as applyTextParams does. */
	public void applyViewStyle(JSONObject item, int width, int height, View view, TextStyle style) {
		if (view instanceof TextView)
			((TextView) view).setText(StyleFiles.getStringOr(StyleFiles.optJSONObject(item, "attributs"), "text", ""));
		applyTextParams(width, height, view, style, null);
	}

	/** Gives the view the style's background, when it has one; a null style changes nothing. */
	public void applyBackground(View view, TextStyle style) {
		if (style != null && style.getBackgroundDrawable(activity) != null)
			view.setBackgroundDrawable(style.getBackgroundDrawable(activity));
	}

	private static int getGravity(TextStyle style) {
		int gravity = "left".equals(style.align) ? Gravity.LEFT
				: "center".equals(style.align) ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT;
		return gravity | ("top".equals(style.vAlign) ? Gravity.TOP
				: "bottom".equals(style.vAlign) ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL);
	}

	/**
	 * Sets lp's size from the style: "N" is N dp, "N%" is N percent of width or height (pixels).
	 * A size the style does not give, or a null style, is left as it is.
	 */
	public void computeSize(View view, ViewGroup.LayoutParams lp, int width, int height, TextStyle style) {
		if (style == null)
			return;
		if (style.getWidth() >= 0)
			lp.width = style.isWidthPercent() ? width * style.getWidth() / 100
					: IntParser.dpToPx(style.getWidth(), activity);
		if (style.getHeight() >= 0)
			lp.height = style.height.endsWith("%") ? height * style.getHeight() / 100
					: IntParser.dpToPx(style.getHeight(), activity);
	}

	/** Background and padding of a layout from the style; a null style changes nothing. */
	public void styleLayout(LinearLayout layout, TextStyle style) {
		applyTextParams(pageWidth, pageHeight, layout, style, null);
	}

	/** computeSize for a list row; a null style changes nothing. */
	public void computeLayoutSize(LinearLayout layout, AbsListView.LayoutParams lp, int width, int height, TextStyle style) {
		if (style != null)
			computeSize(layout, lp, width, height, style);
	}

	/** Margins of the style in pixels; percent margins have no base here and give 0. */
	public static void styleLayoutParams(LinearLayout.LayoutParams lp, TextStyle style) {
		if (style != null)
			lp.setMargins(style.getMarginLeft(0), style.getMarginTop(0), style.getMarginRight(0),
					style.getMarginBottom(0));
	}

	/** True when the user has made the page's text larger or smaller. */
	public boolean isFontSizeChanged() {
		return fontSize != 0;
	}

	/** The user's change to the page's text size, in pixels. */
	public int getHostFontSize() {
		return fontSize;
	}

	/** Marks the search hit: the label's text on a yellow background. */
	public void highlightText(Label label) {
		SpannableString text = new SpannableString(label.getText());
		text.setSpan(new BackgroundColorSpan(Color.YELLOW), 0, text.length(), 0);
		label.setText(text);
	}
}

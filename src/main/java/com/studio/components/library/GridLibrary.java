/*
 * Shows library items in a mirrored grid, opens a page on tap and downloads a section on long
 * press. setData supplies the items array that the adapter and the click handlers index into, and
 * setTextFilter narrows that array while allItems keeps the full list. downloadItemAt either opens
 * a purchase dialog for a priced item or starts a FileDownloader whose listener is bound to this
 * grid. storeSection saves the first element of pageItems as the section, saves the following
 * non-section elements under the key that came back, then refreshes the host page view and the
 * grid. pageItems is read but never assigned in this class, so it must be set before storeSection
 * runs.
 */
package com.studio.components.library;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.base.utils.number.IntParser;
import com.base.utils.device.ContextUtil;
import com.studio.FirstPage;
import com.studio.StringIds;
import com.studio.data.BookStore;
import com.studio.data.PageRecord;
import com.studio.download.FileDownloader;
import com.studio.download.ResponseListener;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridLibrary extends LinearLayout implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Items the grid shows: setData fills it, setTextFilter swaps it for a filtered copy, and
	 * click positions index into it.
	 */
	JSONArray items;
	/**
	 * Page descriptions of a downloaded section: element 0 is stored as the section and later
	 * elements, up to the next section flag, as its pages.
	 */
	JSONArray pageItems;
	PageBuilder pageBuilder;
	private JSONObject data;
	private int width;
	private int height;
	TextStyle itemStyle;
	TextStyle alterStyle;
	FirstPage page;
	private JSONObject config;
	GridLibraryAdapter adapter;
	private GridView gridView;
	int columnWidth;
	private int columns;
	private float scale;
	int spacing;
	private String downloadGroups;
	/**
	 * Full list captured on the first filter call, so every later filter starts from all items
	 * rather than from the last result.
	 */
	private JSONArray allItems;

	public GridLibrary(FirstPage page, JSONObject config,
			TextStyle defaultItemStyle, PageBuilder pageBuilder, int width,
			int height) {
		super(page);
		this.page = page;
		this.config = config;
		this.itemStyle = defaultItemStyle;
		this.pageBuilder = pageBuilder;
		this.width = width;
		this.height = height;
		this.scale = ContextUtil.getDensity(this.page);
		this.downloadGroups = StyleFiles.getStringOr(config, "downloadGroups",
				"");
		TextStyle itemStyleBase = StyleCache.getInstance(this.page).getStyle(
				StyleFiles.getStringOr(config, "itemStyle", ""));
		this.alterStyle = StyleCache.getInstance(this.page).getStyle(
				StyleFiles.getStringOr(config, "itemStyleAlter", ""));

		// The alternate style takes the base style's background and press colors swapped, so
		// alternate cells at rest look like pressed base cells.
		this.alterStyle.pressBackgroundColor = itemStyleBase.backgroundColor;
		this.alterStyle.backgroundColor = itemStyleBase.pressBackgroundColor;

		this.gridView = new GridView(this.page);
		this.spacing = IntParser.toPixels(10, this.page);
		this.gridView.setVerticalSpacing(spacing);
		this.columns = 3;
		// Three columns, or four on screens wider than 720 pixels; each column gets an even share,
		// e.g. a width that converts to 720 pixels over 3 columns gives 240.
		if (ContextUtil.getScreenWidth(this.page) > 720) {
			this.columns = 4;
		}
		this.gridView.setNumColumns(this.columns);
		this.columnWidth = IntParser.toPixels(this.width, this.page) / this.columns;
		this.addView(this.gridView);

		// create and bind adapter
		this.adapter = new GridLibraryAdapter(this);
		this.gridView.setAdapter(this.adapter);
		// Rotating 180 degrees about the Y axis mirrors the grid horizontally, so its first column
		// appears on the right.
		this.gridView.setRotationY(180);
		this.gridView.setOnItemClickListener(this);
		this.gridView.setOnItemLongClickListener(this);
		this.gridView.setVerticalScrollbarPosition(SCROLLBAR_POSITION_LEFT);
		// A transparent selector hides the default highlight on touched cells.
		this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		this.gridView.setPadding(0, 0, 0, spacing);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		params.topMargin = spacing;
		this.gridView.setLayoutParams(params);
		this.setGravity(Gravity.CENTER);
		this.gridView.setGravity(Gravity.CENTER);
	}

	/**
	 * Saves one page description with parentKey pageID and returns the key that later pages should
	 * hang under. That key is the page's own attributs.key, or pageID when the key is missing. The
	 * key is also written back as nextPageId, so tapping the stored item opens that page.
	 */
	static String storePage(JSONObject pageAttrObject, String pageID,
			BookStore readyStore) {
		String pageKey = pageID;
		PageRecord newPage = new PageRecord();
		newPage.parentKey = pageID;
		try {
			JSONObject attr = pageAttrObject.getJSONObject("attributs");
			newPage.key = attr.getString("key");
			pageKey = newPage.key;
			try {
				attr.put("nextPageId", pageKey);
			} catch (JSONException e1) {
			}
		} catch (JSONException e) {
		}

		String newPageData = pageAttrObject.toString();
		// Every occurrence of the quoted text "visible" becomes the bare word none in the stored
		// text.
		newPageData = newPageData.replace("\"visible\"", "none");
		// strip the price entry from the stored data
		int priceIndex = newPageData.indexOf("\"name\":\"price\"");
		if (priceIndex >= 0) {
			int tmpPos = priceIndex;
			for (tmpPos = priceIndex; tmpPos > 0; tmpPos--) {
				if (newPageData.charAt(tmpPos) == '}') {
					break;
				}
			}
			if (tmpPos < priceIndex && tmpPos > 0) {
				String strRemove = newPageData.substring(tmpPos + 2,
						priceIndex);
				newPageData = newPageData.replace(strRemove, "");
			}
		}
		newPage.data = newPageData;
		readyStore.save(newPage);
		return pageKey;
	}

	/**
	 * Takes a grid position. A non-empty price sends the item through a PayInfoDialog whose
	 * confirm listener carries updateLinkOnline; otherwise that link is downloaded at once. JSON
	 * errors, including a position outside items, end silently.
	 */
	static void downloadItemAt(GridLibrary library, int position) {
		try {
			JSONObject item = library.items.getJSONObject(position);
			JSONObject itemAttrs = item.getJSONObject("attributs");
			String updateLink = StyleFiles.getStringOr(itemAttrs,
					"updateLinkOnline", "");
			String price = StyleFiles.getStringOr(itemAttrs, "price", "");
			if (price != null && price.length() > 0) {
				// paid item - ask for purchase first
				PayInfoDialog purchaseDialog = new PayInfoDialog(library.page,
						item, new PayConfirmListener(library, itemAttrs,
								updateLink), null, null, library.pageBuilder);
				purchaseDialog.link = StyleFiles.getStringOr(
						item.getJSONObject("attributs"), "link", "");
				purchaseDialog.show();
			} else {
				library.downloadItem(itemAttrs, updateLink);
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * Lets other classes in the package reach the private downloadItem.
	 */
	static void startDownload(GridLibrary library, JSONObject itemAttrs,
			String linkToFile) {
		library.downloadItem(itemAttrs, linkToFile);
	}

	/**
	 * Stores pageItems from index 1 onward under pageKey. It stops at the first element flagged
	 * isSection "true" or at the first element that is not an object. For [section, p1, p2,
	 * section2, p3] only p1 and p2 are stored; a single element stores nothing.
	 */
	private void cacheFollowingPages(String pageKey, BookStore bookStoreToCache) {
		int pageParseIndex = 1;
		while (pageItems.length() > pageParseIndex) {
			try {
				JSONObject nextPageAttr = pageItems
						.getJSONObject(pageParseIndex);
				String isSection = StyleFiles.getStringOr(nextPageAttr,
						"isSection", "");
				if (isSection == null || isSection.compareTo("true") != 0) {
					storePage(nextPageAttr, pageKey, bookStoreToCache);
				} else {
					// page is section - ignore it, break parsing
					break;
				}
			} catch (JSONException e) {
				break;
			}
			pageParseIndex++;
		}
	}

	private void downloadItem(JSONObject itemAttrs, String linkToFile) {
		// The downloader carries the item attributes and reports to a LibraryInfoResponseListener
		// bound to this grid; its dialog is shown before the download starts.
		FileDownloader fDownloader = new FileDownloader(linkToFile, page,
				"0up1122.sto", new LibraryInfoResponseListener(this));
		fDownloader.attributes = itemAttrs;
		fDownloader.showDialog();
		fDownloader.start();
	}

	static ResponseListener createSectionListener(GridLibrary library) {
		return new SectionStoreListener(library);
	}

	static ResponseListener getLibraryDownloadListener(GridLibrary library) {
		return new LibraryDownloadListener(library);
	}

	/**
	 * The section's files are unpacked: its pages, as the library info listed them, are stored,
	 * and the page before this one shows them.
	 */
	static void getLibraryInfo(GridLibrary library) {
		storeSection(library);
		library.page.runOnUiThread(new BackPressedRunnable(library));
	}

	/**
	 * Derives the key the way LibraryListView.getPageKey does: host param pageID, or the page id
	 * when the host has no params, with updateBooks removed and _0 appended, e.g. updateBooks12
	 * gives 12_0. An empty pageItems returns before anything is stored.
	 */
	static void storeSection(GridLibrary library) {
		BookStore bookStore = BookStore.getInstance(library.page);
		JSONObject firstItem;
		try {
			firstItem = library.pageItems.getJSONObject(0);
		} catch (JSONException e) {
			return;
		}
		String pageId = library.pageBuilder.getPageId();
		String pageKey = library.pageBuilder.getHost().params != null
				? library.pageBuilder.getHost().params.get("pageID").toString()
				: pageId;
		String sectionKey = storePage(firstItem,
				pageKey.replace("updateBooks", "") + "_0", bookStore);
		library.cacheFollowingPages(sectionKey, bookStore);
		library.page.getPageView(library.pageBuilder.getHost()).refresh();
		library.page.runOnUiThread(new GridRefreshRunnable(library));
	}

	/**
	 * Takes the items array from data; if items is missing, the previous array stays.
	 */
	public final void setData(JSONObject data) {
		this.data = data;
		try {
			this.items = this.data.getJSONArray("items");
		} catch (JSONException e) {
		}
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {
		JSONObject item;
		try {
			item = this.items.getJSONObject(position);
		} catch (JSONException e) {
			return;
		}
		try {
			JSONObject itemAttr = item.getJSONObject("attributs");
			String nextPageID = StyleFiles.getStringOr(itemAttr, "nextPageId",
					"");
			String itemUpdateLink = StyleFiles.getStringOr(itemAttr,
					"updateLinkOnline", "");
			Hashtable<String, String> parameters = this.pageBuilder.getHost().params;
			if (parameters == null) {
				parameters = new Hashtable<String, String>();
				parameters.put("pageID", pageBuilder.getPageId());
			}
			if (itemUpdateLink == null || itemUpdateLink.length() <= 0) {
				this.pageBuilder.replacePage(nextPageID);
			} else {
				this.pageBuilder.downloadPageWithParams(itemUpdateLink,
						nextPageID, false, null, parameters);
			}
		} catch (JSONException e) {
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView arg0, View arg1, int position,
			long id) {
		page.showConfirmDialog(page.getString(StringIds.msg_confirm_section_download), "",
				new GridItemClickListener(this, position));
		// Returning true consumes the long press, so no tap follows it.
		return true;
	}

	/**
	 * The first call copies items into allItems, and a null or empty filter restores it. Otherwise
	 * the items whose attributs.text contains the filter, matched case-sensitively, are kept in
	 * order, and items without text are dropped. Texts Alpha, Beta and alphabet with filter lph
	 * keep Alpha and alphabet.
	 */
	public void setTextFilter(String filterText) {
		if (this.allItems == null) {
			this.allItems = this.items;
		}

		if (filterText == null || filterText.length() <= 0) {
			this.items = this.allItems;
			this.adapter.notifyDataSetChanged();
			return;
		}

		JSONArray tmpItems = new JSONArray();
		JSONObject tmpItem;

		int index = 0;
		while (index < this.allItems.length()) {
			try {
				tmpItem = this.allItems.getJSONObject(index);
				JSONObject itemAttrs = tmpItem.getJSONObject("attributs");
				String itemText = itemAttrs.getString("text");
				if (itemText.indexOf(filterText) >= 0) {
					tmpItems.put(tmpItem);
				}
			} catch (JSONException e) {
			}
			index++;
		}

		this.items = tmpItems;
		this.adapter.notifyDataSetChanged();
	}

}

/*
 * Shows library entries as a sectioned list in one of two modes, chosen by listType. In the local
 * mode, loadItems fills the book store from the page data on first use, then rebuilds the items
 * from records stored under the page key, and downloads the page when nothing is found. In
 * download mode it keeps sections plus the items not yet stored. bind reads the style names and
 * may ask for an organization code before bindList loads and renders. createItemView attaches
 * purchase, download or open-page listeners to each row.
 */
package com.studio.components.library;

import android.view.View;
import android.view.ViewGroup;

import com.base.element.dialog.InputDialog;
import com.base.utils.device.ContextUtil;
import com.base.utils.storage.PendingItem;
import com.base.utils.storage.PrefStore;
import com.studio.FirstPage;
import com.studio.StringIds;
import com.studio.components.SectionListView;
import com.studio.data.BookStore;
import com.studio.data.PageRecord;
import com.studio.download.DialogDownloader;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibraryListView extends SectionListView {
	String itemStyleName = "";
	String itemStyleAlterName = "";
	String downloadGroups;
	TextStyle priceStyle;
	protected String listType;
	/**
	 * Set by requestPurchase to the position being bought.
	 */
	protected int clickedPosition;
	/**
	 * The most recent view that loaded items in the local mode.
	 */
	static LibraryListView lastInstance;
	private View.OnLongClickListener longClickListener = new LibraryLongClickListener(
			this);
	TextStyle noneStyle;

	public LibraryListView(FirstPage page, String listType) {
		super(page);
		this.listType = listType;
	}

	/**
	 * Even indexes get itemStyle and odd ones itemStyleAlter, written into the item's attributs,
	 * so 0 and 2 share one style and 1 and 3 the other.
	 */
	private void applyAlternateStyle(int index, JSONObject itemAttribute) {
		try {			
			JSONObject attrs = itemAttribute.getJSONObject("attributs");
			if(index % 2 == 0)
				attrs.put("style", this.itemStyleName);
			else attrs.put("style", this.itemStyleAlterName);
			itemAttribute.put("attributs", attrs);
		} catch (JSONException e) {
		}
	}

	/**
	 * Sets the listener on the view and each descendant, so a tap anywhere in the row reaches it;
	 * passing null removes them.
	 */
	private void setClickListenerRecursive(View itemView,
			View.OnClickListener clickListener) {
		itemView.setOnClickListener(clickListener);
		if (ViewGroup.class.isAssignableFrom(itemView.getClass())) {
			ViewGroup vg = (ViewGroup) itemView;
			int i = 0;
			while (i < vg.getChildCount()) {
				setClickListenerRecursive(vg.getChildAt(i), clickListener);
				i++;
			}
		}
	}

	/**
	 * Gives every view in the row the shared long-click listener and the row position as its tag,
	 * so the position can be read from whichever child was pressed.
	 */
	private void setLongClickRecursive(View itemView, String tag) {
		itemView.setOnLongClickListener(this.longClickListener);
		itemView.setTag(tag);
		if (ViewGroup.class.isAssignableFrom(itemView.getClass())) {
			ViewGroup vg = (ViewGroup) itemView;
			int i = 0;
			while (i < vg.getChildCount()) {
				setLongClickRecursive(vg.getChildAt(i), tag);
				i++;
			}
		}
	}

	static void loadItemsFor(LibraryListView view, JSONObject data,
			PageBuilder fragment, JSONObject attribs) {
		view.loadItems(data, fragment, attribs);
	}

	private void loadItems(JSONObject data,
			PageBuilder fragment, JSONObject attribs) {
		fragmentHost = fragment;
		JSONArray tmpItems = new JSONArray();
		String pageKey = getPageKey();
		BookStore bStore = BookStore.getInstance(page);
		Vector<PendingItem> loadedItems = bStore.getByParent(pageKey);
		JSONArray jsonItems = null;
		if (this.listType == null
				|| this.listType.compareTo("download") != 0) {
			// First use, when nothing is stored under this page key. Each section is saved under
			// the page key, and each other item under the most recent preceding section, or the
			// page key before any section.
			if (loadedItems.size() <= 0) {
				// the first time use
				try {
					jsonItems = data.getJSONArray("items");
				} catch (JSONException e) {
					e.printStackTrace();
					jsonItems = null;
				}
				if (jsonItems == null) {
					jsonItems = new JSONArray();
				}
				if (jsonItems.length() > 0) {
					String sectionId = getPageKey();
					BookStore pageStore = BookStore.getInstance(page);
					for (int i = 0; i < jsonItems.length(); i++) {
						JSONObject itemAttribute = null;
						try {
							itemAttribute = jsonItems.getJSONObject(i);
						} catch (JSONException e) {
							continue;
						}	
						
						String isSection = StyleFiles.getStringOr(
								itemAttribute, "isSection", "");
																		
						PageRecord pageRecord = new PageRecord();
						if (isSection == null || isSection.compareTo("true") != 0) {
							pageRecord.parentKey = sectionId;
							pageRecord.key = getKey(itemAttribute);
							// Only non-section items take alternating styles, indexed by their
							// position in the full list, sections included.
							applyAlternateStyle(i, itemAttribute);
						} else {
							pageRecord.parentKey = getPageKey();
							pageRecord.key = getKey(itemAttribute);
							sectionId = pageRecord.key;
						}
						pageRecord.data = itemAttribute.toString();
						pageStore.save(pageRecord);
					}
				}
				// loadedItems was read before these saves and is empty on this path, so the loop
				// below adds nothing twice.
				tmpItems = jsonItems;
			}

			// Only records whose parent is the page key are read, so later visits show the
			// sections and the items before the first section, not the items saved under a
			// section. Each non-section record is styled by its position in tmpItems.
			for (PendingItem pendingItem : loadedItems) {
				PageRecord pageItemInfo = (PageRecord) pendingItem;
				JSONObject newItem;
				try {
					newItem = new JSONObject(pageItemInfo.data);
					if(!isSectionObject(newItem) ) applyAlternateStyle(tmpItems.length(), newItem);
					tmpItems.put(newItem);
				} catch (JSONException e) {
				}
			}
			try {
				data.put("items", tmpItems);
			} catch (JSONException e) {
			}
			lastInstance = this;
			// Neither the data nor the store gave any items, so the page named by updateLink is
			// downloaded with nextPageId instead.
			if (tmpItems == null || tmpItems.length() <= 0) {
				// page is empty - no section
				String updateLink = StyleFiles.getStringOr(attribs, "updateLink",
						"");
				String nextLink = StyleFiles.getStringOr(attribs, "nextPageId",
						"");				
				fragment.downloadPage(updateLink, nextLink, false, "");
			}
		} else {
			try {
				jsonItems = data.getJSONArray("items");
			} catch (JSONException e) {
				e.printStackTrace();
				jsonItems = null;
			}
			if(jsonItems != null){
				for (int i = 0; i < jsonItems.length(); i++) {
					JSONObject jsonItem = null;				
					try {
						jsonItem = jsonItems.getJSONObject(i);
					} catch (JSONException e) {
					}
					
					String isSection = StyleFiles.getStringOr(
							jsonItem, "isSection", "");
					// Sections are always kept; other items are kept only when no record with
					// their key is in the store, so stored items are hidden in this mode.
					if(isSection != null && isSection.compareTo("true") == 0 ){
						tmpItems.put(jsonItem);
					}
					else {
						PageRecord pRecord = (PageRecord) bStore
								.findByKey(getKey(jsonItem));
						if (pRecord == null) {
							if(!isSectionObject(jsonItem))
								applyAlternateStyle(tmpItems.length(), jsonItem);
							tmpItems.put(jsonItem);
						}
					}
				}
				try {
					data.put("items", tmpItems);
				} catch (JSONException e) {
				}
			}
			
		}
	}

	private static boolean isSectionObject(JSONObject item) {
		String tmpIsSect = StyleFiles.getStringOr(item, "isSection", "");
		if (tmpIsSect != null && tmpIsSect.compareTo("true") == 0) {
			return true;
		} else
			return false;
	}

	/**
	 * Returns attributs.key, or an empty string when attributs has no key; the lookup failure is
	 * printed, not thrown.
	 */
	private static String getKey(JSONObject jsonObject) {
		JSONObject jsAttributs = null;
		try {
			jsAttributs = jsonObject.getJSONObject("attributs");
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		String key = "";
		try {
			key = jsAttributs.getString("key");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return key;
	}

	/**
	 * Records the position, then requests the item's updateLink with did set to the device id and
	 * uid set to the stored userID; PurchaseLinkListener handles the answer.
	 */
	static void requestPurchase(LibraryListView view, int position) {
		view.clickedPosition = position;
		JSONObject item = null;
		try {
			item = view.items.getJSONObject(position);
		} catch (JSONException e) {
		}
		try {
			item = item.getJSONObject("attributs");
		} catch (JSONException e) {
		}
		PrefStore prefStore = new PrefStore(view.page);
		String link = StyleFiles.getStringOr(item, "updateLink", "") + "&did="
				+ ContextUtil.getDeviceId(view.page) + "&uid="
				+ prefStore.getString("userID");
		DialogDownloader downloader = new DialogDownloader(link, view.page,
				new PurchaseLinkListener(view));
		downloader.showDialog();
		downloader.start();
	}

	/**
	 * The items must be loaded into dataObject before the superclass bind renders it.
	 */
	final void bindList() {
		loadItems(dataObject, fragmentHost, styleObject);
		super.bind(fragmentHost, dataObject, viewWidth, viewHeight, styleObject);
	}

	/**
	 * An empty or missing price counts as free, and so does a lookup failure.
	 */
	private boolean isFree(int pos) {
		try {
			JSONObject item = items.getJSONObject(pos);
			JSONObject attrs = item.getJSONObject("attributs");
			String itemPrice = StyleFiles.getStringOr(attrs, "price", "");
			if (itemPrice != null && itemPrice.length() > 0) {
				return false;
			} else
				return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Uses the host param pageID when the host has params, else the page id, removes every
	 * updateBooks and appends _0: updateBooks7 and 7 both give 7_0. fragmentHost must be set
	 * first.
	 */
	final String getPageKey() {
		String pageId = fragmentHost.getPageId();
		String pageKey = pageId;
		if(fragmentHost.getHost().params != null){
			pageKey = fragmentHost.getHost().params.get("pageID").toString();
		}
		pageKey = pageKey.replace("updateBooks", "");
		return pageKey+ "_0";
	}

	final String getKeyAt(int position) {
		String key = "";
		try {
			JSONObject item = items.getJSONObject(position);
			key = getKey(item);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return key;
	}

	@Override
	public void bind(PageBuilder fragment, JSONObject dataObject,
			int viewWidth, int viewHeight, JSONObject attrs) {
		// The arguments are stored so bindList can use them, whether it runs here or after the
		// code dialog.
		this.fragmentHost = fragment;
		this.dataObject = dataObject;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.styleObject = attrs;
		itemStyleName = StyleFiles.getStringOr(styleObject, "itemStyle", "");
		itemStyleAlterName = StyleFiles.getStringOr(styleObject, "itemStyleAlter", "");
		priceStyle = StyleCache.getInstance(page).getStyle(
				StyleFiles.getStringOr(styleObject, "priceStyle", ""));
		noneStyle = StyleCache.getInstance(page).getStyle(
				StyleFiles.getStringOr(styleObject, "noneStyle", ""));
		this.downloadGroups = StyleFiles.getStringOr(styleObject, "downloadGroups", "");
		// An empty library_use_code string binds at once. Otherwise the list binds only when the
		// stored other_params contains libcode, and the input dialog is shown in its place.
		String libraryCode = page.getString(StringIds.library_use_code);
		if(libraryCode.length() <= 0){
			bindList();
		} else {
			String usedLibraryCode = PrefStore.getInstance(page).getString("other_params");
			if(usedLibraryCode != null && usedLibraryCode.indexOf("libcode") >= 0) bindList();
			else {
				InputDialog inputDialog = new InputDialog(page, "", page.getString(StringIds.msg_insert_organization_code),
						new LibCodeConfirmListener(this), new DismissBackListener(this));
				inputDialog.show();
			}
		}
	}

	@Override
	protected final View createItemView(int position) {
		View itemView = super.createItemView(position);
		itemView.setClickable(true);		
		itemView.setTag(String.valueOf(position));
		
		if (this.listType != null
				&& this.listType.compareTo("download") == 0) {
			BookStore bookStore = BookStore.getInstance(page);
			PageRecord pRecord = (PageRecord) bookStore.findByKey(getKeyAt(position));
			if (pRecord == null && !isFree(position)) {
				itemView.setOnClickListener(new PurchaseClickListener(this));
			} else if (pRecord != null && !isSectionAt(position)) {
				// already downloaded item
				itemView.setBackgroundColor(0xffcacaca);
			} else {
				itemView.setOnClickListener(new ItemClickListener(this));
			}
		} else {
			if(!isSectionAt(position))
				setClickListenerRecursive(itemView, new OpenPageClickListener(this));
			else setClickListenerRecursive(itemView, null);
			setLongClickRecursive(itemView, String.valueOf(position));
		}
		return itemView;

	}

	@Override
	protected final boolean isSectionAt(int position) {
		JSONObject item = null;
		try {
			item = items.getJSONObject(position);
		} catch (JSONException e) {
		}
		return isSectionObject(item);
	}
}

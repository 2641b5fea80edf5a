/*
 * Builds a vertical RecyclerView of gallery items described by a page's attribute JSON and starts
 * downloading the list from its "updateLink". GalleryLoadCallback later fills items. A runnable
 * then either refreshes GalleryAdapter or, when there is a single item, opens that item directly.
 * The adapter, the callback and the runnables all reach back into this object's package-visible
 * fields, and openItem hands one item to a detail page on the fragment's host.
 */
package com.studio.components;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.utils.number.IntParser;
import com.studio.FirstPage;
import com.studio.fragment.PageBuilder;
import com.studio.download.BaseDownloader;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("nls")
public final class GalleryController {
	private LinearLayoutManager layoutManager;

	public GalleryController(FirstPage a,
			JSONObject config, JSONObject attributes, PageBuilder fr,
			int width) {

		this.activity = a;
		this.configJson = config;
		this.attributes = attributes;
		this.fragment = fr;
		this.width = width;

		// READ PROPERTY VALUES
		this.style = StyleCache.getInstance(this.activity).getStyle(
				StyleFiles.getStringOr(attributes, "style", ""));
		// "style" formats row titles and "playstyle" formats dates and date labels in
		// GalleryAdapter; a missing key is looked up as "".
		this.playStyle = StyleCache.getInstance(this.activity)
				.getStyle(
						StyleFiles.getStringOr(attributes,
								"playstyle", ""));

		this.updateLink = StyleFiles.getStringOr(this.attributes,
				"updateLink", "");
		this.link = StyleFiles.getStringOr(this.attributes, "link",
				"");
		// updateLink is the download source; activeLink is the prefix GalleryAdapter puts before
		// each item's image path.
		this.activeLink = StyleFiles.getStringOr(this.attributes,
				"activeLink", "");

		this.recyclerView = new RecyclerView(this.activity);
		
		layoutManager = new LinearLayoutManager(this.activity);
		
		recyclerView.setLayoutManager(this.layoutManager);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// Adds 5 dp of padding above and below the list, converted to pixels.
		int paddingY = IntParser.dpToPx(5, this.activity);
		recyclerView.setPadding(0, paddingY, 0, paddingY);
		
		this.recyclerView.setAnimationCacheEnabled(false);
	
		this.adapter = new GalleryAdapter(this);
		this.recyclerView.setHasFixedSize(true);	
		this.recyclerView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
		
		this.recyclerView.setAdapter(this.adapter);
		
		// Started only after the adapter is attached, so the fields the callback and its runnables
		// read are already set.
		BaseDownloader bd = new BaseDownloader(
				this.updateLink, this.activity, new GalleryLoadCallback(this));
		bd.prepare();
		bd.start();

	}

	/**
	 * Null until the first successful parse; GalleryAdapter counts it as zero rows, and openItem
	 * needs it loaded.
	 */
	protected JSONArray items;
	private JSONObject configJson;
	private JSONObject attributes;
	private String updateLink;
	private String link;
	String activeLink;

	private RecyclerView recyclerView;

	GalleryAdapter adapter;

	FirstPage activity;

	PageBuilder fragment;

	public final View getView() {
		return this.recyclerView;
	}

	/**
	 * Row width in dp; GalleryAdapter converts it to pixels for each created row.
	 */
	final double width;

	TextStyle style;

	TextStyle playStyle;

	/**
	 * Opens a galleryListDetails page that reuses this gallery's attributes and receives the
	 * chosen item under "key". position must index a loaded item: item would otherwise stay null, and
	 * Hashtable rejects null values.
	 */
	public final void openItem(int position) {
		JSONObject attributs = new JSONObject();

		try {
			attributs.put("type", "galleryListDetails");
			attributs.put("attributs", this.attributes);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject item = null;
		try {

			item = this.items.getJSONObject(position);
			// "i" is written back as a string, or "" when getStringOr finds none, before the item
			// is handed over.
			item.put("i", StyleFiles.getStringOr(item, "i", ""));
		} catch (JSONException e) {
		}

		Hashtable<String, JSONObject> hash = new Hashtable<String, JSONObject>();
		hash.put("key", item);
		this.fragment.getHost().headerFooter = null;
		this.fragment.getHost().openPage(attributs, hash);
	}

}

/*
 * Shows a gallery as a vertical RecyclerView fed by ShareItemAdapter, with a title TextView beside
 * it. The constructor reads style and link settings from config and takes the title from the
 * host's data under "key". It then downloads the list from link plus that object's "i" value, and
 * ImageGalleryLoadCallback fills items and refreshes the adapter on the UI thread. openSlideShow
 * turns items into image URLs for the full-screen slider.
 */
package com.studio.components;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.utils.number.IntParser;
import com.studio.FirstPage;
import com.studio.download.BaseDownloader;
import com.studio.fragment.FullScreenImageSliderOnline;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageGallery {
	/**
	 * Null until the download callback parses a response; each entry's "f" value names an image.
	 */
	protected JSONArray items;
	public int startIndex = 1, numColumns = 2;
	TextStyle style, playStyle;
	TextView title;
	private JSONObject attributes, config;
	private String link, updateLink;
	/**
	 * Prefix for the slide show's image URLs; each item's "f" value is appended to it.
	 */
	String activeLink;
	private LinearLayoutManager layoutManager;
	ShareItemAdapter adapter;
	FirstPage activity;
	com.studio.fragment.PageBuilder pageHost;
	private RecyclerView recycler;
	final double size;

	public ImageGallery(FirstPage context, JSONObject attributes, JSONObject config, com.studio.fragment.PageBuilder host, int size) {
		this.activity = context;
		this.attributes = attributes;
		this.config = config;
		pageHost = host;
		this.size = size;
		style = StyleCache.getInstance(activity).getStyle(StyleFiles.getStringOr(this.config, "style", ""));
		playStyle = StyleCache.getInstance(activity).getStyle(StyleFiles.getStringOr(this.config, "playstyle", ""));
		updateLink = StyleFiles.getStringOr(this.config, "updateLink", "");
		link = StyleFiles.getStringOr(this.config, "link", "");
		activeLink = StyleFiles.getStringOr(this.config, "activeLink", "");
		recycler = new RecyclerView(activity);
		layoutManager = new LinearLayoutManager(activity);
		recycler.setLayoutManager(layoutManager);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		int margin = IntParser.dpToPx(5, activity);
		recycler.setPadding(0, margin, 0, margin);
		recycler.setAnimationCacheEnabled(false);
		adapter = new ShareItemAdapter(this);
		recycler.setHasFixedSize(true);
		recycler.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
		recycler.setAdapter(adapter);
		// The host's "key" entry supplies the title under "t" and the list path under "i".
		JSONObject obj = (JSONObject) pageHost.getHost().data.get("key");
		title = new TextView(activity);
		String txt = StyleFiles.getStringOr(obj, "t", "");
		title.setText(txt);
		style.applyToTextView(title, activity);
		int pad = IntParser.dpToPx(10, activity);
		title.setPadding(pad, pad, pad, 0);
		// A title beginning with a letter aligns left; any other title aligns right.
		if (StyleFiles.startsWithLetter(txt))
			title.setGravity(Gravity.LEFT);
		else
			title.setGravity(Gravity.RIGHT);
		title.setLineSpacing(0, 1.5f);
		BaseDownloader downloader = new BaseDownloader(link + StyleFiles.getStringOr(obj, "i", ""), activity,
				new ImageGalleryLoadCallback(this));
		// prepare() runs before start(); the callback fires once the request completes.
		downloader.prepare();
		downloader.start();
	}

	public final View getView() {
		return recycler;
	}

	public final void openSlideShow() {
		Intent newact = new Intent(activity, FullScreenImageSliderOnline.class);
		newact.putExtra("slideShow", true);
		String languageCode = "";
		// Maps language 0 to no code, 1 to ar, 2 to en and 3 to fr; any other value also sends an
		// empty code.
		if (activity.language == 0)
			languageCode = "";
		else if (activity.language == 1)
			languageCode = "ar";
		else if (activity.language == 2)
			languageCode = "en";
		else if (activity.language == 3)
			languageCode = "fr";
		newact.putExtra("language", languageCode);
		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject obj = null;
			try {
				obj = items.getJSONObject(i);
			} catch (JSONException e) {
			}
			String name = StyleFiles.getStringOr(obj, "f", "");
			// Items without an "f" name are skipped: names a.jpg and b.jpg give activeLink + a.jpg
			// and activeLink + b.jpg.
			if (name == null || name.length() <= 0)
				continue;
			urls.add(activeLink + name);
		}
		newact.putExtra("images", urls);
        activity.openActivity(newact);
	}
}

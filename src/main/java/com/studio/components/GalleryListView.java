/*
 * Builds a vertical RecyclerView of gallery items whose data arrives asynchronously. The
 * constructor starts a download from the "updateLink" setting; ListLoadCallback then fills items
 * and triggers a refresh, and VideoListAdapter reads items, styles and activeLink straight from
 * this object. Tapping a row calls openItem, which asks the fragment's host to open a
 * "galleryVideoListDetails" page with the same settings and the chosen item under the "key" param.
 */
package com.studio.components;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.utils.number.IntParser;
import com.studio.FirstPage;
import com.studio.download.BaseDownloader;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GalleryListView {
    /**
     * Null until the download or the cache load succeeds; while it is null the adapter reports
     * zero rows.
     */
    protected JSONArray items;
    FirstPage activity;
    /**
     * Row width in dp; the adapter converts it to pixels for each created row.
     */
    final double widthDp;
    private String updateLink, link;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    VideoListAdapter adapter;
    /**
     * Prefix joined with each item's "f" value to form that item's image URL.
     */
    String activeLink;
    com.studio.fragment.PageBuilder fragment;
    private JSONObject itemJson, settings;
    com.studio.media.TextStyle style;
    com.studio.media.TextStyle playStyle;

    public GalleryListView(FirstPage activity, JSONObject itemJson, JSONObject settings, com.studio.fragment.PageBuilder fragment, int widthDp) {
        this.widthDp = widthDp;
        this.style = com.studio.media.StyleCache.getInstance(activity).getStyle(com.studio.media.StyleFiles.getStringOr(settings, "style", ""));
        this.playStyle = com.studio.media.StyleCache.getInstance(activity).getStyle(com.studio.media.StyleFiles.getStringOr(settings, "playstyle", ""));
        this.updateLink = com.studio.media.StyleFiles.getStringOr(settings, "updateLink", "");
        this.link = com.studio.media.StyleFiles.getStringOr(settings, "link", "");
        this.activeLink = com.studio.media.StyleFiles.getStringOr(settings, "activeLink", "");
        this.activity = activity;
        this.itemJson = itemJson;
        this.settings = settings;
        this.fragment = fragment;
        this.recyclerView = new RecyclerView(activity);
        this.layoutManager = new LinearLayoutManager(activity);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // 5 dp of top and bottom padding, converted to pixels for the device density.
        int padding = IntParser.dpToPx(5, activity);
        this.recyclerView.setPadding(0, padding, 0, padding);
        this.recyclerView.setAnimationCacheEnabled(false);
        this.adapter = new VideoListAdapter(this);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        this.recyclerView.setAdapter(this.adapter);

        // The download starts last, after the adapter is attached, so the callback refreshes a
        // list that already exists.
        BaseDownloader downloader = new BaseDownloader(this.updateLink, activity, new ListLoadCallback(this));
        downloader.prepare();
        downloader.start();
    }

    public final View getView() {
        return this.recyclerView;
    }

    public final void openItem(int position) {
        JSONObject page = new JSONObject();

        try {
            page.put("type", "galleryVideoListDetails");
            page.put("attributs", this.settings);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject item = null;

        try {
            // The tapped position comes from a bound row, so items has already loaded by the time
            // this runs.
            item = this.items.getJSONObject(position);
        } catch (JSONException e) {
        }

        Hashtable params = new Hashtable();
        params.put("key", item);
        this.fragment.getHost().lastPage = null;
        // The detail view later reads the item back from the host's params under "key".
        this.fragment.getHost().openPage(page, params);
    }
}

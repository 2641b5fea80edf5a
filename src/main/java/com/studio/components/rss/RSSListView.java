/*
 * Shows an RSS feed as a list inside a page. The constructor derives a storage key from the feed
 * URL and starts FeedLoadTask on a worker thread. That task, or FeedResponseHandler, fills feed
 * and rssItems and calls fillRSSList, showToast and showWaitingDialog, which each post a runnable
 * to the UI thread. Clicking an item opens a detail page built from the page's style file.
 */
package com.studio.components.rss;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.base.element.dialog.LoadingDialog;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.StringIds;
import com.studio.fragment.PageBuilder;
import com.studio.fragment.PageFragment;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View that graphically represents a RSS News view.
 */

public class RSSListView extends RelativeLayout implements AdapterView.OnItemClickListener {

    FirstPage context;
    TextStyle itemStyle;
    private JSONObject attribute;
    TextStyle itemAlterStyle;
    ArrayList rssItems;
    RssFeed feed;
    SharedPreferences prefs;
    LoadingDialog waitingDialog;
    PageBuilder pageHelper;
    /**
     * Static, so the URL of the most recently constructed view is the one RssItem.getImageLink
     * uses to resolve relative image paths.
     */
    public static String _RSSURL;

    SharedPreferences.Editor editor;

    URL rssURL;
    /**
     * Key for the cached feed XML in shared preferences, and prefix of the per-item image key.
     */
    String urlCode;

    private static final String rssLink1 = "http://farsnews.com/RSS";
    private static final String rssLink2 = "http://tabnak.ir/fa/rss/2";


    public RSSListView(FirstPage context, TextStyle itemTs, TextStyle vItemTs,
                       String url, PageBuilder pageHelper, TextStyle textStyle, JSONObject attribute) {
        super(context);
        this.context = context;
        this.itemStyle = itemTs;
        this.itemAlterStyle = vItemTs;
        this.pageHelper = pageHelper;
        this.attribute = attribute;
        LayoutInflater inf = context.getLayoutInflater();
        View main = inf.inflate(LayoutIds.rss_layout, null);
        addView(main);

        // The preferences and editor must exist before the worker thread started below reads and
        // writes the cache.
        init();
        waitingDialog = new LoadingDialog(context);
        waitingDialog.setCancelable(false);
        waitingDialog.setTitle(context.getString(StringIds.in_download_file));

        _RSSURL = url;
        // If the URL is malformed, the exception is ignored and rssURL and urlCode stay null.
        try {
            rssURL = new URL(_RSSURL);
            String rssx = rssURL.toString();
            int length = rssx.length();
            // The key is the URL length, its last two characters and its middle character, reduced
            // to letters and digits. For example, a 25-character URL ending "ss" with 'a' at index
            // 12 gives "25ssa".
            rssx = length + rssx.substring(length - 2, length)
                    + rssx.charAt(length / 2);
            urlCode = rssx;
            urlCode = urlCode.replaceAll("[^\\dA-Za-z ]", "")
                    .replaceAll("\\s+", "+").replace("-", "");
        } catch (MalformedURLException e) {
        }
        // Loading runs off the UI thread. FeedLoadTask chooses between downloading and parsing the
        // cached copy.
        new Thread(new FeedLoadTask(this,
                context)).start();
    }

    final void fillRSSList() {
        context.runOnUiThread(new ListSetupRunnable(this
        ));
    }

    private void init() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    final void showToast(FirstPage context) {
        context.runOnUiThread(new ToastRunnable(this,
                context));
    }

    final void showWaitingDialog(boolean shows) {
        context.runOnUiThread(new DialogRunnable(this,
                shows));
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The page's own style file is reused as the detail page definition. Its content items are
        // replaced by a single rssDetail item carrying this view's attribute object.
        String data = StyleFiles.readStyleFile(pageHelper.getPageId() + ".sto", context);

        PageFragment fragment = new PageFragment(pageHelper.getPageId(), context);

        JSONObject jo = null;
        JSONArray allattr = null;
        try {
            jo = new JSONObject(data);
            JSONObject content = jo.getJSONObject("content");
            JSONObject detailItem = new JSONObject();
            JSONObject style = new JSONObject();
            JSONObject width = new JSONObject();
            width.put("width", "100%");
            style.put("style", width);

            detailItem.put("type", "rssDetail");
            detailItem.put("attributs", attribute);

            allattr = new JSONArray();
            allattr.put(detailItem);

            content.put("items", allattr);
        } catch (JSONException e) {
        }
        Hashtable<String, Object> params = new Hashtable<String, Object>();

        params.put("title", ((RssItem) rssItems.get(position)).getTitle());
        Date date = ((RssItem) rssItems.get(position)).getPubDate();
        // Hashtable rejects null values, so the date is added only when the item has one.
        if (date != null)
            params.put("date", date);
        params.put("content",
                ((RssItem) rssItems.get(position)).getDescription());
        // Image key in the same lower-cased "code-position" form that CacheImageRunnable writes
        // bitmaps under.
        params.put("image", urlCode.toLowerCase() + "-" + position);
        params.put("link", ((RssItem) rssItems.get(position)).getLink());

        fragment.pageParams = params;
        fragment.pageJsonText = jo.toString();

        context.openFragment(fragment);
    }

    /**
     * Downloads the feed at the given link on a background thread.
     */
    protected void saveData(String link) {
        // FeedResponseHandler receives the download, caches it under urlCode and fills the list.
        new Thread(new FetchFeedRunnable(this,
                link)).start();

    }
}

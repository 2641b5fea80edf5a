/*
 * Lists downloadable sound items under pinned group headers and manages their downloads, with one
 * shared view per activity. setup stores the config, shows a cancellable loading dialog and
 * attaches a BookSoundAdapter. It then loads four text styles and starts a timer that runs
 * RefreshTimerTask every second after a 1.5 s delay. Items arrive through addItem, which puts a
 * header entry (enabled set to true) in front of the first item of each new group. createItemView
 * builds a header text or a row with a download button whose tag is a Vector of the item and an
 * icon id. startDownload switches that tag to the delete icon and starts a ProgressFileDownloader
 * tied to the row's progress bar.
 */
package com.studio.components.library;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.element.dialog.LoadingDialog;
import com.studio.components.PinnedSectionListView;
import com.base.utils.device.ContextUtil;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.StringIds;
import com.studio.ViewIds;
import com.studio.download.ProgressFileDownloader;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.io.File;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

import org.json.JSONObject;

public class BookSoundDownloadListView extends PinnedSectionListView {

	/**
	 * Holds the current view; getInstance replaces it when called from a different activity.
	 */
	private static BookSoundDownloadListView instance;

	/**
	 * Repeating refresh timer, cancelled when the view is replaced or set up again.
	 */
	Timer refreshTimer;
	protected JSONObject styleConfig;
	protected JSONObject listConfig;
	protected boolean ready;
	public int mode = 0;

	/**
	 * Item rows cached by list position; header views are rebuilt on every request.
	 */
	private Hashtable viewCache = new Hashtable<Integer, View>();
	protected PageBuilder fragment;
	protected BookSoundAdapter adapter;
	/**
	 * Entries with enabled set to true are group headers, not downloadable items.
	 */
	Vector<SoundItem> items = new Vector<SoundItem>();
	protected FirstPage activity;
	protected int width;
	protected int height;
	private TextStyle titleStyle;
	private TextStyle itemStyle;
	private TextStyle itemStyleAlter;
	TextStyle playStyle;
	LoadingDialog loadingDialog;

	/**
	 * An entry's enabled flag marks it as a header; index must be inside items.
	 */
	final boolean isSectionAt(int index) {
		return items.elementAt(index).enabled;
	}

	private BookSoundDownloadListView(FirstPage activity) {
		super(activity,null);
		this.activity = activity;
	}

	/**
	 * The first call for an activity creates the view; later calls from it return that view. The
	 * view of an earlier activity stops its refresh and is let go.
	 */
	public static BookSoundDownloadListView getInstance(FirstPage activity) {
		if (BookSoundDownloadListView.instance == null || BookSoundDownloadListView.instance.activity != activity) {
			if (BookSoundDownloadListView.instance != null && BookSoundDownloadListView.instance.refreshTimer != null)
				BookSoundDownloadListView.instance.refreshTimer.cancel();
			BookSoundDownloadListView.instance = new BookSoundDownloadListView(activity);
		}
		return BookSoundDownloadListView.instance;
	}

	// Switches the button to its delete state and starts downloading the item's file
	void startDownload(View button) {
		// Element 0 of the tag is the item and element 1 the icon id; replacing element 1 records
		// the delete state.
		Vector tag = (Vector) button.getTag();
		SoundItem item = (SoundItem) tag.elementAt(0);
		tag.remove(1);
		tag.addElement(android.R.drawable.ic_menu_delete);
		button.setTag(tag);
		// The normal playStyle background marks a downloaded item, the pressed one a missing file
		// (see createItemView).
		button.setBackgroundDrawable(new BitmapDrawable(playStyle.getBackgroundBitmap(activity)));
		ProgressBar bar = (ProgressBar) ((RelativeLayout) button.getParent()).findViewById(ViewIds.downloadProgress);
		bar.setVisibility(View.VISIBLE);
		ProgressFileDownloader downloader = new ProgressFileDownloader(item.updateLink, activity, item.fileName, new DownloadProgressListener(this, button));
		downloader.setProgressBar(bar);
		// Downloader and bar point at each other through their tags, so the bar's tag gives back
		// its running downloader.
		downloader.tag = bar;
		downloader.start();
		bar.setTag(downloader);
		adapter.notifyDataSetChanged();
	}

	// Adds the item, preceded by a header for its group when none exists yet
	void addItem(SoundItem item) {
		boolean hasHeader = false;
		// Searches backwards for a header entry with an equal head. Example: with [H(A), a1],
		// adding a2 of group A adds no header, while adding b1 of group B appends H(B) and then
		// b1.
		for (int i = items.size() - 1; i >= 0; i--) {
			SoundItem existing = items.elementAt(i);
			if (existing.enabled && existing.head.compareTo(item.head) == 0) {
				hasHeader = true;
				break;
			}
		}
		if (!hasHeader) {
			// The header is a copy of the item with enabled set to true.
			SoundItem header = item.copy();
			header.enabled = true;
			items.addElement(header);
		}
		items.addElement(item);
	}

	private void showLoading() {
		loadingDialog = new LoadingDialog(activity, activity.getString(StringIds.in_loading_file));
		loadingDialog.setCancelable(true);
		loadingDialog.setOnCancelListener(new DownloadCancelListener(this));
		loadingDialog.show();
		// The scan task runs once, 1.5 s later, on a timer that is not kept.
		new Timer().schedule(new DownloadScanTask(this), 1500);
	}

	public final void setup(PageBuilder pageBuilder, JSONObject item, int width, int height, JSONObject attributes) {
		styleConfig = attributes;
		listConfig = item;
		this.setVerticalScrollbarPosition(SCROLLBAR_POSITION_LEFT);
		fragment = pageBuilder;
		this.width = width;
		this.height = height;
		showLoading();
		adapter = new BookSoundAdapter(this);
		setAdapter(adapter);
		loadStyles(attributes);
		// Cancelling the earlier timer keeps repeated setup calls from leaving two refresh timers
		// running.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTimer = new Timer();
		// First run after 1500 ms, then every 1000 ms.
		refreshTimer.schedule(new RefreshTimerTask(this), 1500, 1000);
	}

	public final void loadStyles(JSONObject jSONObject) {
		String stringOr;
		// A missing key passes an empty style name to StyleCache.
		stringOr = StyleFiles.getStringOr(jSONObject, "styleTitle", "");
		titleStyle = StyleCache.getInstance(activity).getStyle(stringOr);
		itemStyle = StyleCache.getInstance(activity).getStyle(StyleFiles.getStringOr(jSONObject, "itemStyle", ""));
		itemStyleAlter = StyleCache.getInstance(activity).getStyle(StyleFiles.getStringOr(jSONObject, "itemStyleAlter", ""));
		playStyle = StyleCache.getInstance(activity).getStyle(StyleFiles.getStringOr(jSONObject, "playstyle", ""));

	}
	
	protected final View createItemView(int n) {
		// A cached row is returned as it is, without refreshing its button state.
		View view = (RelativeLayout) viewCache.get(n);
		if (view == null) {
			SoundItem item;
			item = items.elementAt(n);
			if (isSectionAt(n)) {
				TextView header = new TextView(activity);
				header.setText(item.head);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				fragment.applyTextParams(width, height, header, titleStyle, params);
				view = header;
			} else {
				RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(LayoutIds.eb_download_item, null);
				// The row is cached before it is filled; the same object is filled below.
				viewCache.put(n, layout);
				ContextUtil.prepareLayout(layout);
				TextView titleView = (TextView) layout.findViewById(ViewIds.tvTitle);
				titleView.setText(item.title);
				titleView.setTypeface(this.itemStyle.getTypeface(activity));
				titleView.setTextColor(this.itemStyle.textColor);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.itemStyle.textSize);
				Vector<Object> vClick = new Vector<Object>();
				vClick.addElement(item);
				View btnDownload = layout.findViewById(ViewIds.btnDownload);
				btnDownload.setOnClickListener(new DeleteClickListener(this));
				File fileCheck = new File(StyleFiles.getCacheDir(activity) + item.fileName);
				boolean mFileExists = fileCheck.exists();
				// An existing file gives the normal background and the delete icon; otherwise the
				// pressed background and the save icon.
				if (mFileExists) {
					btnDownload.setBackgroundDrawable(new BitmapDrawable(playStyle.getBackgroundBitmap(activity)));
					vClick.addElement(android.R.drawable.ic_menu_delete);
				} else {
					vClick.addElement(android.R.drawable.ic_menu_save);
					btnDownload.setBackgroundDrawable(new BitmapDrawable(playStyle.getPressBackgroundBitmap(activity)));
				}
				
				btnDownload.setTag(vClick);
				
				// Backgrounds alternate by list position, headers included: position 2 gets
				// itemStyle, position 3 itemStyleAlter.
				if (n % 2 == 0) {
					layout.setBackgroundColor(itemStyle.backgroundColor);
				} else {
					layout.setBackgroundColor(itemStyleAlter.backgroundColor);
				}
				view = layout;
			}
		}
		return view;
	}

	public final void reset() {
		// Items and cached rows are replaced with empty ones before loading starts again; the
		// adapter is not notified here.
		items = new Vector<SoundItem>();
		viewCache = new Hashtable<Integer, View>();
		showLoading();
	}
}

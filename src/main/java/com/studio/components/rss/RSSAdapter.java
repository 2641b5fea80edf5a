/*
 * Fills the rows of an RSS list from a list of RssItem objects. Each row is inflated new for the
 * current language, styled from a single text style and given its title, date, time and image.
 * Offline, images come from a disk cache keyed by group code and position. Online, they come from
 * an in-memory map by position, or else from an ImageLoadTask. saveImageInCache writes a bitmap to
 * the cache on a new thread.
 */
package com.studio.components.rss;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.element.progress.ProgressWheel;
import com.base.utils.cache.ImageCache;
import com.base.utils.date.StringUtils;
import com.base.utils.display.ContextUtil;
import com.studio.DrawableIds;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.fragment.PageBuilder;
import com.studio.media.TextStyle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class RSSAdapter extends ArrayAdapter {
	
	/**
	 * Bitmaps looked up by row position when online; a hit skips starting an image load.
	 */
	HashMap bitmapHashMap = new HashMap();

	FirstPage context;

	private ArrayList items;
	private TextStyle itemStyle;
	/**
	 * Prefix of the offline cache keys, lowercased on use: the code "News" with row 3 gives
	 * "news-3".
	 */
	String imageGroupCode;
	/**
	 * Disk image cache named "studio_rss_" plus the package name, in JPEG format; RSSContentView
	 * opens a cache with the same name.
	 */
	ImageCache imageCache;

	private float _size;
	private boolean isOnline;

	public RSSAdapter(FirstPage firstPage, PageBuilder pageBuilder,
			ArrayList rssItems, TextStyle textStyle, TextStyle secondStyle,
			boolean online, String prefix) {
		super(firstPage, LayoutIds.rss_adapter_layout);
		context = firstPage;
		items = rssItems;
		itemStyle = textStyle;
		isOnline = online;
		imageGroupCode = prefix;
		imageCache = new ImageCache(firstPage, "studio_rss_"
				+ firstPage.getPackageName(), android.graphics.Bitmap.CompressFormat.JPEG);
		_size = textStyle.textSize;
	}

	/**
	 * Builds new layout params for a row image sized from the screen, with a left margin of 10,
	 * margins of 5 elsewhere and centred gravity.
	 */
	final LinearLayout.LayoutParams getLayoutParam() {
		int i = ContextUtil.getScreenWidth(context);
		int j = ContextUtil.getScreenHeight(context);
		// The image is 127/720 of the screen width and 127/1200 of the height. A 1080x1920 screen
		// gives 190x203 after integer division.
		android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams((i * 127) / 720, (j * 127) / 1200);
		layoutparams.setMargins(10, 5, 5, 5);
		layoutparams.gravity = Gravity.CENTER;
		return layoutparams;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertview, ViewGroup viewgroup) {
		View view;
		// language 2 uses the _en layout and every other value uses the default one; convertView
		// is never reused, so each call inflates a new row.
		if (context.language == 2)
			view = context.getLayoutInflater().inflate(
					LayoutIds.rss_adapter_layout_en, null);
		else
			view = context.getLayoutInflater().inflate(
					LayoutIds.rss_adapter_layout, null);
		TextView titleView = (TextView) view.findViewById(ViewIds.rssTitle);
		TextView dateView = (TextView) view.findViewById(ViewIds.rssDate);
		TextView timeView = (TextView) view.findViewById(ViewIds.rsstime);
		TextView timeLabel = (TextView) view.findViewById(ViewIds.time);
		TextView dateLabel = (TextView) view.findViewById(ViewIds.date);
		titleView.setTypeface(itemStyle.getTypeface(context));
		dateView.setTypeface(itemStyle.getTypeface(context));
		timeView.setTypeface(itemStyle.getTypeface(context));
		timeLabel.setTypeface(itemStyle.getTypeface(context));
		dateLabel.setTypeface(itemStyle.getTypeface(context));
		ImageView imageView = (ImageView) view.findViewById(ViewIds.rssImage);
		ProgressWheel progressWheel = (ProgressWheel) view
				.findViewById(ViewIds.progress);
		// Date and time texts use 71% of the title size,
		// e.g. 28px gives about 19.9px.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size * 0.71F);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size * 0.71F);
		timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size * 0.71F);
		dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size * 0.71F);
		titleView.setTextColor(itemStyle.textColor);
		titleView.setLineSpacing(0.0F, itemStyle.lineSpacing);
		titleView.setText(((RssItem) items.get(position)).getTitle());
		Date date = ((RssItem) items.get(position)).getPubDate();
		// The java.util.Date getters count the year from 1900 and the month from zero, so both are
		// adjusted.
		if (date != null) {
			int i = 1900 + date.getYear();
			int j = 1 + date.getMonth();
			int k = date.getDate();
			// language 2 shows year/month/day without zero padding; every other language uses
			// StringUtils.formatDate.
			if (context.language == 2) {
				dateView.setText(i + "/" + j + "/" + k);
			} else {
				com.base.utils.date.SimpleDate calendarDate = new com.base.utils.date.SimpleDate(i, j, k);
				dateView.setText(StringUtils.formatDate(calendarDate).toString());
			}
			// Minutes under 10 get a leading zero but hours do not, so 9 hours and 5 minutes shows
			// as 9:05.
			timeView.setText(date.getHours() + (date.getMinutes() < 10 ? ":0" : ":") + date.getMinutes());
		}
		String imagelink = ((RssItem) items.get(position)).getImageLink();
		// Offline rows always get the sized layout, and they fall back to the rss drawable as
		// background when the cache has no bitmap.
		if (!isOnline) {
			Bitmap bitmap = imageCache
					.getBitmap(imageGroupCode.toLowerCase() + "-" + position);
			imageView.setLayoutParams(getLayoutParam());
			if (bitmap == null)
				imageView.setBackgroundDrawable(context.getResources()
						.getDrawable(DrawableIds.rss));
			else
				imageView.setImageBitmap(bitmap);
		} else {
			Bitmap cachedBitmap = (Bitmap) bitmapHashMap.get(position);
			if (cachedBitmap != null) {
				imageView.setLayoutParams(getLayoutParam());
				imageView.setImageBitmap(cachedBitmap);
			} else {
				// On a miss, the load task gets this adapter, the row's views, the link and the
				// position.
				new ImageLoadTask(this, imageView, imagelink,
						progressWheel, position).execute(new String[] { "" });
			}
		}
		return view;
	}

	/**
	 * Hands row i's bitmap to a CacheImageRunnable on a new thread so that the caller does not
	 * wait for the write.
	 */
	public void saveImageInCache(int i, Bitmap bitmap) {
		(new Thread(new CacheImageRunnable(this, i, bitmap))).start();
	}
}

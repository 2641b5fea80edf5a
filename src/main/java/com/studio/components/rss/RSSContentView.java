/*
 * Shows one RSS article, reading its date, title, content, image key and link from the host's
 * params table. The constructor inflates a layout chosen by language, opens the shared image cache
 * and then calls initLayout. initLayout first finds and styles the child views and then fills
 * them. The text, share and link styles come from the attribute JSON through the style cache. A
 * tap on the share image shares the title, content and link as text, and a tap on the link button
 * opens the link.
 */
package com.studio.components.rss;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.cache.ImageCache;
import com.base.utils.date.StringUtils;
import com.base.utils.display.ContextUtil;
import com.base.utils.app.AppHelper;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import java.util.Date;
import java.util.Hashtable;

import org.json.JSONObject;

public class RSSContentView extends LinearLayout implements android.view.View.OnClickListener {
	
	private String content;
	
	private FirstPage context;
	
	private Hashtable params;
	
	private JSONObject attribute;
	
	private PageBuilder pageHelper;
	
	private TextStyle itemStyle;
	private TextStyle rssLinkStyle;
	private TextStyle shareStyle;
	
	private String title;
	private String rssLink;
	
	private ImageCache imageCache;
	
	private ImageView rssShare;
	private TextView rssTitle;
	private TextView rssDate;
	private TextView rssTime;
	private TextView time;
	private TextView rssContent;
	private TextView dateString;
	private ImageView rssImage;
	private Button rssNewsLink;
	
	private float _size;
	
	/**
	 * The text size is taken from textStyle before initLayout runs, because initLayout reads it.
	 */
	public RSSContentView(FirstPage firstPage, TextStyle textStyle, TextStyle secondStyle, String label, PageBuilder pageBuilder, TextStyle thirdStyle, JSONObject attributes) {
		super(firstPage);
		context = firstPage;
		pageHelper = pageBuilder;
		attribute = attributes;
		params = pageBuilder.getHost().params;
		View view;
		if (context.language == 2) {
			view = context.getLayoutInflater().inflate(LayoutIds.rss_content_layout_en, null);
		} else {
			view = context.getLayoutInflater().inflate(LayoutIds.rss_content_layout, null);
		}
		// The inflated layout is added before initLayout so that findViewById on this view can
		// reach its children.
		addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Uses the same cache name and format as RSSAdapter, so an image stored for a list row can
		// be read here by its key.
		imageCache = new ImageCache(firstPage, "studio_rss_" + firstPage.getPackageName(), android.graphics.Bitmap.CompressFormat.JPEG);
		_size = textStyle.textSize;
		initLayout();
	}

	/**
	 * initViews must run first, because the fields it sets are filled below.
	 */
	private void initLayout() {
		initViews();
		Date date = (Date)params.get("date");
		title = (String)params.get("title");
		content = (String)params.get("content");
		String imageKey = (String)params.get("image");
		rssLink = (String)params.get("link");
		// Same conversion as in the list rows: the year counts from 1900, the month from zero, and
		// minutes under 10 get a zero in front.
		if (date != null)
		{
			int i = 1900 + date.getYear();
			int j = 1 + date.getMonth();
			int k = date.getDate();
			if (context.language == 2) {
				rssDate.setText(i + "/" + j + "/" + k);
			} else {
				com.base.utils.date.SimpleDate calendarDate = new com.base.utils.date.SimpleDate(i, j, k);
				rssDate.setText(StringUtils.formatDate(calendarDate).toString());
			}
			rssTime.setText(date.getHours() + (date.getMinutes() < 10 ? ":0" : ":") + date.getMinutes());
		}
		rssTitle.setText(title);
		// Removes U+FFFC object replacement characters from the text before it is shown.
		content = content.replace("\ufffc", "");
		rssContent.setText(content);
		rssImage.setImageBitmap(imageCache.getBitmap(imageKey));
		rssImage.setLayoutParams(ContextUtil.createLayoutParams(context, 0xcf, 0x8c, 8, 8, 8, 5, 5));
		rssShare.setLayoutParams(ContextUtil.createLayoutParams(context, 75, 75, 20, 0, 0, 0, 16));
		// The link button is sized to its style's background bitmap and keeps its layout size when
		// the style has no bitmap.
		Bitmap bitmap = rssLinkStyle.getBackgroundBitmap(context);
		if (bitmap != null)
			rssNewsLink.setLayoutParams(ContextUtil.createLayoutParams(context, bitmap
					.getWidth(), bitmap.getHeight(), 0, 0, 10, 0, 5));
	}
	
	private void initViews() {
		rssTitle = (TextView)findViewById(ViewIds.rssTitle);
		rssDate = (TextView)findViewById(ViewIds.rssDate);
		rssTime = (TextView)findViewById(ViewIds.rsstime);
		time = (TextView)findViewById(ViewIds.time);
		rssContent = (TextView)findViewById(ViewIds.rssContent);
		dateString = (TextView)findViewById(ViewIds.date);
		rssImage = (ImageView)findViewById(ViewIds.rssImage);
		rssNewsLink = (Button)findViewById(ViewIds.rssNewsLink);
		rssShare = (ImageView)findViewById(ViewIds.rssShareImage);
		// The item style name comes from the attribute's "itemStyle" key, or "" when absent; one
		// typeface is applied to all six text views.
		itemStyle = StyleCache.getInstance(context).getStyle(
				StyleFiles.getStringOr(attribute, "itemStyle", ""));

		rssTitle.setTypeface(itemStyle.getTypeface(context));
		rssDate.setTypeface(itemStyle.getTypeface(context));
		rssTime.setTypeface(itemStyle.getTypeface(context));
		time.setTypeface(itemStyle.getTypeface(context));
		dateString.setTypeface(itemStyle.getTypeface(context));
		rssContent.setTypeface(itemStyle.getTypeface(context));
		rssNewsLink.setOnClickListener(this);
		rssShare.setOnClickListener(this);

		// The share image shows the background of the "playstyle" style, and the link button shows
		// the "linkStyle" one.
		String styleName = StyleFiles.getStringOr(attribute, "playstyle", "");
		shareStyle = StyleCache.getInstance(context)
				.getStyle(styleName);

		styleName = StyleFiles.getStringOr(attribute, "linkStyle", "");
		rssLinkStyle = StyleCache.getInstance(context)
				.getStyle(styleName);

		rssShare.setImageDrawable(shareStyle.getBackgroundDrawable(context));

		rssNewsLink.setBackgroundDrawable(rssLinkStyle.getBackgroundDrawable(context));

		// Title and content use the full size, while the date, time and their labels use 71% of
		// it.
		rssTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this._size);
		rssContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, this._size);
		rssDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, this._size * 0.71F);
		rssTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, this._size * 0.71F);
		time.setTextSize(TypedValue.COMPLEX_UNIT_PX, this._size * 0.71F);
		dateString.setTextSize(TypedValue.COMPLEX_UNIT_PX, this._size * 0.71F);
		rssTitle.setTextColor(itemStyle.textColor);
		rssContent.setTextColor(itemStyle.textColor);
		rssTitle.setLineSpacing(0.0F, itemStyle.lineSpacing);
		rssContent.setLineSpacing(0.0F, itemStyle.lineSpacing);
	}

	@Override
	public void onClick(View view) {
		// The two ids are checked separately, so this one handler serves both the share image and
		// the link button.
		if (view.getId() == ViewIds.rssShareImage) {
			
			AppHelper.share(context, "", "", title + "\n" + content + "\n" + rssLink);
		}
		if (view.getId() == ViewIds.rssNewsLink) {
			AppHelper.openUrl(rssLink, context);
		}
	}
}

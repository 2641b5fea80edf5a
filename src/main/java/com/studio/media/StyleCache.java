/*
 * A process-wide cache of TextStyle objects keyed by name, filled from "foundation.sto" when
 * getInstance first runs; later calls return the same cache whatever activity they pass. Text
 * sizes are scaled by screen density at load time, and a background StyleLoadTask then runs
 * applyAttributes on every cached style.
 */
package com.studio.media;

import com.base.utils.device.ContextUtil;
import com.studio.FirstPage;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StyleCache
{

	private StyleCache(FirstPage activity)
	{
		page = activity;
		loadStyles("foundation.sto", activity);
	}

	public static StyleCache getInstance(FirstPage activity)
	{
		if (instance == null)
			instance = new StyleCache(activity);
		return instance;
	}

	private void applyDensity(TextStyle style)
	{
		if (style.textSize <= 0.0F)
			style.textSize = 15F;
		// A size of zero or less defaults to 15; at density 1.5 that becomes 15 * 2 * 1.5 = 45.
		style.textSize = style.textSize * 2.0F * density;
	}

	public final TextStyle getStyle(String styleName)
	{
		TextStyle style = null;
		if (styleName == null || styleName != null && styleName.length() <= 0)
			return style;
		// A colon after the first character marks inline JSON such as {"textSize":12}, which
		// builds a fresh style on each call instead of using the cache.
		if (styleName.indexOf(":") > 0)
			try
			{
				JSONObject jsonstyle = new JSONObject(styleName);
				style = new TextStyle(jsonstyle);
				applyDensity(style);
				style.applyAttributes();
				return style;
			}
			catch (JSONException e)
			{
				return null;
			}
		// Named styles come back as the shared cached object. An unknown name gives null, because
		// the NullPointerException from applyAttributes is caught.
		style = (TextStyle)styles.get(styleName);
		try
		{
			style.applyAttributes();
			return style;
		}
		catch (Exception e)
		{
			return style;
		}
	}

	public final void loadStyles(String fileName, FirstPage activity)
	{
		String filedata = StyleFiles.readStyleFile(fileName, activity);
		try
		{
			styleList = new JSONArray(filedata);
		}
		catch (JSONException e)
		{
		}
		int length = styleList.length();
		pageWidth = activity.getPageWidth();
		// density is read before the loop because applyDensity uses it for each style.
		density = ContextUtil.getDensity(page);
		JSONObject jsonstyle = null;
		for (int i = 0; i < length; i++)
		{
			try
			{
				jsonstyle = styleList.getJSONObject(i);
			}
			catch (JSONException e) { }
			if (jsonstyle == null)
				continue;
			TextStyle style = new TextStyle(jsonstyle);
			applyDensity(style);
			if (style.name != null)
				styles.put(style.name, style);
		}

		Thread thread = new Thread(new StyleLoadTask(this));
		thread.start();
	}

	private static StyleCache instance = null;
	Hashtable styles = new Hashtable();
	private float density;
	private JSONArray styleList;
	private int pageWidth;
	private FirstPage page;

}

/*
 * Sets up a spinner from a JSON object: load takes comma-separated choices from "text", a style
 * from "style" and an arrow style from "arrowStyle", both looked up in StyleCache. It then
 * installs a FormSpinnerAdapter over the choices and selects the first.
 */
package com.studio.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import org.json.JSONObject;

public class FormSpinner extends Spinner {
	String[] items;
	private TextStyle style;
	TextStyle textStyle;
	TextStyle arrowStyle;
	FirstPage page;
	
	public FormSpinner(Context context) {
		super(context);
	}
	
	public FormSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void load(JSONObject jobj, PageBuilder fragment, FirstPage page) {
		this.page = page;
		
		String data = StyleFiles.getStringOr(jobj, "text", "");
		String key = StyleFiles.getStringOr(jobj, "style", "");
		String arrowKey =  StyleFiles.getStringOr(jobj, "arrowStyle", "");
		style = StyleCache.getInstance(page).getStyle(key);
		// This working copy has no background images, so the looked-up style itself keeps them.
		textStyle = style.copy();
		textStyle.backgroundImage = "";
		textStyle.pressBackgroundImage = "";
		
		//arrow style
		arrowStyle = StyleCache.getInstance(page).getStyle(arrowKey);
		if(data != null && data.length() > 0) {
			// One leading comma is dropped, so ",a,b" splits to ["a","b"] instead of ["","a","b"];
			// split drops trailing empty parts by itself.
			if(data.startsWith(",")){
				data = data.substring(1);
			}
			items = data.split(",");
			if(items != null && items.length > 0) {
				FormSpinnerAdapter adapter = new FormSpinnerAdapter(this, getContext(), 
						LayoutIds.simple_spinner_dropdown_item, items, fragment);
			    setAdapter(adapter);
			    setSelection(0);
			}
		}
	}
}

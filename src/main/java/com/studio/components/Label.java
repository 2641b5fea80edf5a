/*
 * TextView that also carries an arbitrary public tag, a TextStyle and a position that starts at
 * -1.
 */
package com.studio.components;

import android.content.Context;
import android.widget.TextView;

import com.studio.media.TextStyle;

public class Label extends TextView {
	public Object tag;
	public TextStyle style;
	public int position = -1;
	public Label(Context context) {
		super(context);
	}
}

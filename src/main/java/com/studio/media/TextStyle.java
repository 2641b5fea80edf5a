/*
 * Holds a widget style read from a JSON object: text size, colors, font, margins, padding, sizes,
 * stroke and background images. The JSON constructor reads only name and textSize. applyAttributes
 * reads every other key once, guarded by initialized, and the byte constructor does both steps.
 * Views then take values through applyToTextView, the size getters that resolve plain or percent
 * strings, and the drawable builders, which load images through StyleFiles and keep the scaled
 * bitmap and the typeface in fields.
 */
package com.studio.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.base.utils.number.IntParser;
import com.base.utils.device.ContextUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextStyle {
	/**
	 * A value of 0 means no color background, so getBackgroundDrawable returns null when there is
	 * neither a usable image nor a non-zero color.
	 */
	public int backgroundColor = 0;
	public String backgroundImage;
	public int textColor;
	public String name;
	public String mode;
	public float textSize;
	public String fontFamily;
	private Typeface typeface;
	public int pressBackgroundColor;
	public String pressBackgroundImage;
	public int pressTextColor = 0;
	/**
	 * Margins, paddings, width and height stay as text, so either a plain number or a percent such
	 * as "50%" can be resolved later.
	 */
	public String marginTop;
	public String marginLeft;
	public String marginRight;
	public String marginBottom;
	public String paddingTop;
	public String paddingLeft;
	public String paddingRight;
	public String paddingBottom;
	public String align;
	public String vAlign;
	private int strokeColor;
	private int strokeWidth;
	private int cornerRadius;
	/**
	 * Sets the line height multiplier; applyAttributes sets it to 1 when the key is missing.
	 */
	public float lineSpacing;
	public int lineNumber = 0;
	public String ellipsize = "";
	public boolean overline = false;

	private JSONObject json;
	public String textColorHex;
	
	private String width;
	public String height;

	public boolean userFontSize;

	private int iconSize;

	public TextStyle() {
	}

	/**
	 * Becomes true once applyAttributes has run, and every later call then returns at once.
	 */
	private boolean initialized = false;
	
	public TextStyle(JSONObject json) {
		super();
		this.json = json;
		readBasics();
	}
	
	/**
	 * Needs the JSON constructor, because the no-argument constructor and copy leave json null.
	 * Every key is optional: a missing key keeps the field's current value, except lineSpacing,
	 * which becomes 1. Number strings go through IntParser with 0 as the fallback.
	 */
	public final void applyAttributes() {
		if (!initialized) {
			try {
				width = json.getString("width");
			} catch (JSONException e) {		}
			
			try {
				height = json.getString("height");
			} catch (JSONException e) {		}
			
			try {
				// The keys are spelled "backgroung..." and must match the JSON exactly as written.
				backgroundColor = parseColor(json.getString("backgroungColor"));	
			} catch (JSONException e) {
			}
	
			try {
				backgroundImage = json.getString("backgroungImage");
			} catch (JSONException e) {
			}
	
			try {
				pressBackgroundColor = parseColor(json.getString("pressBackgroungColor"));
			} catch (JSONException e) {
			}
	
				try {
					pressBackgroundImage = json.getString("pressBackgroungImage");
				} catch (JSONException e) {
				}
	
			try {
				textColorHex = json.getString("textColor");
				textColor = parseColor(textColorHex);
			} catch (JSONException e) {
			}
	
			try {
				pressTextColor = parseColor(json.getString("pressTextColor"));
			} catch (JSONException e) {
			}
	
			try {
				fontFamily = json.getString("fontFamily");
			} catch (JSONException e) {
			}
	
			try {
				marginTop = json.getString("marginTop");
			} catch (JSONException e) {
			}
	
			try {
				marginLeft = json.getString("marginLeft");
			} catch (JSONException e) {
			}
	
			try {
				marginRight = json.getString("marginRight");
			} catch (JSONException e) {
			}
	
			try {
				marginBottom = json.getString("marginBottom");
			} catch (JSONException e) {
			}
	
			try {
				paddingTop = json.getString("paddingTop");
			} catch (JSONException e) {
			}
	
			try {
				paddingLeft = json.getString("paddingLeft");
			} catch (JSONException e) {
			}
	
			try {
				paddingRight = json.getString("paddingRight");
			} catch (JSONException e) {
			}
	
			try {
				paddingBottom = json.getString("paddingBottom");
			} catch (JSONException e) {
			}
	
			try {
				align = json.getString("align");
			} catch (JSONException e) {
			}
	
			try {
				vAlign = json.getString("vAlign");
			} catch (JSONException e) {
			}
							
			try {
				cornerRadius = IntParser.parseInt(json.getString("cornerRadius"), 0);
			} catch (JSONException e) {
			}
			
			try {
				strokeWidth = IntParser.parseInt(json.getString("strokeWidth"), 0);
			} catch (JSONException e) {
			}
	
			try {
				// Unlike the other colors, the stroke color is parsed with IntParser.parseColor
				// rather than this class's parseColor.
				strokeColor = IntParser.parseColor(json.getString("strokeColor"));
			} catch (JSONException e) {
	
			}
				
			try {
				lineSpacing = (float) json.getDouble("lineSpacing");
			} catch (JSONException e) {
				lineSpacing = 1;
			}
			
			try {
				
				mode = json.getString("mode");
			} catch (JSONException e) {
			}
			
			try {
				// Only the exact text "true" sets overline; any other value leaves it as it was.
				String overline = json.getString("overline");
				if (overline != null && overline.compareTo("true") == 0)
					this.overline = true;
			} catch (JSONException e) {
			}
			
			try {
				String userFontSize = json.getString("userFontSize");
				// Any value present sets the flag either way, and only "true" makes it true.
				this.userFontSize = userFontSize != null && userFontSize.compareTo("true") == 0;
			} catch (JSONException e) {
			}
			
			try {
				lineNumber = IntParser.parseInt(json.getString("lineNumber"), 0);
			} catch (JSONException e) {
			}
			
			try {
				ellipsize = json.getString("ellipsize");
			} catch (JSONException e) {
			}

			try {
				iconSize = IntParser.parseInt(json.getString("iconSize"), 0);
			} catch (JSONException e) {
			}
			
			initialized = true;
		}
	}

	/**
	 * The byte parameter only selects this constructor; its value is not read.
	 */
	public TextStyle(JSONObject json, byte b) { // Read attributes
		this(json);
		applyAttributes();
	}

	private void readBasics() {
		try {
			name = json.getString("name");
		} catch (JSONException e) {
		}
		
		try {
			textSize = IntParser.parseFloat(json.getString("textSize"), 0.0f);
		} catch (JSONException e) {
		}
	}

	public final void applyToTextView(TextView textView, Context context) {
		textView.setTypeface(getTypeface(context));
		// Applies the size in raw pixels.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Adds no extra spacing, only the multiplier.
		textView.setLineSpacing(0, lineSpacing);
		textView.setTextColor(textColor);
	}

	/**
	 * Works like applyToTextView but leaves the view's text color unchanged.
	 */
	public final void applyToTextViewWithoutColor(TextView textView, Context context) {
		textView.setTypeface(getTypeface(context));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setLineSpacing(0, lineSpacing);
	}
	
	public final void setWidth(String width) {
		this.width = width;
	}
	
	public final boolean isWidthPercent() {
		return  width != null && width.endsWith("%");
	}
	
	/**
	 * Returns -1 when unset, and otherwise the number without its percent sign; "80%" gives 80.
	 * isWidthPercent tells the two kinds apart.
	 */
	public final int getWidth() {
		return width == null? -1: IntParser.parseInt(width.replace("%", ""), 0);
	}

	/** Side of an icon drawn in this style, in dp. */
	public final int getIconSize() {
		return iconSize;
	}

	/**
	 * Follows the same rule as getWidth, so "40%" gives 40 and an unset height gives -1.
	 */
	public final int getHeight() {
		return height == null? -1: IntParser.parseInt(height.replace("%", ""), 0);
	}

	
	
	/**
	 * Six hex digits get full alpha: "#336699" becomes "ff336699" and is parsed as "#ff336699".
	 * Null gives 0, and a string that Color.parseColor rejects gives 0xcccccc.
	 */
	public final static int parseColor(String color) {
		if (color == null) return 0;
		if (color.startsWith("#")) color = color.substring(1);
		if (color.length() == 6) color = "ff" + color;
		
		int result = 0xcccccc;
		
		try {
			result = Color.parseColor("#" + color);
		}
		catch (Exception e) { }
		return result;
	}

	/**
	 * A value with "%" after its first character becomes that percent of baseSize, truncated, so
	 * "25%" of 200 is 50. Any other value is parsed as a whole number, and null gives 0.
	 */
	private final static int resolveSize(String size, float baseSize) {
		if (size != null) {
			int posPercent = size.indexOf('%');
			if (posPercent > 0) {
				return (int) (IntParser.parseFloat(size.replace("%", ""), 0.0f) / 100 * baseSize);	
			}
			else {
				return IntParser.parseInt(size, 0);
			}
		}
		return 0;
	}

	public final int getMarginBottom(float baseSize) {
		return resolveSize(marginBottom, baseSize);
	}

	public final int getMarginLeft(int baseSize) {
		return resolveSize(marginLeft, baseSize);
	}

	public final int getMarginRight(int baseSize) {
		return resolveSize(marginRight, baseSize);
	}

	public final int getMarginTop(int baseSize) {
		return resolveSize(marginTop, baseSize);
	}
	
	public final int getPaddingLeft(int baseSize) {
		return resolveSize(paddingLeft, baseSize);
	}

	public final int getPaddingRight(int baseSize) {
		return resolveSize(paddingRight, baseSize);
	}

	public final int getPaddingBottom(int baseSize) {
		return resolveSize(paddingBottom, baseSize);
	}

	public final int getPaddingTop(int baseSize) {
		return resolveSize(paddingTop, baseSize);
	}

	/**
	 * Copies the parsed fields and shares the cached typeface. lineNumber, ellipsize, overline,
	 * userFontSize, iconSize, textColorHex, the scaled bitmap and json are not copied, and the
	 * copy starts with initialized false.
	 */
	public final TextStyle copy() {
		TextStyle copy = new TextStyle();
		copy.align = align;
		copy.name = name;
		copy.width = width;
		copy.height = height;
		copy.backgroundColor = backgroundColor;
		copy.backgroundImage = backgroundImage;
		copy.textColor = textColor;
		copy.textSize = textSize;
		copy.fontFamily = fontFamily;
		copy.pressBackgroundColor = pressBackgroundColor;
		copy.pressBackgroundImage = pressBackgroundImage;
		copy.marginTop = marginTop;
		copy.marginLeft = marginLeft;
		copy.marginRight = marginRight;
		copy.marginBottom = marginBottom;
		copy.paddingTop = paddingTop;
		copy.paddingLeft = paddingLeft;
		copy.paddingRight = paddingRight;
		copy.paddingBottom = paddingBottom;
		copy.align = align;
		copy.vAlign = vAlign;
		copy.cornerRadius = cornerRadius;
		copy.strokeWidth = strokeWidth;
		copy.strokeColor = strokeColor;
		copy.typeface = typeface;
		copy.lineSpacing = lineSpacing;
		copy.pressTextColor = pressTextColor;
		copy.mode = mode;
		return copy;
	}
	
	public final Bitmap getBackgroundBitmap(Activity activity) {
		// A null or empty name returns null without loading anything.
		return backgroundImage != null && backgroundImage.length() > 0? StyleFiles.loadBitmap(backgroundImage, activity): null;
	}
	
	public final Bitmap getPressBackgroundBitmap(Activity activity) {
		return pressBackgroundImage != null && pressBackgroundImage.length() > 0? StyleFiles.loadBitmap(pressBackgroundImage, activity): null;
	}

	public final Drawable getScaledBackgroundDrawable(Activity activity) {
		Drawable d = null;
		if (backgroundImage != null) {
			int height = IntParser.dpToPx(getHeight(), activity);
			
			Bitmap b = StyleFiles.loadBitmap(backgroundImage, activity);
			if (b != null) {
				// With no height set (or none above 0), the bitmap keeps its own height.
				if (height <= 0) height = b.getHeight();
				// The width keeps the bitmap's aspect ratio, so a 300 by 150 bitmap at a height of
				// 100 becomes 200 wide.
				int width = (int) ((float) b.getWidth() * height / b.getHeight());
				
				// The scaled bitmap is made once and reused on later calls, even if the height or
				// image changes. Each call still wraps it in a new drawable.
				if (this.scaledBackgroundBitmap == null) this.scaledBackgroundBitmap = Bitmap.createScaledBitmap(b, width, height, true);
				d = new BitmapDrawable(this.scaledBackgroundBitmap);
			}
			
		}
		return d;	
	}
	
	private Bitmap scaledBackgroundBitmap;
	
	/**
	 * Prefers the background image. When a pressed image also loads, the result is a state list
	 * that shows it while pressed. Without a usable image, a non-zero backgroundColor gives solid
	 * shapes with the corner radius and stroke, using pressBackgroundColor while pressed;
	 * otherwise the result is null.
	 */
	public final Drawable getBackgroundDrawable(Activity activity) {
		Drawable d = null;
		if (backgroundImage != null) {
			StateListDrawable state = new StateListDrawable();
			
			Bitmap b = getBackgroundBitmap(activity);
			if (b != null) {
				d = new BitmapDrawable(b);
				Bitmap p = StyleFiles.loadBitmap(pressBackgroundImage, activity);
				if (p != null) {
					Drawable pd = new BitmapDrawable(p);
					// The pressed state has to be added before the empty state set, because the
					// empty set matches every state and would win if it came first.
					state.addState(new int[] { android.R.attr.state_pressed }, pd);
					state.addState(new int[] { }, d);
					d = state;
				}
			}
			
		}
		if (d == null) {
			if (backgroundColor != 0) {
				StateListDrawable state = new StateListDrawable();
				
				// Three equal gradient colors give a solid fill.
				GradientDrawable pressedGradient = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {pressBackgroundColor, pressBackgroundColor, pressBackgroundColor});
				pressedGradient.setCornerRadius(cornerRadius);
				pressedGradient.setStroke(strokeWidth, strokeColor);
				state.addState(new int[] { android.R.attr.state_pressed }, pressedGradient);
				
				GradientDrawable gradientDrawable = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {backgroundColor, backgroundColor, backgroundColor});
				gradientDrawable.setCornerRadius(cornerRadius);
				gradientDrawable.setStroke(strokeWidth, strokeColor);
				
				state.addState(new int[] { }, gradientDrawable);
				
				d = state; 
			}
		}
		
		return d;
	}

	/**
	 * With no fontFamily, the context's default typeface is returned. Otherwise the asset of that
	 * name is tried first, then the same name in the cache directory. A success is kept in
	 * typeface; if both fail, null is returned and the load is tried again on the next call.
	 */
	public final Typeface getTypeface(Context context) {
		Typeface tf;
		if (fontFamily == null) {
			tf = ContextUtil.getDefaultTypeface(context);
		}
		else {
			if (typeface == null) {
				try {
					typeface = Typeface.createFromAsset(context.getAssets(),
							fontFamily);
				} catch (Exception e) {
					String filePath = StyleFiles.getCacheDir(context) + fontFamily;
					File file = new File(filePath);
					if (file.exists()) {
						typeface = Typeface.createFromFile(file);
					}
				}
			}
			tf = typeface;
		}
		return tf;
	}

	/**
	 * The selected state shows a shape filled with color. Every other state shows a transparent
	 * fill with a 1 dp outline of the same color, and both use the given corner radii.
	 */
	public static Drawable createStateDrawable(float[] radii, int color, Context context) {
		int strokeWidth = IntParser.dpToPx(1, context);

		StateListDrawable result = new StateListDrawable();

		GradientDrawable selected = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { color, color, color });
		selected.setCornerRadii(radii);
		selected.setStroke(strokeWidth, color);
		result.addState(new int[] { android.R.attr.state_selected }, selected);

		GradientDrawable gradient = new GradientDrawable(Orientation.TOP_BOTTOM,
				new int[] { 0, 0, 0 });
		gradient.setCornerRadii(radii);
		gradient.setStroke(strokeWidth, color);
		result.addState(new int[] {}, gradient);

		return result;
	}
	
	/**
	 * Returns copy(), so a clone leaves out the same fields that copy does.
	 */
	@Override
	public final Object clone() {
		return copy();
	}
}

/*
 * Builds the user settings screen from a page-description JSON. It inflates the settings layout,
 * applies the named style to all its texts when that style is found, and looks up the profile and
 * password fields. Stored profile values are filled in only when a saved password exists. The
 * change-password, change-settings and exit buttons are laid out with the play style through the
 * PageBuilder. Each is wired to a listener that receives this view. Callers take the finished
 * layout from getRootLayout.
 */
package com.studio.components.user;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.display.ContextUtil;
import com.base.utils.storage.PrefStore;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.fragment.PageBuilder;
import com.studio.media.StyleCache;
import com.studio.media.TextStyle;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserSettingsView {
	EditText emailField;
	EditText retypePasswordField;
	JSONObject attributes;
	EditText phoneField;
	EditText oldPasswordField;
	private JSONObject json;
	EditText newPasswordField;
	private TextStyle style;
	FirstPage activity;
	private TextStyle playStyle;
	private LinearLayout rootLayout;
	private EditText firstNameField;
	private PageBuilder layoutHelper;
	private int viewWidth;
	private int viewHeight;
	/**
	 * These listeners are created while the object is being initialised, before the constructor
	 * body sets any field.
	 */
	private View.OnClickListener settingsClickListener = new PhoneUpdateClick(
			this);
	private View.OnClickListener changePasswordListener = new PasswordChangeClick(
			this);
	private View.OnClickListener exitListener = new ExitClick(this);
	private EditText lastNameField;

	/**
	 * Walks the view tree depth-first, recursing into every ViewGroup and colouring each other
	 * TextView. A ViewGroup is never coloured itself; Button and EditText extend TextView, so they
	 * are coloured too.
	 */
	private static void applyTextColor(ViewGroup viewGroup, int textColor) {
		for (int x = 0; x < viewGroup.getChildCount(); x++) {
			View child = viewGroup.getChildAt(x);
			if (ViewGroup.class.isAssignableFrom(child.getClass())) {
				applyTextColor((ViewGroup) child, textColor);
			} else if (TextView.class.isAssignableFrom(child.getClass())) {
				((TextView) child).setTextColor(textColor);
			}
		}
	}

	public final LinearLayout getRootLayout() {
		return rootLayout;
	}

	public UserSettingsView(FirstPage firstPage, JSONObject jsonObject, int viewWidth,
			int viewHeight, PageBuilder builder) {
		activity = firstPage;
		json = jsonObject;
		layoutHelper = builder;
		try {
			// If attributs, style or playstyle is missing, the lookups after it are skipped and
			// the remaining fields stay null.
			attributes = jsonObject.getJSONObject("attributs");
			style = StyleCache.getInstance(activity).getStyle(
					attributes.getString("style"));
			playStyle = StyleCache.getInstance(activity).getStyle(
					attributes.getString("playstyle"));
		} catch (JSONException ex) {
		}
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		rootLayout = (LinearLayout) activity.getLayoutInflater().inflate(
				LayoutIds.user_settings_layout, null);
		// Without a style, the layout keeps its inflated fonts and colours.
		if (style != null) {
			float scale = ContextUtil.getScale(activity);
			Typeface tf = style.getTypeface(activity);
			ContextUtil.applyFont(rootLayout, tf, scale);
			applyTextColor(rootLayout, style.textColor);
		}
		firstNameField = (EditText) rootLayout
				.findViewById(ViewIds.etFirstName);
		lastNameField = (EditText) rootLayout.findViewById(ViewIds.etLastName);
		phoneField = (EditText) rootLayout.findViewById(ViewIds.etPhone);
		emailField = (EditText) rootLayout.findViewById(ViewIds.etEmail);
		oldPasswordField = (EditText) rootLayout
				.findViewById(ViewIds.etPasswordOld);
		newPasswordField = (EditText) rootLayout
				.findViewById(ViewIds.etPasswordNew);
		retypePasswordField = (EditText) rootLayout
				.findViewById(ViewIds.etPasswordNew_retype);

		View changePasswordButton = rootLayout
				.findViewById(ViewIds.btnChangePassword);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) changePasswordButton
				.getLayoutParams();
		// Each of the three buttons goes through applyTextParams with the play style and its
		// current params, which must be LinearLayout params for the cast to hold.
		layoutHelper.applyTextParams(0, 0, changePasswordButton, playStyle,
				layoutParams);
		changePasswordButton.setOnClickListener(changePasswordListener);

		// Profile fields are filled only when a non-empty password is stored. The e-mail field
		// takes the value saved under userName.
		PrefStore prefStore = new PrefStore(activity);
		String password = prefStore.getString("password");
		if (null != password && password.length() > 0) {
			firstNameField.setText(prefStore.getString("firstName"));
			lastNameField.setText(prefStore.getString("lastName"));
			emailField.setText(prefStore.getString("userName"));
			phoneField.setText(prefStore.getString("phone"));
		}
		View changeSettingsButton = rootLayout
				.findViewById(ViewIds.btnChangeSettings);
		LinearLayout.LayoutParams settingsParams = (LinearLayout.LayoutParams) changeSettingsButton
				.getLayoutParams();
		layoutHelper.applyTextParams(0, 0, changeSettingsButton, playStyle,
				settingsParams);
		changeSettingsButton.setOnClickListener(settingsClickListener);

		View exitButton = rootLayout.findViewById(ViewIds.btnExit);
		LinearLayout.LayoutParams exitParams = (LinearLayout.LayoutParams) exitButton
				.getLayoutParams();
		layoutHelper.applyTextParams(0, 0, exitButton, playStyle,
				exitParams);
		exitButton.setOnClickListener(exitListener);

	}
}

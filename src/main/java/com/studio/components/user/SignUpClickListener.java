/*
 * Validates the sign-up form and sends it as query parameters to the signUpLink attribute;
 * SignUpResponseHandler handles the reply. The country, state and city spinners each carry a
 * leading placeholder. A selected position p therefore maps to element p − 1 of the matching list
 * in the login view, and position 0 sends the id 0.
 */
package com.studio.components.user;

import android.view.View;

import com.base.utils.number.IntParser;
import com.studio.download.BaseDownloader;
import com.studio.download.QueryParam;

import java.util.Vector;

import org.json.JSONException;

final class SignUpClickListener implements View.OnClickListener {
	final LoginView loginView;

	SignUpClickListener(LoginView loginView) {
		this.loginView = loginView;
	}

	
	@Override
	public final void onClick(View view) {
		String phone = this.loginView.phoneEdit
				.getText().toString();
		// Requires a non-empty e-mail, first name and password, a phone of at least ten
		// characters, and a chosen country. The last name is not checked here.
		if (this.loginView.signUpEmail.getText()
				.length() <= 0
				|| this.loginView.firstNameEdit
						.getText().length() <= 0
				|| this.loginView.signUpPassword
						.getText().length() <= 0
				|| phone.length() < 10
				|| this.loginView.countrySpinner
						.getSelectedItemPosition() <= 0) {
			this.loginView.activity
					.showMessage(this.loginView.activity
							.getString(com.studio.StringIds.fill_form_please));
			return;
		}
		// One leading zero is dropped before the country code is prepended: 07700900123 with
		// prePhone +44 is sent as +447700900123.
		if (phone.startsWith("0")) {
			phone = phone.substring(1);
		}
		String signUpUrl = "";
		try {
			signUpUrl = this.loginView.attrs
					.getString("signUpLink");
		} catch (JSONException e) {
		}
		Vector params = new Vector();
		params.addElement(new QueryParam("email",
				this.loginView.signUpEmail
						.getText().toString()));
		// The password is passed through IntParser.encode, the same call LoginClickListener makes,
		// so both pages send it in one form.
		params.addElement(new QueryParam("password",
				IntParser
						.encode(this.loginView.signUpPassword
								.getText().toString())));
		params.addElement(new QueryParam(
				"firstName",
				this.loginView.firstNameEdit
						.getText().toString()));
		params.addElement(new QueryParam("lastName",
				this.loginView.lastNameEdit
						.getText().toString()));
		String phoneCode = "0";
		if (this.loginView.countrySpinner
				.getSelectedItemPosition() > 0) {
			City country = (City) this.loginView.countries
					.elementAt(this.loginView.countrySpinner
							.getSelectedItemPosition() - 1);
			params.addElement(new QueryParam("countryId",
					String.valueOf(country.id)));
			phoneCode = country.prePhone;
		} else {
			params.addElement(new QueryParam(
					"countryId", "0"));
		}
		params.addElement(new QueryParam("phone",
				phoneCode + phone));
		// State and city are optional; an unselected spinner sends the id 0.
		if (this.loginView.stateSpinner
				.getSelectedItemPosition() > 0) {
			City state = (City) this.loginView.states
					.elementAt(this.loginView.stateSpinner
							.getSelectedItemPosition() - 1);
			params.addElement(new QueryParam("stateId",
					String.valueOf(state.id)));
		} else {
			params.addElement(new QueryParam("stateId",
					"0"));
		}
		if (this.loginView.citySpinner
				.getSelectedItemPosition() > 0) {
			City city = (City) this.loginView.cities
					.elementAt(this.loginView.citySpinner
							.getSelectedItemPosition() - 1);
			params.addElement(new QueryParam("cityId",
					String.valueOf(city.id)));
		} else {
			params.addElement(new QueryParam("cityId",
					"0"));
		}
		BaseDownloader downloader = new BaseDownloader(
				signUpUrl, 1, this.loginView.activity,
				new SignUpResponseHandler(this),
				params);
		downloader.prepare();
		downloader.start();
	}
}

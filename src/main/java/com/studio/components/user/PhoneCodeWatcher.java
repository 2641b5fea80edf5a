/*
 * Keeps the country spinner in step with the phone-code field. After each edit, the typed code is
 * normalised and compared with each country's trimmed prePhone, and the first match is selected.
 */
package com.studio.components.user;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Iterator;

final class PhoneCodeWatcher implements TextWatcher {
	final LoginView loginView;

	PhoneCodeWatcher(LoginView loginView) {
		this.loginView = loginView;
	}

	
	@Override
	public final void afterTextChanged(Editable editable) {
		String inValue = editable.toString();
		// An empty or one-character field is compared as the default code +98 instead.
		if (inValue.length() <= 1) {
			inValue = "+98";
		}
		// A leading 00 becomes +, so 0044 is compared as +44.
		if (inValue.startsWith("00")) {
			inValue = inValue.replaceFirst("00", "+");
		}
		int count = 0;
		// the country spinner has a leading placeholder entry, hence count + 1
		Iterator iterator = this.loginView.countries
				.iterator();
		while (iterator.hasNext()) {
			if (((City) iterator.next()).prePhone
					.trim().compareTo(inValue) == 0) {
				this.loginView.countrySpinner.setSelection(count + 1);
				return;
			}
			count++;
		}
	}

	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}

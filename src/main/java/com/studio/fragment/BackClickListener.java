package com.studio.fragment;

import android.view.View;

import com.studio.FirstPage;

/**
 * The page's back button does what the device's back key does.
 */
final class BackClickListener implements View.OnClickListener {

	final FirstPage activity;

	BackClickListener(FirstPage activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}

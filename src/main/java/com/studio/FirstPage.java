package com.studio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.base.element.dialog.MessageDialog;
import com.base.network.NotificationHelper;
import com.base.utils.number.IntParser;
import com.google.android.gcm.GCMRegistrar;
import com.studio.fragment.PageFragment;
import com.studio.gcm.GcmServerClient;
import com.studio.media.SoundPlayer;
import com.studio.media.StyleCache;
import com.studio.notify.BookNotifyReceive;

/**
 * The launcher: loads the styles, shows the first page and keeps the pages opened from it on a
 * back stack.
 */
public class FirstPage extends FragmentActivity {

	/** Id of the page shown at start, read from home.sto. */
	public static final String FIRST_PAGE_ID = "home";

	/** Language of the content: 0 Persian, 1 Arabic, 2 English, 3 French. */
	public int language;

	private long backPressedTime;
	/** The exit warning of the last back press on the first page, until it shows. */
	private Runnable exitWarning;
	/** The screen's orientation at start, a Configuration.ORIENTATION_ value. */
	public int orientation;
	/**
	 * Ends the keys of the search index: the id the downloaded texts are indexed under, so a
	 * search finds the ones of this app's library.
	 */
	public String fieldKeySuffix = "0";
	/** The id the library's downloaded texts are indexed under: the number fieldKeySuffix ends the keys with. */
	public int libraryId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.main);
		orientation = getResources().getConfiguration().orientation;
		StyleCache.getInstance(this);
		showFragment(new PageFragment(FIRST_PAGE_ID, this));
		showNotificationDialog(getIntent());
		// Registers for push messages and starts the alarm that purges past reminders.
		GCMRegistrar.register(this, GcmServerClient.getSenderId(this));
		BookNotifyReceive.scheduleRepeatingNotify(this);
	}

	/** A tapped notification brings the app forward here. */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showNotificationDialog(intent);
	}

	/** Shows the dialog text a tapped notification brought, if any. */
	private void showNotificationDialog(Intent intent) {
		String text = intent.getStringExtra(NotificationHelper.OPEN_DIALOG);
		if (text != null && text.length() > 0)
			new MessageDialog(this, text, getString(StringIds.app_name), null).show();
	}

	/** Builds the page on screen again; may be called from any thread. */
	public void refresh() {
		Fragment page = getSupportFragmentManager().findFragmentById(ViewIds.rlMainFirst);
		if (page instanceof PageFragment)
			((PageFragment) page).refresh();
	}

	/**
	 * Shows the page over the current one; back returns to the one below. A back press just
	 * before it (a button opening its page in place of the first one) neither warns nor counts.
	 */
	public void showFragment(Fragment fragment) {
		backPressedTime = 0;
		getRootLayout().removeCallbacks(exitWarning);
		if (fragment instanceof PageFragment)
			((PageFragment) fragment).lastPage = getSupportFragmentManager().findFragmentById(ViewIds.rlMainFirst);
		getSupportFragmentManager().beginTransaction().replace(ViewIds.rlMainFirst, fragment)
				.addToBackStack(null).commit();
	}

	public void openFragment(Fragment fragment) {
		showFragment(fragment);
	}

	public void pushFragment(Fragment fragment) {
		showFragment(fragment);
	}

	public void openActivity(Intent intent) {
		startActivity(intent);
	}

	/**
	 * Shows a short message; may be called from any thread.
	 */
	public void showMessage(String message) {
		runOnUiThread(new MessageToastTask(this, message));
	}

	public void showToast(String message) {
		showMessage(message);
	}

	/**
	 * Asks the question: OK closes the dialog and runs onOk, Cancel only closes it.
	 */
	public void showConfirm(String message, String title, View.OnClickListener onOk) {
		MessageDialog dialog = new MessageDialog(this, message, title, new ConfirmButtonListener(onOk));
		dialog.leftButton.setVisibility(View.VISIBLE);
		dialog.show();
	}

	public void showConfirmDialog(String message, String title, View.OnClickListener onOk) {
		showConfirm(message, title, onOk);
	}

	/** The page that shows the builder's host: the host itself. */
	public PageFragment getPageView(PageFragment host) {
		return host;
	}

	/** The page host was opened from, or null. */
	public PageFragment getParentPage(PageFragment host) {
		return host.lastPage instanceof PageFragment ? (PageFragment) host.lastPage : null;
	}

	/** The screen's root, where views are laid over the page. */
	public RelativeLayout getRootLayout() {
		return (RelativeLayout) findViewById(ViewIds.rlMainFirst);
	}

	/**
	 * Pauses the sounds marked to stop on back, then goes back one page. On the first page the
	 * first press only warns, and a second press within two seconds closes the app.
	 */
	@Override
	public void onBackPressed() {
		SoundPlayer.pauseAllPausable();
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
		} else if (System.currentTimeMillis() - backPressedTime < 2000) {
			finish();
		} else {
			backPressedTime = System.currentTimeMillis();
			exitWarning = new MessageToastTask(this, getString(StringIds.double_exit));
			getRootLayout().post(exitWarning);
		}
	}

	public int getScreenWidth() {
		return getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getDisplayMetrics().heightPixels;
	}

	/** Width of the page in dp. */
	public int getPageWidth() {
		return IntParser.pxToDp(getScreenWidth(), this);
	}

	/** Height of the page in dp. */
	public int getPageHeight() {
		return IntParser.pxToDp(getScreenHeight(), this);
	}

	private DisplayMetrics getDisplayMetrics() {
		return getResources().getDisplayMetrics();
	}
}

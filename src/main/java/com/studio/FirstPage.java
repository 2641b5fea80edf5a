package com.studio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.element.dialog.MessageDialog;
import com.base.utils.number.IntParser;
import com.studio.fragment.PageFragment;
import com.studio.media.SoundPlayer;
import com.studio.media.StyleCache;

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
	/** The screen's orientation at start, a Configuration.ORIENTATION_ value. */
	public int orientation;
	/**
	 * Ends the keys of the search index: the id the downloaded texts are indexed under, so a
	 * search finds the ones of this app's library.
	 */
	public String fieldKeySuffix = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.main);
		orientation = getResources().getConfiguration().orientation;
		StyleCache.getInstance(this);
		showFragment(new PageFragment(FIRST_PAGE_ID, this));
	}

	/**
	 * Shows the page over the current one; back returns to the one below.
	 */
	public void showFragment(Fragment fragment) {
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
			Toast.makeText(this, getString(StringIds.double_exit), Toast.LENGTH_SHORT).show();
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

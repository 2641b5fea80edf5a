/*
 * Drives the Actions page through the app's shared test helpers and checks what each button hands
 * to the platform: dialogs, started intents, sent text messages, saved preferences and page
 * changes. Each test starts the app and opens the Actions page through openActions. Intents are
 * read from the activity shadow with started, which also unwraps chooser intents. After each test,
 * endBackgroundWork fails the test if background work is still running.
 */
package com.studio;

import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.find;
import static com.studio.FirstPageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.base.utils.storage.PrefStore;
import com.studio.purchase.PurchaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import android.telephony.SmsManager;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

	/**
	 * Runs after every test so that work left running by one test cannot leak into the next.
	 */
	@After
	public void endBackgroundWork() throws Exception {
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	/**
	 * Opens the Actions page from the start page and asserts that it is now the current page, so
	 * each test starts from the same screen.
	 */
	static FirstPage openActions() {
		FirstPage page = FirstPageTest.start();
		click(page, "Actions");
		assertEquals("actions", current(page).pageId);
		return page;
	}

	/**
	 * Returns the dialog shown most recently and fails at once when none has been shown.
	 */
	static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		return dialog;
	}

	/**
	 * Takes the next activity the page started. A chooser is unwrapped to the intent inside it, so
	 * share and view intents are checked the same way whether or not they went through a chooser.
	 */
	static Intent started(FirstPage page) {
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertNotNull(intent);
		return intent.getAction().equals(Intent.ACTION_CHOOSER)
				? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
	}

	@Test
	public void aboutAndShowTextOpenDialogsThatTheButtonCloses() {
		FirstPage page = openActions();
		click(page, "About");
		assertNotNull(find(dialog().getWindow().getDecorView(), "سامانه نرم افزار ساز"));
		find(dialog().getWindow().getDecorView(), "Website").performClick();
		assertEquals("http://developer.example", started(page).getDataString());
		dialog().findViewById(ViewIds.button_accept).performClick();
		assertFalse(dialog().isShowing());
		click(page, "Show text");
		assertNotNull(find(dialog().getWindow().getDecorView(), "A text shown in a dialog."));
	}

	@Test
	public void shareAsksThenHandsTheTextToAnotherApp() {
		FirstPage page = openActions();
		click(page, "Share");
		assertNotNull(find(dialog().getWindow().getDecorView(), "Hello from Studio"));
		dialog().findViewById(ViewIds.button_accept).performClick();
		assertEquals("Hello from Studio", started(page).getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(dialog().isShowing());
		click(page, "Share page");
		String text = started(page).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Actions\n") && text.contains("Or tap here to buy it"));
		assertFalse(text.contains("Skype"));
	}

	@Test
	public void linksMailSkypeAndMarketOpenTheirApps() {
		FirstPage page = openActions();
		click(page, "Web site");
		assertEquals("https://example.org/", started(page).getDataString());
		click(page, "Email");
		Intent mail = started(page);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("info@example.org", mail.getData().getSchemeSpecificPart());
		click(page, "Skype");
		assertEquals("skype:studio.support", started(page).getDataString());
		click(page, "More apps");
		Intent market = started(page);
		assertEquals("com.farsitel.bazaar", market.getPackage());
		assertTrue(market.getDataString().endsWith("aid=studio"));
	}

	@Test
	public void textMessageGoesToTheSmsAppWithoutPermissionAndIsSentWithIt() {
		FirstPage page = openActions();
		click(page, "Text message");
		((EditText) dialog().findViewById(ViewIds.etText)).setText("hi");
		dialog().findViewById(ViewIds.btnConfirmOk).performClick();
		Intent intent = started(page);
		assertEquals("smsto:5550100", intent.getDataString());
		assertEquals("hi", intent.getStringExtra("sms_body"));
		assertFalse(dialog().isShowing());

		// Once the permission is granted, the send action on the prefilled text field sends
		// through SmsManager, and no intent is used.
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SEND_SMS");
		click(page, "Ready message");
		assertEquals("Please call me back.", ((EditText) dialog().findViewById(ViewIds.etText)).getText().toString());
		((EditText) dialog().findViewById(ViewIds.etText)).onEditorAction(EditorInfo.IME_ACTION_SEND);
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5550100", sent.getDestinationAddress());
		assertEquals("Please call me back.", sent.getText());
	}

	@Test
	public void fontSizeStepsAreSavedAndAppliedWhenThePageIsBuilt() {
		FirstPage page = openActions();
		TextView text = (TextView) find(current(page).getView(), "Text that follows the font size buttons.");
		float before = text.getTextSize();
		TextView other = (TextView) find(current(page).getView(), "Or tap here to buy it");
		float otherBefore = other.getTextSize();
		float step = 2 * page.getResources().getDisplayMetrics().density;
		click(page, "Larger text");
		click(page, "Larger text");
		assertEquals(before + 2 * step, text.getTextSize(), 0.01);
		assertEquals("2", new PrefStore(page).getString("userFontSize"));
		click(page, "Smaller text");
		assertEquals("1", new PrefStore(page).getString("userFontSize"));
		assertEquals(otherBefore, other.getTextSize(), 0.01);
		// Rebuilding the page checks that the saved level is applied when the page is built, not
		// only when a button is clicked.
		current(page).reload();
		text = (TextView) find(current(page).getView(), "Text that follows the font size buttons.");
		assertEquals(before + step, text.getTextSize(), 0.01);
	}

	@Test
	public void aPaidPageOpensOnlyOnceBought() {
		FirstPage page = openActions();
		click(page, "Buy the bonus page");
		click(page, "Or tap here to buy it");
		assertEquals("actions", current(page).pageId);
		PurchaseManager.setPurchased("bonus_page");
		click(page, "Buy the bonus page");
		assertEquals("bonus", current(page).pageId);
		page.onBackPressed();
		idle();
		click(page, "Or tap here to buy it");
		assertEquals("bonus", current(page).pageId);
	}
}

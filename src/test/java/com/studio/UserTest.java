/*
 * Robolectric tests of the account page against the local StubServer: sign-in, guest entry,
 * sign-up with activation, the country, province and city spinners, password recovery, settings
 * changes and sign-out. Each test starts the app through FirstPageTest, drives views directly by
 * id or by visible text, then reads the outcome from the current page id, toasts, dialogs and the
 * PrefStore values the app keeps. The helpers stack: signIn builds on openAccount and pagerPage.
 * After each test, settle must report that no background work is left, or the test fails.
 */
package com.studio;

import static com.studio.FirstPageTest.waitForToast;
import static com.studio.FirstPageTest.waitForPage;
import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.find;
import static com.studio.FirstPageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.base.utils.number.IntParser;
import com.base.utils.storage.PrefStore;
import com.studio.components.TelView;
import com.studio.components.user.City;
import com.studio.components.user.CityStore;
import com.studio.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

	@After
	public void endBackgroundWork() throws Exception {
		// Fails the test if background work started by a test has not finished, so one test's
		// requests cannot leak into the next.
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	static FirstPage openAccount() {
		FirstPage page = FirstPageTest.start();
		click(page, "Account");
		// "user" is the sign-in pager page; once the user has signed in, the page becomes
		// "account" instead.
		assertEquals("user", current(page).pageId);
		return page;
	}

	/** The page of the sign-in pager that holds the view with this id. */
	static View pagerPage(FirstPage page, int id) {
		// Only pages the ViewPager has currently added as children are searched, so a page it has
		// not built yet is reported as missing.
		ViewPager pager = (ViewPager) current(page).getView().findViewById(ViewIds.pager);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).findViewById(id) != null)
				return pager.getChildAt(i);
		// Fails the test rather than returning null, so callers can use the result directly.
		throw new AssertionError("no pager page holds " + id);
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/**
	 * Uses the pager page holding the guest button as the sign-in form, and returns only once the
	 * "account" settings page is current, so a refused sign-in times out here.
	 */
	static FirstPage signIn(String email, String password) throws InterruptedException {
		FirstPage page = openAccount();
		View signIn = pagerPage(page, ViewIds.btnLoginGuest);
		type(signIn, ViewIds.etEmail, email);
		type(signIn, ViewIds.etPassword, password);
		signIn.findViewById(ViewIds.btnSignIn).performClick();
		waitForPage(page, "account");
		return page;
	}

	static String text(FirstPage page, int id) {
		// Reads from the current page only; an id that is not on that page, or that is not a
		// TextView, makes this throw instead of failing an assertion.
		return ((TextView) current(page).getView().findViewById(id)).getText().toString();
	}

	static View dialogButton(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Asserts first, so a dialog that is already closed fails here rather than returning a
		// stale button.
		assertTrue(dialog.isShowing());
		return dialog.findViewById(id);
	}

	@Test
	public void signInOpensTheSettingsFilledFromTheServer() throws Exception {
		FirstPage page = signIn("ada@example.com", "secret1");
		assertEquals("Ada", text(page, ViewIds.etFirstName));
		assertEquals("Lovelace", text(page, ViewIds.etLastName));
		assertEquals("ada@example.com", text(page, ViewIds.etEmail));
		PrefStore prefs = new PrefStore(page);
		// The password is kept encoded with IntParser.encode, never as typed; the user id "1" is
		// the one the stub server answers for this account.
		assertEquals(IntParser.encode("secret1"), prefs.get("password"));
		assertEquals("1", prefs.get("userID"));
		// Two back presses leave the app; after that, Account is expected to open the "account"
		// page directly because the sign-in is still stored.
		page.onBackPressed();
		page.onBackPressed();
		idle();
		click(page, "Account");
		waitForPage(page, "account");
	}

	@Test
	public void aWrongPasswordIsRefusedAndNothingIsKept() throws Exception {
		FirstPage page = openAccount();
		View signIn = pagerPage(page, ViewIds.btnLoginGuest);
		type(signIn, ViewIds.etEmail, "ada@example.com");
		type(signIn, ViewIds.etPassword, "wrong");
		signIn.findViewById(ViewIds.btnSignIn).performClick();
		waitForToast("Wrong e-mail or password.");
		assertEquals("user", current(page).pageId);
		// PrefStore gives "" for the password here, so a refused sign-in must store nothing.
		assertEquals("", new PrefStore(page).get("password"));
	}

	@Test
	public void aGuestEntersButTheSettingsAskToSignInFirst() {
		FirstPage page = openAccount();
		click(page, "Continue as guest");
		assertEquals("account", current(page).pageId);
		assertEquals("", text(page, ViewIds.etFirstName));
		for (String button : new String[] { "Save", "Change password", "Sign out" }) {
			click(page, button);
			// Each button must raise its own dialog; the dialog is dismissed before the next click
			// so that getLatestDialog refers to the new one.
			assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Please sign in first."));
			ShadowDialog.getLatestDialog().dismiss();
		}
		// The phone field is expected as the second child of the content layout.
		TelView tel = (TelView) current(page).getContentLayout().getChildAt(1);
		assertEquals("Area code", tel.areaCodeInput.getHint().toString());
		int width = tel.getLayoutParams().width;
		// The casts truncate, so with a width of 333 the area code gets 99 and the number 233, one
		// pixel short of the whole.
		assertEquals((int) (0.3 * width), tel.areaCodeInput.getLayoutParams().width);
		assertEquals((int) (0.7 * width), tel.numberInput.getLayoutParams().width);
	}

	@Test
	public void signUpNeedsTheTermsAndTheFormThenOnlyAKeyFromTheServerActivates() throws Exception {
		FirstPage page = openAccount();
		click(page, "Sign up");
		View signUp = pagerPage(page, ViewIds.spCountry);
		View register = signUp.findViewById(ViewIds.btnSignUp);
		// The register button stays disabled until the terms checkbox is ticked; an empty form is
		// then refused with a toast.
		assertFalse(register.isEnabled());
		click(page, "I accept the");
		assertTrue(register.isEnabled());
		register.performClick();
		waitForToast("Please fill in the form.");
		type(signUp, ViewIds.etFirstName, "Cy");
		type(signUp, ViewIds.etEmail, "cy@example.com");
		type(signUp, ViewIds.etPassword, "secret3");
		type(signUp, ViewIds.etPhone, "09123334455");
		((Spinner) signUp.findViewById(ViewIds.spCountry)).setSelection(1);
		// Spinner selection callbacks are queued, so idle lets them run before the form is used.
		idle();
		click(page, "terms of use");
		// Tapping the link starts a viewer for the terms page on the stub server instead of
		// changing the app page.
		assertEquals("http://127.0.0.1:8765/terms.html", shadowOf(page).getNextStartedActivity().getDataString());
		register.performClick();
		FirstPageTest.waitFor(page, "Activate");
		// The address is stored as soon as the activation page appears, before any key has been
		// checked.
		assertEquals("cy@example.com", new PrefStore(page).get("registerUserName"));
		View activation = pagerPage(page, ViewIds.etKey);
		type(activation, ViewIds.etKey, "000000");
		activation.findViewById(ViewIds.btnActive).performClick();
		// The key "000000" is refused: the user stays on the pager page and no password is stored.
		waitForToast("Wrong activation key.");
		assertEquals("user", current(page).pageId);
		assertEquals("", new PrefStore(page).get("password"));
		activation.findViewById(ViewIds.btnSignIn).performClick();
		// The sign-in button on the activation page takes the pager back to its first page.
		assertEquals(0, ((ViewPager) current(page).getView().findViewById(ViewIds.pager)).getCurrentItem());
	}

	@Test
	public void theCountryListsItsProvincesAndCitiesAndThePhonePrefixPicksTheCountry() {
		FirstPage page = openAccount();
		View signUp = pagerPage(page, ViewIds.spCountry);
		Spinner country = (Spinner) signUp.findViewById(ViewIds.spCountry);
		Spinner state = (Spinner) signUp.findViewById(ViewIds.spState);
		Spinner city = (Spinner) signUp.findViewById(ViewIds.spCity);
		// Each selection rebuilds the next spinner's list only after idle; with country 1 the list
		// has three provinces, and the third is Isfahan.
		country.setSelection(1);
		idle();
		assertEquals(3, state.getAdapter().getCount());
		assertEquals("Isfahan", state.getAdapter().getItem(2));
		state.setSelection(2);
		idle();
		assertEquals("Kashan", city.getAdapter().getItem(2));
		// A typed "+49" prefix changes the country selection by itself, and the province list
		// follows it down to a single entry.
		type(signUp, ViewIds.etPhone, "+49");
		idle();
		assertEquals("Germany", country.getSelectedItem());
		assertEquals(1, state.getAdapter().getCount());
	}

	@Test
	public void aCountrySavedLaterIsPickedByItsPhonePrefix() {
		FirstPage page = FirstPageTest.start();
		City england = new City();
		england.name = "England";
		england.code = City.NONE_CODE;
		england.prePhone = "+44";
		// insert returns the new row's id, which the finally block uses to delete the row again so
		// it does not reach other tests through the shared store.
		int id = CityStore.getInstance(page).insert(england);
		try {
			click(page, "Account");
			View signUp = pagerPage(page, ViewIds.spCountry);
			type(signUp, ViewIds.etPhone, "+44");
			idle();
			assertEquals("England", ((Spinner) signUp.findViewById(ViewIds.spCountry)).getSelectedItem());
		} finally {
			CityStore.getInstance(page).execute("DELETE FROM cities WHERE id=" + id);
		}
	}

	@Test
	public void forgottenPasswordSendsTheAddressAndShowsTheAnswer() throws Exception {
		FirstPage page = openAccount();
		click(page, "Forgot your password?");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(find(dialog.getWindow().getDecorView(), "Your e-mail or mobile number:"));
		((EditText) dialog.findViewById(ViewIds.etText)).setText("ada@example.com");
		dialog.findViewById(ViewIds.btnConfirmOk).performClick();
		// Confirming closes the dialog at once; the stub server's answer arrives later as a toast.
		assertFalse(dialog.isShowing());
		waitForToast("The password was sent to ada@example.com.");
		// a mobile number keeps its "+"
		click(page, "Forgot your password?");
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ViewIds.etText)).setText("+989351234567");
		dialog.findViewById(ViewIds.btnConfirmOk).performClick();
		waitForToast("The password was sent to bob@example.com.");
	}

	@Test
	public void theSettingsSaveANewPhone() throws Exception {
		FirstPage page = signIn("ada@example.com", "secret1");
		// "0912" is refused as an incomplete form; only the full international number is saved and
		// kept in PrefStore under "phone".
		type(current(page).getView(), ViewIds.etPhone, "0912");
		click(page, "Save");
		waitForToast("Please fill in the form.");
		type(current(page).getView(), ViewIds.etPhone, "+989120000000");
		click(page, "Save");
		waitForToast("Saved.");
		assertEquals("+989120000000", new PrefStore(page).get("phone"));
	}

	@Test
	public void aChangedPasswordIsKeptInTheFormTheNextSignInSends() throws Exception {
		FirstPage page = signIn("bob@example.com", "secret2");
		View settings = current(page).getView();
		type(settings, ViewIds.etPasswordOld, "secret2");
		click(page, "Change password");
		waitForToast("Please fill in the form.");
		// The order of attempts shows how the checks are ordered: a mismatched retype is reported
		// even while the old password is empty, so the match is checked before the form is
		// complete.
		type(settings, ViewIds.etPasswordOld, "");
		type(settings, ViewIds.etPasswordNew, "secret4");
		type(settings, ViewIds.etPasswordNew_retype, "secret5");
		click(page, "Change password");
		waitForToast("The new password was not typed the same twice.");
		type(settings, ViewIds.etPasswordNew_retype, "secret4");
		click(page, "Change password");
		waitForToast("Please fill in the form.");
		type(settings, ViewIds.etPasswordOld, "secret2");
		click(page, "Change password");
		waitForToast("Saved.");
		// The new password replaces the stored one in the same encoded form.
		assertEquals(IntParser.encode("secret4"), new PrefStore(page).get("password"));
		// Clearing the stored password makes the next signIn go through the form, so the server
		// has to accept "secret4".
		new PrefStore(page).put("password", "");
		signIn("bob@example.com", "secret4");
	}

	@Test
	public void signOutAsksThenForgetsThePasswordAndTheNextStartAsksForItAlone() throws Exception {
		FirstPage page = signIn("ada@example.com", "secret1");
		click(page, "Sign out");
		assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sign out and close the app?"));
		dialogButton(ViewIds.button_accept).performClick();
		// Accepting the dialog finishes the activity and forgets the password.
		assertTrue(page.isFinishing());
		assertEquals("", new PrefStore(page).get("password"));
		page = openAccount();
		ViewPager pager = (ViewPager) current(page).getView().findViewById(ViewIds.pager);
		// After sign-out, the pager holds only the sign-in page, with the last e-mail address
		// filled in and locked, so only the password has to be typed.
		assertEquals(1, pager.getAdapter().getCount());
		EditText email = (EditText) pagerPage(page, ViewIds.btnLoginGuest).findViewById(ViewIds.etEmail);
		assertEquals("ada@example.com", email.getText().toString());
		assertFalse(email.isEnabled());
	}
}

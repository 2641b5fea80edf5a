/*
 * Robolectric tests of the in-app web page and its question dialog against the local StubServer.
 * Each test opens the page through FirstPageTest, finds the WebView by walking the view tree, and
 * then calls the WebViewClient's callbacks directly, since no real page loads under Robolectric.
 * Outcomes are read from Robolectric shadows: the last loaded URL, started intents, dialogs and
 * toasts. QuestionHandler.questions is static and grows across tests, so the question test counts
 * it before sending. After each test, settle must report that background work has ended.
 */
package com.studio;

import static com.studio.FirstPageTest.waitForToast;
import static com.studio.FirstPageTest.click;
import static com.studio.FirstPageTest.current;
import static com.studio.FirstPageTest.idle;
import static com.studio.FirstPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.base.element.dialog.LoadingDialog;
import com.base.utils.storage.PrefStore;
import com.studio.media.StyleFiles;
import com.studio.stub.QuestionHandler;
import com.studio.stub.StubServer;

import java.io.File;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	@After
	public void endBackgroundWork() throws Exception {
		// Fails the test if downloads or requests started by a test are still running.
		assertTrue("background work still runs", FirstPageTest.settle());
	}

	/**
	 * The page the "Web page" entry loads; the stub server serves it.
	 */
	static final String URL = "http://127.0.0.1:8765/web.html";

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	static FirstPage openWeb() {
		FirstPage page = FirstPageTest.start();
		click(page, "Web page");
		assertEquals("web", current(page).pageId);
		return page;
	}

	/**
	 * Searches depth-first and returns the first WebView found, or null when the tree has none.
	 */
	static WebView webView(View root) {
		if (root instanceof WebView)
			return (WebView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				WebView found = webView(((ViewGroup) root).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	static WebViewClient client(FirstPage page) {
		// Throws if the current page holds no WebView, because webView then returns null.
		return shadowOf(webView(current(page).getView())).getWebViewClient();
	}

	/** Idles until the latest toast says text, for at most 10 s of background work. */
	/** Remembers which way the user resolved an SSL error. */
	static final class Handler extends SslErrorHandler {
		/**
		 * Stays null until the dialog answers; each later answer overwrites it.
		 */
		String choice;

		@Override
		public void proceed() {
			choice = "proceed";
		}

		@Override
		public void cancel() {
			choice = "cancel";
		}
	}

	@Test
	public void theWebPageLoadsItsAddressBehindALoadingDialogThatTheFirstFinishCloses() {
		FirstPage page = openWeb();
		WebView web = webView(current(page).getView());
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		// The loading dialog opened with the page must stay up until the client reports the first
		// finished load.
		assertTrue(web.getSettings().getJavaScriptEnabled());
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog && loading.isShowing());
		client(page).onPageFinished(web, URL);
		// The dialog closes through queued work, so idle runs that work before the check.
		idle();
		assertFalse(loading.isShowing());
	}

	@Test
	public void linksToThePagesHostStayOtherHttpLinksLoadInsideAndHttpsLinksLeaveForTheBrowser() {
		FirstPage page = openWeb();
		WebView web = webView(current(page).getView());
		WebViewClient client = client(page);
		// An https link to the same host returns false, so the WebView loads it itself; an http
		// link to localhost is loaded by the client, which then returns true.
		assertFalse(client.shouldOverrideUrlLoading(web, "https://127.0.0.1:8765/other.html"));
		assertTrue(client.shouldOverrideUrlLoading(web, "http://localhost:8765/web.html"));
		assertEquals("http://localhost:8765/web.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(client.shouldOverrideUrlLoading(web, "mailto:info@example.org"));
		// mailto and https links to other hosts are taken over too; the test expects the https one
		// to start an ACTION_VIEW activity, and the app to be back on "home".
		assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/a"));
		idle();
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/a", intent.getDataString());
		assertEquals("home", current(page).pageId);
	}

	@Test
	public void anSslErrorLetsTheUserContinueOrCancel() {
		FirstPage page = openWeb();
		WebView web = webView(current(page).getView());
		Handler handler = new Handler();
		// A null SslError is passed; only the handler and the dialog buttons matter here.
		client(page).onReceivedSslError(web, handler, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(StringIds.notification_error_ssl_cert_invalid),
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("proceed", handler.choice);
		// The same handler is reused, so the second answer must overwrite "proceed" with "cancel".
		client(page).onReceivedSslError(web, handler, null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("cancel", handler.choice);
	}

	@Test
	public void offlineThePageSaysSoAndGoesBackWithoutLoading() {
		FirstPage page = FirstPageTest.start();
		// With no active network, opening the page shows the error toast, stays on "home" and
		// leaves no dialog showing.
		shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(page, "Web page");
		idle();
		assertEquals("The server could not be reached.", ShadowToast.getTextOfLatestToast());
		assertEquals("home", current(page).pageId);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aQuestionIsSentWithTheUserAndDeviceAndTheAnswerShownElseTheDialogStays() throws Exception {
		FirstPage page = openWeb();
		// These two values must be set before sending, because the stub server records them with
		// the question.
		new PrefStore(page).put("userID", "u7");
		Settings.Secure.putString(page.getContentResolver(), Settings.Secure.ANDROID_ID, "d1");
		click(page, "Ask a question");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(page.getString(StringIds.msg_ask_question),
				((TextView) dialog.findViewById(ViewIds.lblConfirmHeader)).getText().toString());
		dialog.findViewById(ViewIds.btnConfirmOk).performClick();
		// An empty question is expected to come back as the unreachable-server toast, and the
		// dialog stays open so the user can retry.
		waitForToast("The server could not be reached.");
		assertTrue(dialog.isShowing());

		((EditText) dialog.findViewById(ViewIds.etText)).setText("Is there a dark theme?");
		// Counted before sending: if two questions were recorded earlier, the answer must read
		// "Question 3".
		int number = QuestionHandler.questions.size() + 1;
		dialog.findViewById(ViewIds.btnConfirmOk).performClick();
		waitForToast("Question " + number + " received: Is there a dark theme?");
		idle();
		assertFalse(dialog.isShowing());
		Hashtable<String, String> sent = QuestionHandler.questions.lastElement();
		assertEquals("u7", sent.get("userId"));
		assertEquals("d1", sent.get("deviceId"));
	}

	@Test
	public void theFaqButtonDownloadsTheFaqPageAndOpensIt() throws Exception {
		FirstPage page = openWeb();
		click(page, "Ask a question");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The downloaded FAQ is cached under this name; it is deleted afterwards so a cached copy
		// does not carry over into another test.
		File file = new File(StyleFiles.getCacheDir(page), "faqweb.sto");
		try {
			dialog.findViewById(ViewIds.btnShowFaq).performClick();
			assertFalse(dialog.isShowing());
			waitFor(page, "Can I read offline? The pages are in the app; the web page needs the network.");
			assertEquals("faqweb", current(page).pageId);
		} finally {
			file.delete();
		}
		// A failed download shows the error toast and leaves the FAQ page current.
		current(page).navigator.downloadPage("http://127.0.0.1:8765/missing.sto", "missing", false, null);
		waitForToast("The server could not be reached.");
		assertEquals("faqweb", current(page).pageId);
	}
}

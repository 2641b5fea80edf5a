package com.studio.components;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.element.dialog.LoadingDialog;
import com.base.network.NetworkUtil;
import com.studio.FirstPage;
import com.studio.StringIds;

import java.net.MalformedURLException;

/**
 * Web page that fills this layout and shows a loading dialog while it is set up; the view tree is
 * built by initialize() inside the constructor.
 */
public class StudioWebView extends LinearLayout {

	String url;
	FirstPage activity;
	LoadingDialog loadingDialog;
	private WebView webView;
	private boolean zoomControlsEnabled;

	public StudioWebView(FirstPage activity, String url,
			boolean zoomControlsEnabled) {
		super(activity);
		this.url = url;
		this.activity = activity;
		this.zoomControlsEnabled = zoomControlsEnabled;

		// The dialog is shown before anything is loaded; on the offline path, where no page is
		// requested at all, it is closed again.
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.show();
		try {
			initialize();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}

	private void initialize() throws MalformedURLException {
		webView = new WebView(activity);
		webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);

		// The web view sits inside a RelativeLayout that fills this layout.
		RelativeLayout sub = new RelativeLayout(activity);
		addView(sub);

		sub.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		sub.addView(webView);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAppCacheEnabled(false);
		webView.setWebViewClient(new StudioWebViewClient(this));
		// Offline, the user is told and the page is left via back instead; url is then never
		// loaded.
		if (!NetworkUtil.isConnected(activity)) {
			loadingDialog.dismiss();
			Toast.makeText(activity,
					activity.getString(StringIds.internet_error),
					Toast.LENGTH_LONG).show();
			activity.onBackPressed();
		} else
			webView.loadUrl(url);

	}

	/** Lets go of the loading dialog once it is closed, so later page loads leave it alone. */
	void releaseLoadingDialog() {
		loadingDialog = null;
	}

}

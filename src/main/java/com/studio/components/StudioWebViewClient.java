package com.studio.components;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.studio.StringIds;

/**
 * Keeps links to the page's own host inside the view. Secure links to other hosts go to the
 * external browser.
 */
final class StudioWebViewClient extends WebViewClient
{
    final StudioWebView webView;

    StudioWebViewClient(StudioWebView webview)
    {
        super();

        this.webView = webview;
    }

    /**
     * The loading dialog is dismissed once and then released, so later page loads do not touch it.
     */
    @Override
	public final void onPageFinished(WebView view, String url)
    {
		super.onPageFinished(view, url);
		
		if (this.webView.loadingDialog != null)
        {
			this.webView.loadingDialog.dismiss();

            this.webView.releaseLoadingDialog();
		}
	}

	/**
	 * The user chooses to continue despite the SSL error or to cancel the load; the handler is
	 * resolved in the chosen listener.
	 */
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this.webView.activity);

        builder.setMessage(StringIds.notification_error_ssl_cert_invalid);

		builder.setNegativeButton("cancel", new SslCancelListener(this, handler));

		builder.setPositiveButton("continue", new SslProceedListener(this, handler));

		builder.create().show();
	}

    /**
     * Returning false lets the WebView load same-host links itself. Returning true means the link
     * was handled here.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
		boolean result = false;

		Uri uri = Uri.parse(url);

		// Only the hosts are compared; the scheme and path are ignored. A link without a host
		// (mailto:, tel:) counts as another host.
		if (Uri.parse(this.webView.url).getHost().equals(uri.getHost()))
        {
			result = false;

		}
        else
        {
			// Secure links to other hosts open in the external browser
			if (url.trim().startsWith("https://"))
            {
                if (this.webView.loadingDialog != null)
                {
                    this.webView.loadingDialog.dismiss();

                    this.webView.releaseLoadingDialog();
                }

                // The loading dialog is cleared first, because this screen is left right after the
                // browser starts.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				
				this.webView.activity.startActivity(browserIntent);
				
				this.webView.activity.onBackPressed();
			}
            else
            {
				// Non-https links to other hosts are loaded inside this view.
				view.loadUrl(url);
			}

			result = true;
		}
		
		return result;
	}
}

/*
 * Handles taps on links stored as view tags. A mailto link opens a chooser for sending an email,
 * with placeholder subject and body. An empty tag does nothing.
 */
package com.studio.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.base.utils.app.AppHelper;

final class MailOrLinkClickListener implements View.OnClickListener {
    final PageBuilder owner;

    MailOrLinkClickListener(PageBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        String link = v.getTag().toString();
        if (link.length() > 0) {
            if (link.startsWith("mailto")) {
                // Splits on every colon and uses only the second piece: for mailto:X the recipient
                // is X, and text after a further colon is dropped.
                String[] parts = link.split(":");
                String subject = "---";
                String text = "---";
                Intent SendIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", parts[1], null));
                SendIntent.putExtra("android.intent.extra.SUBJECT", subject);
                SendIntent.putExtra("android.intent.extra.TEXT", text);

                owner.firstPage.startActivity(Intent.createChooser(SendIntent, "Send email..."));
            }
            else {
                // Any link not starting with mailto is opened as a web link.
                AppHelper.openUrl(link, owner.firstPage);
            }
        }
    }
}

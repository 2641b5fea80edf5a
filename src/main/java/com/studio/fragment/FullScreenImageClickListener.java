/*
 * Opens the full-screen image activity for the tapped image, using the view's tag as the file
 * name; a view with no tag throws.
 */
package com.studio.fragment;

import android.content.Intent;
import android.view.View;

import com.studio.components.FullScreenImageView;

final class FullScreenImageClickListener implements View.OnClickListener {
    final PageBuilder owner;

    FullScreenImageClickListener(PageBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        String fileName = v.getTag().toString();
        Intent fullImageIntent = new Intent(owner.firstPage, FullScreenImageView.class);
        fullImageIntent.putExtra("fileName", fileName);
        owner.firstPage.openActivity(fullImageIntent);
    }
}

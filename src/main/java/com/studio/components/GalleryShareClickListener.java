/*
 * Handles a click on a gallery row's share button by sharing either the row's picture or a text
 * about it. It reads the item through the index stored in the button's tag and tries to save the
 * row's displayed picture to a file under the storage root. If a file path comes back, the image
 * is shared; if no picture is shown or saving yields no path, the item's "t" value followed by a
 * fixed share string is shared as text.
 */
package com.studio.components;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.base.utils.app.AppHelper;
import com.base.utils.image.DrawableLoader;
import com.base.utils.storage.BootPrefs;
import com.studio.FirstPage;
import com.studio.StringIds;
import com.studio.ViewIds;
import com.studio.media.StyleFiles;

import org.json.JSONException;
import org.json.JSONObject;

final class GalleryShareClickListener implements View.OnClickListener {
    final ShareItemAdapter adapter;

    GalleryShareClickListener(ShareItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        String savedPath = null;
        // The tag holds the item index (row position minus one) that
        // ShareItemAdapter.onBindViewHolder set, so it indexes owner.items directly.
        int index = (Integer) v.getTag();
        JSONObject item = null;

        try {
            // A failed lookup leaves item null.
            item = this.adapter.owner.items.getJSONObject(index);
        } catch (JSONException e) {
        }

        // The button's grandparent is taken as the row that holds the image, so the button must
        // sit two levels below the row in the item layout.
        View row = (View)v.getParent().getParent();
        ImageView imageView = (ImageView)row.findViewById(ViewIds.lblImage);
        if(imageView.getDrawable() != null) {
            // Every share saves under the same file name "default_g.jpg".
            savedPath = DrawableLoader.saveBitmap(((BitmapDrawable)imageView.getDrawable()).getBitmap(), "default_g.jpg", BootPrefs.getStorageRoot() + "/");
        }

        if(savedPath != null) {
            FirstPage activity = this.adapter.owner.activity;
            String title = this.adapter.owner.activity.getString(StringIds.app_name);
            AppHelper.shareImage(activity, title, savedPath);
        } else {
            FirstPage activity = this.adapter.owner.activity;
            String title = this.adapter.owner.activity.getString(StringIds.app_name);
            String subject = this.adapter.owner.activity.getString(StringIds.app_name);
            // Example: an item {"t":"Sunset"} gives "Sunset" directly followed by the
            // more_share_text string.
            String text = StyleFiles.getStringOr(item, "t", "") + this.adapter.owner.activity.getString(StringIds.more_share_text);
            AppHelper.share(activity, title, subject, text);
        }

    }
}

/*
 * Shares the item shown in the detail view. It saves the currently displayed image to storage and
 * shares that file, or, when no image is shown, shares a text made of the title, the video link
 * and a fixed suffix. The item is read again from the fragment host's params under "key".
 */
package com.studio.components;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.base.utils.app.AppHelper;
import com.base.utils.image.DrawableLoader;
import com.base.utils.storage.BootPrefs;
import com.studio.StringIds;
import com.studio.ViewIds;
import com.studio.media.AnimationKeys;
import com.studio.media.StyleFiles;

import org.json.JSONObject;

final class ShareClickListener implements View.OnClickListener {
   final ItemDetailView parent;

   ShareClickListener(ItemDetailView parent) {
      this.parent = parent;
   }

   @Override
   public final void onClick(View view) {
      JSONObject item = (JSONObject)this.parent.fragment.getHost().params.get("key");
      // Two getParent steps from the share button reach the layout that holds the image, so this
      // depends on the nesting in gallerylist_itemdetail.
      View container = (View)view.getParent().getParent();
      ImageView imageView = (ImageView)container.findViewById(ViewIds.lblImage);
      String imagePath = null;
      // A null drawable means no image is shown yet, so nothing is saved and imagePath stays null;
      // a drawable that is not a BitmapDrawable would throw ClassCastException.
      if(imageView.getDrawable() != null) {
         imagePath = DrawableLoader.saveBitmap(((BitmapDrawable)imageView.getDrawable()).getBitmap(), "default_g.jpg", BootPrefs.getStorageRoot() + "/");
      }

      String title = StyleFiles.getStringOr(item, "e", "");
      String link = StyleFiles.getStringOr(item, AnimationKeys.videoLinkKey, "");
      String moreText = this.parent.activity.getString(StringIds.more_share_text);

      // Example: title "A" and link "L" give "A", a newline, "L", then the more_share_text string
      // with nothing in between.
      StringBuilder builder = new StringBuilder();
      builder.append(title);
      builder.append("\n");
      builder.append(link);
      builder.append(moreText);
      String shareText = builder.toString();

      // share the image when it could be saved, otherwise share the text
      if(imagePath != null) {
         // This branch passes only the app name and the image path; the text built above is used
         // only in the else branch.
         AppHelper.shareImage(this.parent.activity, this.parent.activity.getString(StringIds.app_name), imagePath);
      } else {
         AppHelper.share(this.parent.activity, this.parent.activity.getString(StringIds.app_name), this.parent.activity.getString(StringIds.app_name), shareText);
      }
   }
}

/*
 * Builds the detail screen for one gallery item, taken from the fragment host's params under
 * "key". A vertical LinearLayout holds the inflated item layout and, only for items with a video
 * link, a download button below it. The image, title and date are filled from the item's "f", "e"
 * and "d" fields, with the date converted when the activity's language is 2. The share and play
 * buttons use ShareClickListener and PlayClickListener, which reach back through the fragment and
 * activity fields to read the same item again.
 */
package com.studio.components;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.picasso.OnlineImageAsCatch;
import com.base.utils.date.SimpleDate;
import com.base.utils.date.StringUtils;
import com.base.utils.number.IntParser;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.ViewIds;
import com.studio.media.AnimationKeys;
import com.studio.media.StyleCache;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;

import org.json.JSONObject;

public final class ItemDetailView {
   private JSONObject itemJson;
   FirstPage activity;
   private JSONObject settings;
   private com.studio.media.TextStyle titleStyle;
   private com.studio.media.TextStyle dateStyle;
   private LinearLayout rootLayout;
   private OnlineImageAsCatch imageView;
   private TextView titleView;
   private TextView dateView;
   private TextView dateTitleView;
   private Button shareButton;
   private Button playButton;
   com.studio.fragment.PageBuilder fragment;
   private ImageView bgImage;
   private String activeLink;
   /**
    * Content width in dp; the layout, the square image and the download button are all sized from
    * it.
    */
   private final int widthDp;
   /**
    * These listeners are created as field initializers, which run before the constructor body, so
    * they exist when the buttons are wired.
    */
   private View.OnClickListener shareListener = new ShareClickListener(this);
   private View.OnClickListener playListener = new PlayClickListener(this);

   public ItemDetailView(FirstPage activity, JSONObject itemJson, JSONObject settings, com.studio.fragment.PageBuilder fragment, int widthDp) {
      this.activity = activity;
      this.itemJson = itemJson;
      this.settings = settings;
      this.fragment = fragment;
      this.widthDp = widthDp;
      this.titleStyle = StyleCache.getInstance(this.activity).getStyle(StyleFiles.getStringOr(settings, "style", ""));
      this.dateStyle = StyleCache.getInstance(this.activity).getStyle(StyleFiles.getStringOr(settings, "playstyle", ""));
      this.activeLink = StyleFiles.getStringOr(this.settings, "activeLink", "");
      // The itemJson argument is stored, but every shown value comes from this host param instead;
      // a missing "key" gives null here.
      JSONObject item = (JSONObject)this.fragment.getHost().params.get("key");
      LayoutInflater inflater = this.activity.getLayoutInflater();
      this.rootLayout = new LinearLayout(this.activity);
      // The download button goes below the item layout.
      this.rootLayout.setOrientation(LinearLayout.VERTICAL);
      LinearLayout layout = (LinearLayout)inflater.inflate(LayoutIds.gallerylist_itemdetail, null);
      this.rootLayout.addView(layout);
      this.imageView = (OnlineImageAsCatch)layout.findViewById(ViewIds.lblImage);
      this.titleView = (TextView)layout.findViewById(ViewIds.lblTitle);
      this.dateView = (TextView)layout.findViewById(ViewIds.lblDate);
      this.dateTitleView = (TextView)layout.findViewById(ViewIds.lblDateTitle);
      this.shareButton = (Button)layout.findViewById(ViewIds.btnShare);
      this.bgImage = (ImageView)layout.findViewById(ViewIds.ivBgGallery);
      // Example: widthDp 300 at a density of 2 would give 600 px, making the layout 600 px wide
      // and the image below 600 x 600.
      int width = IntParser.dpToPx(this.widthDp, this.activity);
      // The width is fixed in pixels and the height follows the content.
      layout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
      // The cast assumes the image sits in a RelativeLayout in gallerylist_itemdetail; equal width
      // and height make the image square.
      RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)this.imageView.getLayoutParams();
      imageParams.width = width;
      imageParams.height = width;
      this.imageView.setLayoutParams(imageParams);
      // The date label takes the play style without its colour, while dateView below gets the full
      // style.
      this.dateStyle.applyToTextViewWithoutColor(this.dateTitleView, this.activity);
      // A blank TextStyle is filled with just the two share images and used only to build the
      // share button's background.
      TextStyle shareStyle = new TextStyle();
      shareStyle.backgroundImage = "share1.png";
      shareStyle.pressBackgroundImage = "share2.png";
      this.shareButton.setBackgroundDrawable(shareStyle.getBackgroundDrawable(this.activity));
      this.shareButton.setOnClickListener(this.shareListener);
      // The gallery row background is not shown in the detail view.
      this.bgImage.setVisibility(View.GONE);
      this.titleStyle.applyToTextView(this.titleView, this.activity);
      this.dateStyle.applyToTextView(this.dateView, this.activity);
      // The image URL is activeLink from the settings followed by the item's "f" value.
      this.imageView.setImageUrl(this.activeLink + StyleFiles.getStringOr(item, "f", ""));
      this.titleView.setText(StyleFiles.getStringOr(item, "e", ""));
      // language 2 uses the English assets and the converted date
      if(this.activity.language == 2) {
         // Any other language shows the "d" string exactly as stored.
         this.dateView.setText(StringUtils.toLocalDate(new SimpleDate(StyleFiles.getStringOr(item, "d", ""))).toString());
      } else {
         this.dateView.setText(StyleFiles.getStringOr(item, "d", ""));
      }
      // the download button is only shown when the item has a video link
      if(StyleFiles.getStringOr(item, AnimationKeys.videoLinkKey, "").length() > 0) {
         TextStyle downloadStyle = new TextStyle();
         if(this.activity.language == 2) {
            downloadStyle.backgroundImage = "bg_video_download1_en.png";
            downloadStyle.pressBackgroundImage = "bg_video_download2_en.png";
         } else {
            downloadStyle.backgroundImage = "bg_video_download1.png";
            downloadStyle.pressBackgroundImage = "bg_video_download2.png";
         }
         this.playButton = new Button(this.activity);
         // The button is half the content width wide and 0.289 of that high; with 600 px that is
         // 300 wide and 86 high (300 * 0.289 = 86.7, cut down by the int cast).
         LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(IntParser.dpToPx(this.widthDp, this.activity) / 2, (int)((float)(IntParser.dpToPx(this.widthDp, this.activity) / 2) * 0.289F));
         buttonParams.gravity = Gravity.CENTER;
         // Top and bottom margins are a quarter of the button width, so 300 / 4 = 75 px in the
         // same example.
         buttonParams.bottomMargin = IntParser.dpToPx(this.widthDp, this.activity) / 2 / 4;
         buttonParams.topMargin = buttonParams.bottomMargin;
         this.playButton.setLayoutParams(buttonParams);
         // Added after the item layout, so it sits below it in the vertical root.
         this.rootLayout.addView(this.playButton);
         this.playButton.setBackgroundDrawable(downloadStyle.getBackgroundDrawable(this.activity));
         this.playButton.setOnClickListener(this.playListener);
      }
   }

   public final android.view.View getView() {
      return this.rootLayout;
   }
}

/*
 * Builds a question input dialog for a page. The base InputDialog gets the add_to_faq layout and
 * the ask-question message, and QuestionSubmitCallback becomes its button listener. The page's
 * "attributs" object supplies the two link strings, and the show-FAQ button is wired to
 * FaqClickListener.
 */
package com.studio.components;

import android.view.View;

import com.base.element.dialog.DialogButtonListener;
import com.base.element.dialog.InputDialog;
import com.studio.FirstPage;
import com.studio.LayoutIds;
import com.studio.StringIds;
import com.studio.ViewIds;
import com.studio.media.StyleFiles;

import org.json.JSONException;
import org.json.JSONObject;

public final class FaqDialog extends InputDialog {
   private JSONObject attributes;
   FirstPage activity;
   DialogButtonListener submitListener;
   String updateLink;
   String updateLinkOnline;
   private View.OnClickListener showFaqListener;
   com.studio.fragment.PageBuilder fragment;

   public FaqDialog(FirstPage activity, JSONObject page, com.studio.fragment.PageBuilder fragment) {
      super(activity, "", activity.getString(StringIds.msg_ask_question), null, LayoutIds.add_to_faq);

      this.showFaqListener = new FaqClickListener(this);
      this.submitListener = new QuestionSubmitCallback(this);
      this.fragment = fragment;
      this.listener = this.submitListener;
      super.initDialog();
      // The activity field is set only after initDialog, so anything in this class reached during
      // initDialog still sees it as null.
      this.activity = activity;

      try {
         // If "attributs" is missing or is not an object, attributes stays null, and that null is
         // what getStringOr receives below.
         this.attributes = page.getJSONObject("attributs");
      } catch (JSONException e) {
      }

      this.updateLinkOnline = StyleFiles.getStringOr(this.attributes, "updateLinkOnline", "");
      this.updateLink = StyleFiles.getStringOr(this.attributes, "updateLink", "");
      this.findViewById(ViewIds.btnShowFaq).setOnClickListener(this.showFaqListener);
   }
}

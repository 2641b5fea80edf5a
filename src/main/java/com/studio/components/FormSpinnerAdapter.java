/*
 * Renders a form spinner's choices using the spinner's text style, with an alignment chosen by
 * page.language. The closed spinner shows the selected text next to an arrow drawable from
 * arrowStyle, and the open list shows one checked row per choice.
 */
package com.studio.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.studio.LayoutIds;

final class FormSpinnerAdapter extends ArrayAdapter<String> {
    final FormSpinner spinner;
    private final com.studio.fragment.PageBuilder fragment;

    FormSpinnerAdapter(FormSpinner spinner,Context context, int textViewResourceId, String[] objects,com.studio.fragment.PageBuilder fragment) {
        super(context, textViewResourceId, objects);
        this.spinner=spinner;
        this.fragment=fragment;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, and its text comes from spinner.items rather than
        // from the adapter's own array.
        CheckedTextView checkedTextView = (CheckedTextView) spinner.page.getLayoutInflater().inflate(LayoutIds.simple_spinner_dropdown_choice, null);
        checkedTextView.setText(spinner.items[position]);
        fragment.applyTextParams(0, 0, checkedTextView, spinner.textStyle, null);
        // Language value 2 aligns the text left; any other value aligns it right.
        if (spinner.page.language != 2)
            checkedTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        else
            checkedTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return checkedTextView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter reuses convertView here, and the layout given as textViewResourceId
        // must have a CheckedTextView root for this cast to hold.
        CheckedTextView checkedTextView = (CheckedTextView) super.getView(position, convertView, parent);
        fragment.applyTextParams(0, 0, checkedTextView, spinner.textStyle, null);
        Drawable drw = spinner.arrowStyle.getScaledBackgroundDrawable(spinner.page);
        // The arrow sits on the side opposite the text: on the left of right-aligned text, and on
        // the right of left-aligned text for language 2.
        if (spinner.page.language != 2) {
            checkedTextView.setCompoundDrawablesWithIntrinsicBounds(drw, null, null, null);
            checkedTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            checkedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drw, null);
            checkedTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        return checkedTextView;
    }
}

/*
 * Applies a tapped transition button to the slider, using the button's visible label as the preset
 * name, then hides the list of choices.
 */
package com.studio.fragment;

import android.view.View;
import android.widget.Button;

final class AnimationTypeClickListener implements View.OnClickListener {
    final FullScreenImageSliderOnline owner;

    AnimationTypeClickListener(FullScreenImageSliderOnline owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Button button = (Button) view;
        owner.slider.setPresetTransformer(button.getText().toString());
        owner.animationTypeScroll.setVisibility(View.INVISIBLE);
    }
}

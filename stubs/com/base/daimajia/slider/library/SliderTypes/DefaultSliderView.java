package com.base.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.daimajia.slider.library.Animations.DescriptionAnimation;
import com.base.daimajia.slider.library.SliderLayout;
import com.squareup.picasso.Picasso;

/**
 * Part of the slider stand-in (see SliderLayout): one slide, a picture from a web address (loaded
 * by Picasso) with its description along the bottom.
 */
public class DefaultSliderView {

	/** How the picture fills the slide: Fit stretches it to the slide. */
	public enum ScaleType {
		Fit
	}

	private final Context context;
	private String description = "";
	private String url;
	private View view;

	public DefaultSliderView(Context context) {
		this.context = context;
	}

	public DefaultSliderView description(String description) {
		this.description = description;
		return this;
	}

	public DefaultSliderView image(String url) {
		this.url = url;
		return this;
	}

	public DefaultSliderView setScaleType(ScaleType scaleType) {
		return this;
	}

	/** The slide's view, made once; a tap on it goes to the slider. */
	public View getView(SliderLayout slider) {
		if (view == null) {
			FrameLayout frame = new FrameLayout(context);
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setOnClickListener(slider);
			frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			TextView text = new TextView(context);
			text.setText(description);
			text.setTextColor(Color.WHITE);
			text.setTag(DescriptionAnimation.class);
			text.setVisibility(description.length() > 0 ? View.VISIBLE : View.GONE);
			frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			Picasso.with(context).load(url).into(image);
			view = frame;
		}
		return view;
	}
}

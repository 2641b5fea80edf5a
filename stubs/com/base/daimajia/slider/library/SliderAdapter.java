/*
 * Adds each slide's view to the pager when the pager asks for it, and removes it afterwards.
 */
package com.base.daimajia.slider.library;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.base.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.util.ArrayList;

/**
 * Part of the slider stand-in (see SliderLayout): puts each slide's view in the pager.
 */
final class SliderAdapter extends PagerAdapter {

	final SliderLayout slider;
	final ArrayList<DefaultSliderView> slides = new ArrayList<DefaultSliderView>();

	SliderAdapter(SliderLayout slider) {
		this.slider = slider;
	}

	@Override
	public int getCount() {
		return slides.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = slides.get(position).getView(slider);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

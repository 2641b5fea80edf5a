package com.base.daimajia.slider.library;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.daimajia.slider.library.Animations.DescriptionAnimation;
import com.base.daimajia.slider.library.SliderTypes.DefaultSliderView;

/**
 * Stand-in for the image slider library (a fork of an open-source slider, served by no
 * repository): a pager of slides that can turn by itself every duration ms, with a "n / total"
 * page indicator, preset page transitions and a tap callback.
 */
public class SliderLayout extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/** Where the page indicator sits. */
	public enum PresetIndicators {
		Center_Bottom
	}

	/** How a slide moves in and out, by name. */
	public enum Transformer implements ViewPager.PageTransformer {
		Default, Fade, ZoomOut;

		@Override
		public void transformPage(View page, float position) {
			float offset = Math.min(1f, Math.abs(position));
			// Fade keeps the slides in place and crossfades them; ZoomOut shrinks the leaving one.
			page.setTranslationX(this == Fade ? -position * page.getWidth() : 0f);
			page.setAlpha(this == Default ? 1f : 1f - offset);
			page.setScaleX(this == ZoomOut ? 1f - offset * 0.25f : 1f);
			page.setScaleY(page.getScaleX());
		}
	}

	/** Told when a slide is tapped. */
	public interface OnSliderClickListener {
		void onSliderClick();
	}

	final ViewPager pager;
	final SliderAdapter adapter = new SliderAdapter(this);
	private final TextView indicator;
	private final Handler handler = new Handler();
	private final AutoCycleTask cycleTask = new AutoCycleTask(this);
	private long duration = 4000;
	private DescriptionAnimation animation;
	private OnSliderClickListener clickListener;

	public SliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(this);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new TextView(context);
		indicator.setTextColor(Color.WHITE);
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void addSlider(DefaultSliderView slider) {
		adapter.slides.add(slider);
		adapter.notifyDataSetChanged();
		onPageSelected(pager.getCurrentItem());
	}

	/** Uses the Transformer of that name; an unknown name or null changes nothing. */
	public void setPresetTransformer(String name) {
		for (Transformer transformer : Transformer.values())
			if (transformer.name().equals(name))
				pager.setPageTransformer(false, transformer);
	}

	public void setPresetIndicator(PresetIndicators preset) {
		LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
		lp.addRule(CENTER_HORIZONTAL);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		indicator.setLayoutParams(lp);
	}

	/** Animates the description of each slide as it comes into view. */
	public void setCustomAnimation(DescriptionAnimation animation) {
		this.animation = animation;
	}

	/** Milliseconds each slide stays while the slides turn by themselves. */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setOnClickEvent(OnSliderClickListener listener) {
		clickListener = listener;
	}

	public void startAutoCycle() {
		handler.removeCallbacks(cycleTask);
		handler.postDelayed(cycleTask, duration);
	}

	public void stopAutoCycle() {
		handler.removeCallbacks(cycleTask);
	}

	/** Shows the next slide (after the last, the first) and waits to turn again. */
	void turn() {
		if (adapter.getCount() > 0)
			pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
		handler.postDelayed(cycleTask, duration);
	}

	@Override
	public void onClick(View view) {
		if (clickListener != null)
			clickListener.onSliderClick();
	}

	@Override
	public void onPageSelected(int position) {
		indicator.setText((position + 1) + " / " + adapter.getCount());
		if (animation != null)
			animation.onNextItemAppear(adapter.slides.get(position).getView(this));
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

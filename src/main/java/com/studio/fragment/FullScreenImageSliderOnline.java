/*
 * A full-screen slideshow activity that fills a slider with the image strings passed in the
 * intent. The transition, interval and autoplay setting also come from extras. Tapping the slider
 * or the play button first reveals the hidden play button and a scrollable list of transition
 * buttons, and schedules a ControlsTimerTask to run 4 seconds later. While those controls are
 * visible, a tap toggles autoplay, and the slider's tag records whether it is paused. An optional
 * language extra sets the locale on create and again on back.
 */
package com.studio.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.daimajia.slider.library.Animations.DescriptionAnimation;
import com.base.daimajia.slider.library.SliderLayout;
import com.base.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.base.utils.device.ContextUtil;
import com.base.utils.image.DrawableLoader;
import com.studio.LayoutIds;
import com.studio.ViewIds;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

public class FullScreenImageSliderOnline extends Activity implements View.OnClickListener,
        SliderLayout.OnSliderClickListener {
    /**
     * Passed to setDuration; 4000 when the extra is absent.
     */
    private long animationTime;
    private BitmapDrawable playDrawable, pauseDrawable;
    private boolean slideShowEnabled;
    private String animation;
    SliderLayout slider;
    private LinearLayout animationTypeLayout;
    ScrollView animationTypeScroll;
    Button playButton;

    /**
     * One instance shared by every transition button found in the layout.
     */
    private View.OnClickListener animationTypeClickListener = new AnimationTypeClickListener(this);

    /**
     * A missing or empty extra leaves the locale alone. The code fa maps to the root locale, so
     * default resources are used; any other code is used as given.
     */
    private void applyLanguage() {
        String language = getIntent().getStringExtra("language");
        if (language != null && language.length() > 0){
            String currentLanguage;
            if (language.compareTo("fa") == 0)
                currentLanguage = "";
            else
                currentLanguage = language;
            Locale loc = new Locale(currentLanguage);
            // Changes the process-wide default locale, not only this activity's resources.
            Locale.setDefault(loc);
            Configuration config = new Configuration();
            config.locale = loc;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onBackPressed() {
        applyLanguage();
        super.onBackPressed();
    }

    @Override
    public final void onSliderClick() {
        // A first tap only reveals the controls; toggling needs another tap while they are
        // visible.
        if (playButton.getVisibility() != View.VISIBLE) {
            playButton.setVisibility(View.VISIBLE);
            animationTypeScroll.setVisibility(View.VISIBLE);
            Timer showTimer = new Timer();
            showTimer.schedule(new ControlsTimerTask(this), 4000);
        }
        else {
            // Pausing shows the play icon and resuming shows pause, so the icon names what the
            // next tap does.
            if (slider.getTag() == null) {
                slider.stopAutoCycle();
                slider.setTag("x");
                playButton.setBackgroundDrawable(playDrawable);
            }
            else {
                slider.setTag(null);
                slider.startAutoCycle();
                playButton.setBackgroundDrawable(pauseDrawable);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The play button behaves exactly like a tap on the slider.
        onSliderClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fullscreen_image_slideronline);
        applyLanguage();
        // Autoplay is on unless the extra says false.
        slideShowEnabled = getIntent().getBooleanExtra("slideShow", true);
        animation = getIntent().getStringExtra("animation");
        animationTime = getIntent().getIntExtra("animationTime", 4000);
        // The images extra is required; without it images is null and the loop below throws.
        @SuppressWarnings("unchecked")
        ArrayList<String> images = (ArrayList) getIntent().getSerializableExtra("images");

        slider = (SliderLayout) findViewById(ViewIds.slider);
        for(int i = 0; i < images.size(); i++){
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView.description("").image(images.get(i)).setScaleType(DefaultSliderView.ScaleType.Fit);
            slider.addSlider(defaultSliderView);
        }

        slider.setPresetTransformer(animation);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setDuration(animationTime);
        slider.setOnClickEvent(this);
        // A null tag means playing, "x" paused, so the first toggle starts a slider that starts off.
        if (slideShowEnabled)
            slider.startAutoCycle();
        else {
            slider.stopAutoCycle();
            slider.setTag("x");
        }

        playButton = (Button) findViewById(ViewIds.btnPlay);
        playDrawable = new BitmapDrawable(DrawableLoader.loadFromAssets("play_big.png", this));
        pauseDrawable = new BitmapDrawable(DrawableLoader.loadFromAssets("pause_big.png", this));
        playButton.setBackgroundDrawable(slideShowEnabled ? pauseDrawable : playDrawable);
        playButton.setOnClickListener(this);
        // The controls start hidden, so the first slider tap is what reveals them.
        playButton.setVisibility(View.INVISIBLE);
        animationTypeScroll = (ScrollView) findViewById(ViewIds.svAnimationType);
        animationTypeScroll.setVisibility(View.INVISIBLE);

        animationTypeLayout = (LinearLayout) findViewById(ViewIds.llAnimationType);
        float density = ContextUtil.getDensity(this);
        for (int i = 0; i < animationTypeLayout.getChildCount(); i++) {
            View cView = animationTypeLayout.getChildAt(i);
            // Compares exact classes, so subclasses of Button or TextView get no listener or
            // styling, and a Button is never styled twice.
            if (cView.getClass() == Button.class) {
                Button button = (Button) cView;
                button.setOnClickListener(animationTypeClickListener);
                button.setTypeface(ContextUtil.getDefaultTypeface(this));
                // Size in pixels is the base size times density times 0.6: a base of 20 at density
                // 2.0 gives 24 px.
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ContextUtil.textSize * density * 0.6f);
            }
            else if (cView.getClass() == TextView.class) {
                TextView tv = (TextView) cView;
                tv.setTypeface(ContextUtil.getDefaultTypeface(this));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ContextUtil.textSize * density * 0.6f);
            }
        }
    }
}

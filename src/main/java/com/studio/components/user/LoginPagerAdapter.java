/*
 * Supplies the pages of the login ViewPager, with the page count taken from the login view.
 * Position 0 is always the sign-in page. Any other position shows the sign-up form while
 * registeredUserName is null, and the activation-key form once it is set. Each page is inflated
 * fresh, stored in the login view's loginLayout or signUpLayout field before its init method runs,
 * and given the style's font. Because getItemPosition returns POSITION_NONE, calling
 * notifyDataSetChanged after registeredUserName changes rebuilds the second page in its new form.
 */
package com.studio.components.user;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.display.ContextUtil;
import com.studio.LayoutIds;
import com.studio.ViewIds;

final class LoginPagerAdapter extends PagerAdapter {

	final LoginView loginView;

	public LoginPagerAdapter(LoginView loginView) {
		this.loginView = loginView;
	}

	
	@Override
	public final int getCount() {
		return this.loginView.pageCount;
	}

	
	@Override
	public final Object instantiateItem(View container, int position) {
		if (position == 0) {
			this.loginView.loginLayout = (LinearLayout) this.loginView.activity
					.getLayoutInflater().inflate(
							com.studio.LayoutIds.user_signin_layout, null);
			this.loginView.initLoginPage();
			((ViewPager) container).addView(this.loginView.loginLayout, 0);
			ContextUtil.applyFont(this.loginView.loginLayout,
					this.loginView.style.getTypeface(this.loginView.activity),
					this.loginView.scale);
			this.loginView.forgotButton
					.setTextColor(this.loginView.activity.getResources()
							.getColor(com.studio.ColorIds.default_text_color));
			return this.loginView.loginLayout;
		} else if (this.loginView.registeredUserName == null) {
			this.loginView.signUpLayout = (LinearLayout) this.loginView.activity
					.getLayoutInflater().inflate(LayoutIds.user_signup_layout,
							null);
			this.loginView.initSignUpPage();
			((ViewPager) container).addView(this.loginView.signUpLayout, 0);
			ContextUtil.applyFont(this.loginView.signUpLayout, 
					this.loginView.style.getTypeface(this.loginView.activity),
					this.loginView.scale);
			// playStyle is optional. Without it, the sign-up texts keep their layout colours,
			// except the three acceptance messages set below.
			if (this.loginView.playStyle != null) {
				LoginView
						.setTextColorRecursive(this.loginView.signUpLayout, 
								this.loginView.playStyle.textColor);
			}
			((TextView) this.loginView.signUpLayout.findViewById(
					com.studio.ViewIds.accept_msg2)).setTextColor(
					this.loginView.activity.getResources().getColor(
							com.studio.ColorIds.head_textcolor));
			((TextView) this.loginView.signUpLayout.findViewById(
					com.studio.ViewIds.accept_msg1)).setTextColor(
					this.loginView.activity.getResources().getColor(
							com.studio.ColorIds.default_text_color));
			((TextView) this.loginView.signUpLayout.findViewById(
					com.studio.ViewIds.accept_msg3)).setTextColor(
					this.loginView.activity.getResources().getColor(
							com.studio.ColorIds.default_text_color));
			// The spacer is given half the screen height, e.g. 960 on a screen 1920 pixels tall.
			// Its layout params must be a LinearLayout's for the cast to succeed.
			View vSpace = this.loginView.signUpLayout
					.findViewById(ViewIds.vwSpace);
			LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) vSpace
					.getLayoutParams();
			lParams.height = ContextUtil
					.getScreenHeight(this.loginView.activity) / 2;
			vSpace.setLayoutParams(lParams);
			return this.loginView.signUpLayout;
		} else {
			// The activation form reuses the signUpLayout field, so that field holds either the
			// sign-up page or the key page, never both.
			this.loginView.signUpLayout = (LinearLayout) this.loginView.activity
					.getLayoutInflater().inflate(LayoutIds.user_setkey_layout,
							null);
			this.loginView.initActivationPage();
			((ViewPager) container).addView(this.loginView.signUpLayout, 0);
			ContextUtil.applyFont(this.loginView.signUpLayout,
					this.loginView.style.getTypeface(this.loginView.activity),
					this.loginView.scale);
			return this.loginView.signUpLayout;
		}
	}

	
	@Override
	public final void destroyItem(View container, int position, Object view) {
		// Removes the page through the login view's pager rather than through the container
		// argument.
		this.loginView.pager.removeView((LinearLayout) view);
	}

	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	
	// POSITION_NONE lets the pager rebuild its pages whenever the adapter is notified
	@Override
	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}

/*
 * Shows and hides a top bar, a bottom bar and two side panels with slide animations, driven by
 * list scrolling, item taps and a four-second timer. Scrolling down (the first visible position
 * grows) hides them, scrolling up shows them, and a tap toggles them. A bar takes part only when
 * its tag is the string "true", and a side panel only when it has children. The shared animating
 * flag is set when a slide starts and cleared by the Hide and Show listener classes when it ends;
 * while it is set, no new show or hide run starts. The timer fires DelayedHideTask on a background
 * thread, which posts back to the activity's UI thread.
 */
package com.studio.components;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.studio.AnimIds;
import com.studio.FirstPage;

import java.util.Timer;

public final class AutoHideScrollListener implements AbsListView.OnScrollListener {
   Activity activity;
   private ListView listView;
   LinearLayout topBar;
   LinearLayout bottomBar;
   /**
    * Up to four slides can start together and each one's end listener sets this back to false, so
    * it clears when the first of them finishes.
    */
   boolean animating;
   /**
    * Direct parent of the top bar; the top bar is removed from it when hidden and re-added when
    * shown.
    */
   RelativeLayout container;
   LinearLayout rightPanel;
   LinearLayout leftPanel;
   /**
    * First visible position from the previous onScroll call, starting at 0; comparing against it
    * gives the scroll direction.
    */
   private int lastFirstVisible;
   private Timer hideTimer;

   public AutoHideScrollListener(Activity activity, LinearLayout topBar, LinearLayout bottomBar, ListView listView, LinearLayout rightPanel, LinearLayout leftPanel) {
      this.activity = activity;
      this.topBar = topBar;
      this.bottomBar = bottomBar;
      this.rightPanel = rightPanel;
      this.leftPanel = leftPanel;
      // The cast requires topBar to be a direct child of a RelativeLayout, or construction throws
      // ClassCastException.
      this.container = (RelativeLayout)topBar.getParent();
      this.listView = listView;
      // The countdown starts at construction, so the bars hide four seconds after setup unless
      // something reschedules it.
      this.scheduleAutoHide();
   }

   // hides the bars after four seconds
   private void scheduleAutoHide() {
      // Each call cancels the countdown before and replaces hideTimer with a new Timer.
      if(this.hideTimer != null) {
         this.hideTimer.cancel();
      }
      this.hideTimer = new Timer();
      // DelayedHideTask runs on the Timer's own thread, so it must post to the UI thread before
      // touching any view.
      this.hideTimer.schedule(new DelayedHideTask(this), 4000L);
   }

   /**
    * True only when the top bar's tag is a String equal to "true"; a null tag or any other string
    * gives false, and a tag that is not a String throws ClassCastException.
    */
   private boolean hasTopTag() {
      boolean result = false;
      if(this.topBar.getTag() == null) {
         result = false;
      } else {
         String tag = (String)this.topBar.getTag();
         if(tag != null && tag.compareTo("true") == 0) {
            result = true;
         }
      }
      return result;
   }

   /**
    * Same test as hasTopTag, applied to the bottom bar's tag.
    */
   private boolean hasBottomTag() {
      boolean result = false;
      if(this.bottomBar.getTag() == null) {
         result = false;
      } else {
         String tag = (String)this.bottomBar.getTag();
         if(tag != null && tag.compareTo("true") == 0) {
            result = true;
         }
      }
      return result;
   }

   /**
    * Restarts the four-second countdown only when the bottom bar is tagged and a timer already
    * exists; otherwise it does nothing.
    */
   public final void resetHideTimer() {
      if(this.hasBottomTag() && this.hideTimer != null) {
         this.hideTimer.cancel();
         this.scheduleAutoHide();
      }
   }

   public final void hideBars(Context context) {
      boolean topTagged = this.hasTopTag();
      boolean bottomTagged = this.hasBottomTag();
      // Nothing happens when neither bar is tagged or a slide is still running; the side panels
      // are hidden only inside this check, so they also stay put when both bars are untagged.
      if((topTagged || bottomTagged) && !this.animating) {
         // Bars already gone are not animated again.
         if(this.topBar.getVisibility() != View.GONE && topTagged) {
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimIds.slide_out_up);
            animation.setAnimationListener(new HideTopAnimationListener(this));
            this.topBar.startAnimation(animation);
         }

         if(this.bottomBar.getVisibility() != View.GONE && this.hasBottomTag()) {
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimIds.slide_out_down);
            animation.setAnimationListener(new HideBottomAnimationListener(this));
            this.bottomBar.startAnimation(animation);
         }

         // A side panel is animated only when it has at least one child; an empty panel is left as
         // it is.
         if(this.rightPanel.getVisibility() != View.GONE && this.rightPanel.getChildCount() > 0) {
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimIds.slide_out_to_right);
            animation.setAnimationListener(new HideRightAnimationListener(this));
            this.rightPanel.startAnimation(animation);
         }

         if(this.leftPanel.getVisibility() != View.GONE && this.leftPanel.getChildCount() > 0) {
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimIds.slide_out_to_left);
            animation.setAnimationListener(new HideLeftAnimationListener(this));
            this.leftPanel.startAnimation(animation);
         }
      }
   }

   /**
    * A tap on an item shows the bars when one is hidden, and hides them otherwise.
    */
   public final void handleItemClick(FirstPage page) {
      // The FirstPage activity serves as the Context for loading the animations.
      if(this.topBar.getVisibility() != View.VISIBLE || this.bottomBar.getVisibility() != View.VISIBLE) {
         this.showBars(page);
      } else {
         this.hideBars(page);
      }
   }

   public final ListView getListView() {
      return this.listView;
   }

   public final void showBars(Context context) {
      boolean topTagged = this.hasTopTag();
      boolean bottomTagged = this.hasBottomTag();
      // Runs only if a bar is tagged, at least one of the two bars is not VISIBLE, and no slide is
      // running. Example: top VISIBLE, bottom GONE, both tagged: both bars slide in, including the
      // top bar that was already showing.
      if((topTagged || bottomTagged) && (this.topBar.getVisibility() != View.VISIBLE || this.bottomBar.getVisibility() != View.VISIBLE) && !this.animating) {
         if(topTagged) {
            // re-adding puts the top bar above the other children
            this.container.removeView(this.topBar);
            this.container.addView(this.topBar);
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimIds.slide_up_in);
            animation.setAnimationListener(new ShowTopAnimationListener(this));
            this.topBar.startAnimation(animation);
         }

         if(bottomTagged) {
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimIds.slide_down_in);
            animation.setAnimationListener(new ShowBottomAnimationListener(this));
            this.bottomBar.startAnimation(animation);
         }

         // Side panels slide in whenever they have children, without checking whether they are
         // already visible.
         if(this.rightPanel.getChildCount() > 0) {
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimIds.slide_in_from_right);
            animation.setAnimationListener(new ShowRightAnimationListener(this));
            this.rightPanel.startAnimation(animation);
         }

         if(this.leftPanel.getChildCount() > 0) {
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimIds.slide_in_from_left);
            animation.setAnimationListener(new ShowLeftAnimationListener(this));
            this.leftPanel.startAnimation(animation);
         }

         // Showing restarts the countdown, so bars shown by scrolling up or by a tap hide again
         // after four seconds.
         this.scheduleAutoHide();
      }
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // The cast means this listener must be attached to a ListView; the direction comes from
      // getFirstVisiblePosition, not from the firstVisibleItem argument.
      ListView list = (ListView)view;
      int firstVisible = list.getFirstVisiblePosition();
      // Example: last position 3, now 5 gives a hide; now 2 gives a show; an equal position does
      // nothing, so scrolling within one row changes nothing.
      if(firstVisible > this.lastFirstVisible) {
         this.hideBars(list.getContext());
      } else if(firstVisible < this.lastFirstVisible) {
         this.showBars(list.getContext());
      }

      // Stored after acting, so the next call compares against this position.
      this.lastFirstVisible = firstVisible;
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
   }
}

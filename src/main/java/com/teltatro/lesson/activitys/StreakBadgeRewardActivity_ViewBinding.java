/*
 * Binds the six views of the streak badge reward screen into the activity's fields, looking them
 * up either from the window's decor view or from a given root. Each lookup throws when its id is
 * absent or has the wrong type. unbind nulls the fields and may be called only once.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.BadgeView;
import com.zalsalix.ui.common.HCButton;

public class StreakBadgeRewardActivity_ViewBinding implements Unbinder {
  private StreakBadgeRewardActivity target;

  @UiThread
  public StreakBadgeRewardActivity_ViewBinding(StreakBadgeRewardActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StreakBadgeRewardActivity_ViewBinding(StreakBadgeRewardActivity target, View source) {
    this.target = target;

    target.mYellowBg = Utils.findRequiredViewAsType(source, R.id.yellow_bg, "field 'mYellowBg'", AppCompatImageView.class);
    target.mStartLayout = Utils.findRequiredViewAsType(source, R.id.start_layout, "field 'mStartLayout'", AppCompatImageView.class);
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.badge_view, "field 'mBadgeView'", BadgeView.class);
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title_lifetime_button, "field 'mSubTitle'", TextView.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.continue_btn, "field 'mContinueBtn'", HCButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreakBadgeRewardActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYellowBg = null;
    target.mStartLayout = null;
    target.mBadgeView = null;
    target.mMainTitle = null;
    target.mSubTitle = null;
    target.mContinueBtn = null;
  }
}

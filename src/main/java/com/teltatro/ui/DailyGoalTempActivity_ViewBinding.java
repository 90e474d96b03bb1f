/*
 * Binds DailyGoalTempActivity's views from a root view, wires its click handling, and undoes both
 * in unbind. The constructor finds each view by id and casts it to its field's type; a missing or
 * wrongly typed view makes it fail with the quoted field description. The edit button and the
 * loading layout each get a debounced listener that forwards to onViewClicked. Their raw views are
 * kept so that unbind can remove those listeners.
 */
package com.teltatro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.JumpyNumView;
import com.teltatro.views.widgets.RCRelativeLayout;

public class DailyGoalTempActivity_ViewBinding implements Unbinder {
  private DailyGoalTempActivity target;

  private View editBtnView;

  private View loadingLayoutView;

  @UiThread
  public DailyGoalTempActivity_ViewBinding(DailyGoalTempActivity target) {
    // Uses the activity's decor view as the root, so ids are searched in the whole window;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyGoalTempActivity_ViewBinding(final DailyGoalTempActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ColorArcProgressBar.class);
    target.mJumpNum = Utils.findRequiredViewAsType(source, R.id.jump_num, "field 'mJumpNum'", JumpyNumView.class);
    target.mGoalHint = Utils.findRequiredViewAsType(source, R.id.goal_hint, "field 'mGoalHint'", TextView.class);
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    target.mStreakFire = Utils.findRequiredViewAsType(source, R.id.streak_fire, "field 'mStreakFire'", ImageView.class);
    target.mStreakDay = Utils.findRequiredViewAsType(source, R.id.streak_day, "field 'mStreakDay'", TextView.class);
    target.mStreakDayHint = Utils.findRequiredViewAsType(source, R.id.streak_day_hint, "field 'mStreakDayHint'", TextView.class);
    // The raw view is fetched before the cast so it can be stored for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'mEditBtn' and method 'onViewClicked'");
    target.mEditBtn = Utils.castView(view, R.id.edit_btn, "field 'mEditBtn'", RCRelativeLayout.class);
    editBtnView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout' and method 'onViewClicked'");
    target.mLoadingLayout = Utils.castView(view, R.id.loading_layout, "field 'mLoadingLayout'", HCProgressBar.class);
    loadingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyGoalTempActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBar = null;
    target.mProgressBar = null;
    target.mJumpNum = null;
    target.mGoalHint = null;
    target.mDivider1 = null;
    target.mStreakFire = null;
    target.mStreakDay = null;
    target.mStreakDayHint = null;
    target.mEditBtn = null;
    target.mLoadingLayout = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity, which they
    // captured as target.
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    loadingLayoutView.setOnClickListener(null);
    loadingLayoutView = null;
  }
}

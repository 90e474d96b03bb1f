/*
 * Binds WeeklyPlanFormulationActivity's fragment container, check button and bottom container from
 * its layout. Check-button clicks go to the activity's no-argument onViewClicked through a
 * debouncing listener. unbind must be called only once: it sets the activity fields to null,
 * detaches the click listener through the saved view, and throws if called again.
 */
package com.teltatro.immerse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

public class WeeklyPlanFormulationActivity_ViewBinding implements Unbinder {
  private WeeklyPlanFormulationActivity target;

  private View viewCheckBtn;

  @UiThread
  public WeeklyPlanFormulationActivity_ViewBinding(WeeklyPlanFormulationActivity target) {
    // Searches from the decor view, so each id must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeeklyPlanFormulationActivity_ViewBinding(final WeeklyPlanFormulationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mFragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCheck, "field 'mCheckBtn' and method 'onViewClicked'");
    target.mCheckBtn = Utils.castView(view, R.id.btnCheck, "field 'mCheckBtn'", HCButton.class);
    // Kept separately so that unbind can remove the listener after mCheckBtn has been set to null.
    viewCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomBtnContainer, "field 'mBottomContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyPlanFormulationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContainer = null;
    target.mCheckBtn = null;
    target.mBottomContainer = null;

    viewCheckBtn.setOnClickListener(null);
    viewCheckBtn = null;
  }
}

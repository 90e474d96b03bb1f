/*
 * Binds the views of a WeeklyPlanActivity layout into the activity's fields and connects two
 * buttons to it, then undoes both on unbind. Each lookup fails fast, naming the quoted field, when
 * a required view is missing or has the wrong type. The check and close buttons both send clicks
 * to the same onViewClicked(View), which can tell them apart by the view it receives. The two
 * click views are kept in their own fields so that unbind can detach their listeners after it has
 * cleared the activity's fields.
 */
package com.teltatro.immerse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;

public class WeeklyPlanActivity_ViewBinding implements Unbinder {
  private WeeklyPlanActivity target;

  private View viewCheckBtn;

  private View viewCloseBtn;

  @UiThread
  public WeeklyPlanActivity_ViewBinding(WeeklyPlanActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeeklyPlanActivity_ViewBinding(final WeeklyPlanActivity target, View source) {
    this.target = target;

    View view;
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.hola, "field 'mLottieView'", LottieAnimationView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.v_content, "field 'mContent'", TextView.class);
    target.mBtnBlur = Utils.findRequiredView(source, R.id.btn_blur, "field 'mBtnBlur'");
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'mCheckBtn' and method 'onViewClicked'");
    target.mCheckBtn = Utils.castView(view, R.id.btn_check, "field 'mCheckBtn'", TextView.class);
    viewCheckBtn = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mBottomContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.btn_close, "field 'mCloseBtn'", ImageView.class);
    viewCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyPlanActivity target = this.target;
    // A second unbind is an error rather than a no-op, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieView = null;
    target.mContent = null;
    target.mBtnBlur = null;
    target.mCheckBtn = null;
    target.mBottomContainer = null;
    target.mCloseBtn = null;

    // The listeners are removed through the saved views because the activity fields that pointed
    // at them were just set to null.
    viewCheckBtn.setOnClickListener(null);
    viewCheckBtn = null;
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
  }
}

/*
 * Binds OptionsCover's option container, option layout and Lottie view to their fields. The two
 * containers get debounced click listeners that both call the no-argument onViewClicked. Both
 * clickable views are kept here so unbind can detach their listeners. unbind nulls target first,
 * so it works once and throws if called again.
 */
package com.teltatro.views.widgets.cover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;

public class OptionsCover_ViewBinding implements Unbinder {
  private OptionsCover target;

  private View viewOptionContainer;

  private View viewOptionLayout;

  @UiThread
  public OptionsCover_ViewBinding(final OptionsCover target, View source) {
    this.target = target;

    View view;
    // option_container is both the parent the option buttons are added to and a click target, so
    // the lookup description names the field and the method.
    view = Utils.findRequiredView(source, R.id.option_container, "field 'mOptionContainer' and method 'onViewClicked'");
    target.mOptionContainer = Utils.castView(view, R.id.option_container, "field 'mOptionContainer'", LinearLayout.class);
    viewOptionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.option_layout, "field 'mOptionLayout' and method 'onViewClicked'");
    target.mOptionLayout = Utils.castView(view, R.id.option_layout, "field 'mOptionLayout'", RelativeLayout.class);
    viewOptionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The animation view gets no click handler, so it is only stored and is not tracked for
    // listener removal.
    target.mRightAnimation = Utils.findRequiredViewAsType(source, R.id.right_animation, "field 'mRightAnimation'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsCover target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call throw.
    this.target = null;

    target.mOptionContainer = null;
    target.mOptionLayout = null;
    target.mRightAnimation = null;

    // Detaching the listeners removes the views' hold on target, which each anonymous listener
    // captures.
    viewOptionContainer.setOnClickListener(null);
    viewOptionContainer = null;
    viewOptionLayout.setOnClickListener(null);
    viewOptionLayout = null;
  }
}

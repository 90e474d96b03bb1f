/*
 * Binds the introduction view's annotated fields by looking up each child by id in the source view
 * and casting it to the field's type, and wires the whole container's clicks to onViewClicked
 * through a debouncing listener. unbind clears every bound field and the click listener, and a
 * second unbind throws.
 */
package com.teltatro.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public class NewKonwledgeIntroductionView_ViewBinding implements Unbinder {
  private NewKonwledgeIntroductionView target;

  private View wholeContainerView;

  @UiThread
  public NewKonwledgeIntroductionView_ViewBinding(NewKonwledgeIntroductionView target) {
    // Uses the view itself as the source, since it inflated its own layout as children.
    this(target, target);
  }

  @UiThread
  public NewKonwledgeIntroductionView_ViewBinding(final NewKonwledgeIntroductionView target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if no view has the id or the view has another type, naming the field in
    // the message.
    target.mHighlightView = Utils.findRequiredViewAsType(source, R.id.highlight_view, "field 'mHighlightView'", HightLightView.class);
    target.mFinger = Utils.findRequiredViewAsType(source, R.id.img_finger, "field 'mFinger'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHeaderArea = Utils.findRequiredViewAsType(source, R.id.header_area, "field 'mHeaderArea'", ConstraintLayout.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.page_container, "field 'mPageContainer'", RCRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.whole_container, "field 'mWholeContainer' and method 'onViewClicked'");
    target.mWholeContainer = Utils.castView(view, R.id.whole_container, "field 'mWholeContainer'", RelativeLayout.class);
    // The container is kept here so unbind can detach its click listener after the target's field
    // is cleared.
    wholeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewKonwledgeIntroductionView target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHighlightView = null;
    target.mFinger = null;
    target.mTitle = null;
    target.mHeaderArea = null;
    target.mPageContainer = null;
    target.mWholeContainer = null;

    wholeContainerView.setOnClickListener(null);
    wholeContainerView = null;
  }
}

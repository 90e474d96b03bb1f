/*
 * Connects CharacterWritingActivity's bound fields to views found under a root view and routes OK
 * button clicks to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as that root. unbind reverses the work: it clears every field, detaches the click listener
 * and refuses a second call.
 */
package com.teltatro.review.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public class CharacterWritingActivity_ViewBinding implements Unbinder {
  private CharacterWritingActivity target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View okBtnView;

  @UiThread
  public CharacterWritingActivity_ViewBinding(CharacterWritingActivity target) {
    // The decor view holds the whole content layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharacterWritingActivity_ViewBinding(final CharacterWritingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout without these ids fails here rather than later with a null.
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", FrameLayout.class);
    target.mQuestionContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'mQuestionContainer'", FrameLayout.class);
    // The OK button is looked up once as a plain View so the same reference serves the cast, the
    // stored field and the listener.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onViewClicked'");
    target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", HCButton.class);
    okBtnView = view;
    // A DebouncingOnClickListener ignores a click that arrives right after another, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mBottomBtnContainer = Utils.findRequiredViewAsType(source, R.id.bottom_btn_container, "field 'mBottomBtnContainer'", RelativeLayout.class);
    target.mGlobalTip = Utils.findRequiredViewAsType(source, R.id.global_tip, "field 'mGlobalTip'", ToolTipRelativeLayout.class);
    target.mTipContainer = Utils.findRequiredViewAsType(source, R.id.tip_container, "field 'mTipContainer'", RelativeLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharacterWritingActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBar = null;
    target.mHeaderContainer = null;
    target.mQuestionContainer = null;
    target.mOkBtn = null;
    target.mBottomBtnContainer = null;
    target.mGlobalTip = null;
    target.mTipContainer = null;
    target.mMain = null;

    // Detaching the listener stops a later click from reaching an activity whose fields are
    // already null.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}

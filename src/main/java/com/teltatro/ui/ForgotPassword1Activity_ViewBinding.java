/*
 * Binds a ForgotPassword1Activity's fields to views in its layout. Clicks on the next and back
 * buttons go to the activity's onViewClicked. The one-argument constructor searches the window's
 * decor view, so it must run after the content view has been set, or the required lookups throw.
 * unbind nulls every bound field, removes both listeners, and throws if it is called a second
 * time.
 */
package com.teltatro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.InfoEditView;
import com.teltatro.views.widgets.HCProgressBar;

public class ForgotPassword1Activity_ViewBinding implements Unbinder {
  private ForgotPassword1Activity target;

  /**
   * These references stay with the binding so that unbind can still detach the listeners after it
   * has nulled the activity's own button fields.
   */
  private View nextBtnView;
  private View backBtnView;

  @UiThread
  public ForgotPassword1Activity_ViewBinding(ForgotPassword1Activity target) {
    // Views are found only if the layout is already inside the window's decor view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword1Activity_ViewBinding(final ForgotPassword1Activity target, View source) {
    this.target = target;

    View view;
    target.mArchor = Utils.findRequiredViewAsType(source, R.id.archor, "field 'mArchor'", TextView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'mIntro'", TextView.class);
    // This is a plain View lookup, so no class check is made for mArchorView.
    target.mArchorView = Utils.findRequiredView(source, R.id.archor_view, "field 'mArchorView'");
    target.mTitleForget = Utils.findRequiredViewAsType(source, R.id.title_forget, "field 'mTitleForget'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", InfoEditView.class);
    // The description covers both the field and the click method, and it shows up in the exception
    // thrown if next_btn is missing.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    // The listener keeps a reference to the activity, which is released only when unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStatusBarLine = Utils.findRequiredViewAsType(source, R.id.status_bar_line, "field 'mStatusBarLine'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", ImageButton.class);
    backBtnView = view;
    // Back and next share onViewClicked, so the activity tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHeadLine = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'mHeadLine'", Guideline.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HCProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword1Activity target = this.target;
    // The first unbind leaves target null, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArchor = null;
    target.mIntro = null;
    target.mArchorView = null;
    target.mTitleForget = null;
    target.mAccount = null;
    target.mNextBtn = null;
    target.mStatusBarLine = null;
    target.mBackBtn = null;
    target.mHeadLine = null;
    target.mLoading = null;

    // Without this, the two buttons would keep the activity reachable through their listeners.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

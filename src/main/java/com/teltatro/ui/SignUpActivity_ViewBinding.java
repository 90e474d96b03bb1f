/*
 * Binds a SignUpActivity's fields to views in its layout. Clicks on the back and sign-up buttons
 * go to the activity's shared onViewClicked method. The one-argument constructor uses the window's
 * decor view as the search root, so it has to run after the layout has been set. unbind then nulls
 * all seventeen bound fields, removes both listeners, and throws if it is called a second time.
 */
package com.teltatro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.InfoEditView;
import com.teltatro.views.widgets.HCProgressBar;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * signUpBtnView belongs to the field mSignUp and the id sign_up. It is kept, like backBtnView,
   * so unbind can detach the listener after nulling the fields.
   */
  private View backBtnView;
  private View signUpBtnView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // This lookup only succeeds if setContentView has already placed the layout in the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // A missing back_btn, or a view with that id that is not an ImageButton, makes this throw
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", ImageButton.class);
    backBtnView = view;
    // The listener captures the final target parameter. The view therefore refers to the activity
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mArchor = Utils.findRequiredViewAsType(source, R.id.archor, "field 'mArchor'", TextView.class);
    // mArchorView, mStep and mUpperCover are plain View lookups, so there is no type check on
    // them.
    target.mArchorView = Utils.findRequiredView(source, R.id.archor_view, "field 'mArchorView'");
    target.mTitleSignUp = Utils.findRequiredViewAsType(source, R.id.title_sign_up, "field 'mTitleSignUp'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", InfoEditView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", InfoEditView.class);
    target.mPwd1 = Utils.findRequiredViewAsType(source, R.id.pwd_1, "field 'mPwd1'", InfoEditView.class);
    target.mPwd2 = Utils.findRequiredViewAsType(source, R.id.pwd_2, "field 'mPwd2'", InfoEditView.class);
    // The id and the field are named sign_up and mSignUp. The description text uses those names,
    // and the exception message quotes them.
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'mSignUp' and method 'onViewClicked'");
    target.mSignUp = Utils.castView(view, R.id.sign_up, "field 'mSignUp'", Button.class);
    signUpBtnView = view;
    // Both buttons call the same handler, so the activity has to branch on the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStatusBarLine = Utils.findRequiredViewAsType(source, R.id.status_bar_line, "field 'mStatusBarLine'", Guideline.class);
    target.mHeadLine = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'mHeadLine'", Guideline.class);
    target.mStep = Utils.findRequiredView(source, R.id.step, "field 'mStep'");
    target.mScrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroller_layout, "field 'mScrollerLayout'", LinearLayout.class);
    // mScroller and mScrollerLayout are separate lookups, and each id must exist under source for
    // binding to finish.
    target.mScroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'mScroller'", NestedScrollView.class);
    target.mBarrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'mBarrier'", Barrier.class);
    target.mUpperCover = Utils.findRequiredView(source, R.id.upper_cover, "field 'mUpperCover'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HCProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // After the first unbind the target is null, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object is still held.
    target.mBackBtn = null;
    target.mArchor = null;
    target.mArchorView = null;
    target.mTitleSignUp = null;
    target.mEmail = null;
    target.mName = null;
    target.mPwd1 = null;
    target.mPwd2 = null;
    target.mSignUp = null;
    target.mStatusBarLine = null;
    target.mHeadLine = null;
    target.mStep = null;
    target.mScrollerLayout = null;
    target.mScroller = null;
    target.mBarrier = null;
    target.mUpperCover = null;
    target.mLoading = null;

    // The anonymous listeners point back at the activity; removing them breaks that link.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;
  }
}

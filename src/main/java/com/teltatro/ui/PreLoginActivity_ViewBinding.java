/*
 * Connects PreLoginActivity's fields to its views by id and routes clicks on the try and login
 * buttons to onViewClicked through debouncing listeners. unbind reverses this, clearing the fields
 * and both listeners, and may be called only once.
 */
package com.teltatro.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

public class PreLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PreLoginActivity target;

  /**
   * The button views are kept so that unbind can remove their click listeners.
   */
  private View tryBtnView;

  private View loginBtnView;

  @UiThread
  public PreLoginActivity_ViewBinding(PreLoginActivity target) {
    // Without an explicit root view, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreLoginActivity_ViewBinding(final PreLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup fail with a message naming the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.try_btn, "field 'mTryBtn' and method 'onViewClicked'");
    target.mTryBtn = Utils.castView(view, R.id.try_btn, "field 'mTryBtn'", HCButton.class);
    tryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", HCButton.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mLogo'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HCProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTryBtn = null;
    target.mLoginBtn = null;
    target.mLogo = null;
    target.mLoading = null;

    tryBtnView.setOnClickListener(null);
    tryBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}

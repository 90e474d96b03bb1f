/*
 * Binds the views of an FAQ item screen into fields of FAQItemActivity and wires one click
 * handler, using ButterKnife's Unbinder contract. The constructor looks up each view by resource
 * id under a root view, casts it to the field's type and assigns it straight into the activity's
 * fields. The loading view's listener is kept so that unbind can remove it. unbind then clears
 * every field and the listener, and may run only once per binding.
 */
package com.teltatro.profile.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

public class FAQItemActivity_ViewBinding implements Unbinder {
  private FAQItemActivity target;

  /**
   * Held only so unbind can detach the click listener set in the constructor.
   */
  private View loadingView;

  @UiThread
  public FAQItemActivity_ViewBinding(FAQItemActivity target) {
    // The window's decor view is the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQItemActivity_ViewBinding(final FAQItemActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description if the id is missing or the
    // view has another type.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mNonVideoLayout = Utils.findRequiredViewAsType(source, R.id.nonVideoLayout, "field 'mNonVideoLayout'", LinearLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", HeaderBar.class);
    // Found as a plain View first because the same view is both cast into mLoading and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.loading, "field 'mLoading' and method 'onViewClicked'");
    target.mLoading = Utils.castView(view, R.id.loading, "field 'mLoading'", HCProgressBar.class);
    loadingView = view;
    // ButterKnife's debouncing listener drops a click that comes while an earlier one is still in
    // flight, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mFeedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_sheet_btn, "field 'mFeedbackBtn'", CardView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", CardView.class);
    target.mFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_btn_layout, "field 'mFeedbackLayout'", LinearLayout.class);
    target.mSolveIcon = Utils.findRequiredViewAsType(source, R.id.solve_icon, "field 'mSolveIcon'", AppCompatImageView.class);
    target.mSolveText = Utils.findRequiredViewAsType(source, R.id.solve_text, "field 'mSolveText'", TextView.class);
    target.mSolveBtn = Utils.findRequiredViewAsType(source, R.id.solve_btn, "field 'mSolveBtn'", CardView.class);
    target.mUnsolveIcon = Utils.findRequiredViewAsType(source, R.id.unsolve_icon, "field 'mUnsolveIcon'", AppCompatImageView.class);
    target.mUnsolveText = Utils.findRequiredViewAsType(source, R.id.unsolve_text, "field 'mUnsolveText'", TextView.class);
    target.mUnsolveBtn = Utils.findRequiredViewAsType(source, R.id.unsolve_btn, "field 'mUnsolveBtn'", CardView.class);
    target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'mBtnLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQItemActivity target = this.target;
    // A second unbind finds target null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mWebView = null;
    target.mNonVideoLayout = null;
    target.mHeader = null;
    target.mLoading = null;
    target.mFeedbackBtn = null;
    target.mCancelBtn = null;
    target.mFeedbackLayout = null;
    target.mSolveIcon = null;
    target.mSolveText = null;
    target.mSolveBtn = null;
    target.mUnsolveIcon = null;
    target.mUnsolveText = null;
    target.mUnsolveBtn = null;
    target.mBtnLayout = null;

    // Removing the listener drops the anonymous class that captures the activity.
    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}

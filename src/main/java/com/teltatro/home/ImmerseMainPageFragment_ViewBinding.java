/*
 * Binds an ImmerseMainPageFragment's views from a source view hierarchy and releases them again.
 * The constructor looks up four required views by id, casts them into the fragment's fields, and
 * wires the error text and loading views to the fragment's onViewClicked through debouncing click
 * listeners. unbind clears those fields and listeners and can succeed only once per binding.
 */
package com.teltatro.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

public class ImmerseMainPageFragment_ViewBinding implements Unbinder {
  private ImmerseMainPageFragment target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View errorTxtView;

  private View loadingView;

  @UiThread
  public ImmerseMainPageFragment_ViewBinding(final ImmerseMainPageFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_error_txt, "field 'mErrorTxt' and method 'onViewClicked'");
    target.mErrorTxt = Utils.castView(view, R.id.main_error_txt, "field 'mErrorTxt'", NotificationLayout.class);
    errorTxtView = view;
    // Both clickable views call the same onViewClicked, so that method must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoading' and method 'onViewClicked'");
    target.mLoading = Utils.castView(view, R.id.loading_layout, "field 'mLoading'", HCProgressBar.class);
    loadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.main_swipe_layout, "field 'mSwipeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseMainPageFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mErrorTxt = null;
    target.mLoading = null;
    target.mSwipeLayout = null;

    // Detaching the listeners drops their captured references to the fragment.
    errorTxtView.setOnClickListener(null);
    errorTxtView = null;
    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}

/*
 * Binds FAQCategoryActivity's view fields by id and sends taps on the loading view to the
 * activity's no-argument onViewClicked. The constructor fills the fields and keeps the loading
 * view so unbind can detach its listener. unbind nulls every bound field and throws if it is
 * called a second time.
 */
package com.teltatro.profile.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

public class FAQCategoryActivity_ViewBinding implements Unbinder {
  private FAQCategoryActivity activity;

  private View loadingView;

  /**
   * Searches from the decor view, so the content view must be set before this runs.
   */
  @UiThread
  public FAQCategoryActivity_ViewBinding(FAQCategoryActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FAQCategoryActivity_ViewBinding(final FAQCategoryActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", HeaderBar.class);
    activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // Giving the loading view a click listener also makes it clickable, so taps on it are handled
    // here instead of reaching the views beneath it.
    view = Utils.findRequiredView(source, R.id.loading, "field 'mLoading' and method 'onViewClicked'");
    activity.mLoading = Utils.castView(view, R.id.loading, "field 'mLoading'", HCProgressBar.class);
    loadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
    activity.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    activity.mFeedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'mFeedbackBtn'", CardView.class);
    activity.mScollStep = Utils.findRequiredView(source, R.id.scroll_step, "field 'mScollStep'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQCategoryActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mHeader = null;
    activity.mRv = null;
    activity.mLoading = null;
    activity.mScrollView = null;
    activity.mFeedbackBtn = null;
    activity.mScollStep = null;

    // Done after the activity's fields are cleared, so a later tap on the kept view no longer
    // reaches the activity.
    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}

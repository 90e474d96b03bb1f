/*
 * Looks up each of the activity's five bound views in the given root by id, assigns it to the
 * matching field, and clears all of them again on unbind.
 */
package com.teltatro.profile.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;

public class FAQCategoryDetailActivity_ViewBinding implements Unbinder {
  private FAQCategoryDetailActivity target;

  @UiThread
  public FAQCategoryDetailActivity_ViewBinding(FAQCategoryDetailActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQCategoryDetailActivity_ViewBinding(FAQCategoryDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted string names the field in that error.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", HeaderBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mScollStep = Utils.findRequiredView(source, R.id.scroll_step, "field 'mScollStep'");
    target.mFeedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'mFeedbackBtn'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQCategoryDetailActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mRv = null;
    target.mScrollView = null;
    target.mScollStep = null;
    target.mFeedbackBtn = null;
  }
}

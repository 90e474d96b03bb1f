/*
 * Extends the parent binding so that CharacterReviewActivity's views are bound first, then
 * attaches debouncing click listeners to the remember and forget buttons. Both buttons call
 * onViewClicked with the clicked view, and the activity tells them apart by id. unbind detaches
 * both listeners before handing over to the parent's unbind.
 */
package com.teltatro.review.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;

public class FlashCardWritingActivity_ViewBinding extends CharacterReviewActivity_ViewBinding {
  /**
   * Kept apart from the parent binding's target so this class can detect a second unbind by
   * itself.
   */
  private FlashCardWritingActivity target;

  private View rememberBtnView;

  private View forgetBtnView;

  @UiThread
  public FlashCardWritingActivity_ViewBinding(FlashCardWritingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashCardWritingActivity_ViewBinding(final FlashCardWritingActivity target, View source) {
    // The parent binds the shared views before the buttons here are wired.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.remember_btn, "method 'onViewClicked'");
    rememberBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can check its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_btn, "method 'onViewClicked'");
    forgetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rememberBtnView.setOnClickListener(null);
    rememberBtnView = null;
    forgetBtnView.setOnClickListener(null);
    forgetBtnView = null;

    // The parent's bindings are released only after this class's listeners are removed.
    super.unbind();
  }
}

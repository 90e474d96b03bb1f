/*
 * Binds IntroLessonCover's cover_container view to mCoverContainer and routes that view's clicks
 * into onViewClicked. The view is kept here so unbind can remove the listener again.
 */
package com.teltatro.views.widgets.cover;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;

public class IntroLessonCover_ViewBinding implements Unbinder {
  private IntroLessonCover target;

  /**
   * Stored only so unbind can detach the click listener.
   */
  private View viewCoverContainer;

  @UiThread
  public IntroLessonCover_ViewBinding(final IntroLessonCover target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks cover_container, and the description names both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.cover_container, "field 'mCoverContainer' and method 'onViewClicked'");
    target.mCoverContainer = Utils.castView(view, R.id.cover_container, "field 'mCoverContainer'", FrameLayout.class);
    viewCoverContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroLessonCover target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverContainer = null;

    // Removing the listener drops its captured reference to target.
    viewCoverContainer.setOnClickListener(null);
    viewCoverContainer = null;
  }
}

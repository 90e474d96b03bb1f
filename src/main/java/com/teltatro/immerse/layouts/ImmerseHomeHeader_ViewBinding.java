/*
 * Binding class that resolves each @BindView field of ImmerseHomeHeader by id from a source view
 * and checks its type. It attaches debounced click listeners to the two tab containers that
 * forward to onViewClicked. unbind reverses all of this and throws IllegalStateException if it is
 * called a second time.
 */
package com.teltatro.immerse.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;

public class ImmerseHomeHeader_ViewBinding implements Unbinder {
  private ImmerseHomeHeader target;

  /**
   * The container is kept here so that unbind can detach its click listener after the target's
   * fields are nulled.
   */
  private View levelContainerView;

  private View myLessonContainerView;

  @UiThread
  public ImmerseHomeHeader_ViewBinding(ImmerseHomeHeader target) {
    // The header itself is the source, which matches ButterKnife.bind(this) in initView.
    this(target, target);
  }

  @UiThread
  public ImmerseHomeHeader_ViewBinding(final ImmerseHomeHeader target, View source) {
    this.target = target;

    View view;
    target.mLevelTxt = Utils.findRequiredViewAsType(source, R.id.current_level_txt, "field 'mLevelTxt'", TextView.class);
    target.mLevelArrow = Utils.findRequiredViewAsType(source, R.id.level_arrow, "field 'mLevelArrow'", ImageView.class);
    // Throws if the id is absent; castView then throws if the view is not a FrameLayout, and the
    // description string goes into the error message.
    view = Utils.findRequiredView(source, R.id.level_container, "field 'mLevelContainer' and method 'onViewClicked'");
    target.mLevelContainer = Utils.castView(view, R.id.level_container, "field 'mLevelContainer'", FrameLayout.class);
    levelContainerView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMyLessonTxt = Utils.findRequiredViewAsType(source, R.id.my_lesson_txt, "field 'mMyLessonTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_lesson_container, "field 'mMyLessonContainer' and method 'onViewClicked'");
    target.mMyLessonContainer = Utils.castView(view, R.id.my_lesson_container, "field 'mMyLessonContainer'", FrameLayout.class);
    myLessonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'mTabContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseHomeHeader target = this.target;
    // Nulling target on the first call is what lets this check detect a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelTxt = null;
    target.mLevelArrow = null;
    target.mLevelContainer = null;
    target.mMyLessonTxt = null;
    target.mMyLessonContainer = null;
    target.mTabContainer = null;

    levelContainerView.setOnClickListener(null);
    levelContainerView = null;
    myLessonContainerView.setOnClickListener(null);
    myLessonContainerView = null;
  }
}

/*
 * Binds the dialog-label fragment's seven views, with only the scroll layout wired for clicks;
 * that click calls onViewClicked with no argument. unbind nulls every field, detaches the single
 * listener through the view kept in viewScrollLayout, and throws if it is called twice.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class Q31DialogLabelFragment_ViewBinding implements Unbinder {
  private Q31DialogLabelFragment target;

  /**
   * Kept so unbind can still reach the clickable view after the fragment's mScrollLayout has been
   * nulled.
   */
  private View viewScrollLayout;

  @UiThread
  public Q31DialogLabelFragment_ViewBinding(final Q31DialogLabelFragment target, View source) {
    this.target = target;

    View view;
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_container, "field 'mDialogLayout'", RelativeLayout.class);
    target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'mQuestionTitle'", TextView.class);
    target.mPickArea = Utils.findRequiredViewAsType(source, R.id.pick_area, "field 'mPickArea'", PowerFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.scroll_layout, "field 'mScrollLayout' and method 'onViewClicked'");
    target.mScrollLayout = Utils.castView(view, R.id.scroll_layout, "field 'mScrollLayout'", LinearLayout.class);
    viewScrollLayout = view;
    // Clicks are debounced before they reach the fragment's handler, so rapid repeated taps do not
    // call it repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", ToolTipRelativeLayout.class);
    target.mDialogLayoutB = Utils.findRequiredViewAsType(source, R.id.dialog_container_roleb, "field 'mDialogLayoutB'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q31DialogLabelFragment target = this.target;
    // target is cleared first, so this binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogLayout = null;
    target.mQuestionTitle = null;
    target.mPickArea = null;
    target.mScrollLayout = null;
    target.mScrollView = null;
    target.mMainContainer = null;
    target.mDialogLayoutB = null;

    viewScrollLayout.setOnClickListener(null);
    viewScrollLayout = null;
  }
}

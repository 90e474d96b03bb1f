/*
 * Binds the LessonRateDialog's view fields from a source view, and clears them again on unbind.
 * The constructor looks up each view by id with Utils.findRequiredViewAsType, which throws an
 * exception naming the field if a view is missing or of the wrong type. unbind() sets every bound
 * field and the stored target to null, and can be called only once per binding.
 */
package com.teltatro.views.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RateStarView;

public class LessonRateDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value is how a repeated unbind() is
   * detected.
   */
  private LessonRateDialog target;

  @UiThread
  public LessonRateDialog_ViewBinding(LessonRateDialog target, View source) {
    this.target = target;

    target.mRateCloseBtn = Utils.findRequiredViewAsType(source, R.id.rate_close_btn, "field 'mRateCloseBtn'", ImageButton.class);
    target.mRateSubmitBtn = Utils.findRequiredViewAsType(source, R.id.rate_submit_btn, "field 'mRateSubmitBtn'", TextView.class);
    target.mRateSubmitBtnMirror = Utils.findRequiredViewAsType(source, R.id.rate_submit_btn_mirror, "field 'mRateSubmitBtnMirror'", TextView.class);
    target.mRateWindowTitle = Utils.findRequiredViewAsType(source, R.id.rate_window_title, "field 'mRateWindowTitle'", TextView.class);
    target.mRateWindowStar = Utils.findRequiredViewAsType(source, R.id.rate_window_star, "field 'mRateWindowStar'", RateStarView.class);
    target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'mOptionLayout'", FlowLayout.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", EditText.class);
    target.mRcLayout = Utils.findRequiredViewAsType(source, R.id.rc_layout, "field 'mRcLayout'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", HCProgressBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.rc_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mDialogContainer = Utils.findRequiredViewAsType(source, R.id.score_dialog_content, "field 'mDialogContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonRateDialog target = this.target;
    // A second unbind() throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the dialog afterwards.
    this.target = null;

    target.mRateCloseBtn = null;
    target.mRateSubmitBtn = null;
    target.mRateSubmitBtnMirror = null;
    target.mRateWindowTitle = null;
    target.mRateWindowStar = null;
    target.mOptionLayout = null;
    target.mInput = null;
    target.mRcLayout = null;
    target.mLoadingLayout = null;
    target.mScrollView = null;
    target.mDialogContainer = null;
  }
}

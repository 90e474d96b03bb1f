/*
 * Fills the tips activity's view fields by looking each one up by id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the source,
 * so it must run after setContentView.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;

public class TipsAndNotesActivity_ViewBinding implements Unbinder {
  private TipsAndNotesActivity target;

  @UiThread
  public TipsAndNotesActivity_ViewBinding(TipsAndNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsAndNotesActivity_ViewBinding(TipsAndNotesActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent or the view has another type, so the
    // layout and the fields must match.
    target.mTipsContainer = Utils.findRequiredViewAsType(source, R.id.tips_container, "field 'mTipsContainer'", LinearLayout.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close_tip_btn, "field 'mCloseBtn'", ImageView.class);
    target.mCloseBtnContainer = Utils.findRequiredViewAsType(source, R.id.close_button_container, "field 'mCloseBtnContainer'", RelativeLayout.class);
    target.mFontChangeBtn = Utils.findRequiredViewAsType(source, R.id.change_font_btn, "field 'mFontChangeBtn'", ImageView.class);
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", RelativeLayout.class);
    target.mLoadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'mLoadingMask'", HCProgressBar.class);
    // mHeaderStep is a plain View, so no type check applies.
    target.mHeaderStep = Utils.findRequiredView(source, R.id.header_step, "field 'mHeaderStep'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsAndNotesActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsContainer = null;
    target.mCloseBtn = null;
    target.mCloseBtnContainer = null;
    target.mFontChangeBtn = null;
    target.mHeaderBar = null;
    target.mLoadingMask = null;
    target.mHeaderStep = null;
  }
}

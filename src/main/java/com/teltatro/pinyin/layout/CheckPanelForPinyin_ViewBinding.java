/*
 * Fills CheckPanelForPinyin's @BindView fields with views found by id, and clears them again on
 * unbind. The two-argument constructor does one lookup per field. unbind may be called at most
 * once, and afterwards all of the panel's bound view fields are null.
 */
package com.teltatro.pinyin.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.HCButton;

public class CheckPanelForPinyin_ViewBinding implements Unbinder {
  /**
   * The panel whose fields were filled; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private CheckPanelForPinyin target;

  @UiThread
  public CheckPanelForPinyin_ViewBinding(CheckPanelForPinyin target) {
    // Looks the views up inside the panel itself, as ButterKnife.bind(this) does for a custom
    // view.
    this(target, target);
  }

  @UiThread
  public CheckPanelForPinyin_ViewBinding(CheckPanelForPinyin target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class; the quoted field name appears in that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHeaderWrapper = Utils.findRequiredViewAsType(source, R.id.header_wrapper, "field 'mHeaderWrapper'", LinearLayout.class);
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTxt'", WgrTextView.class);
    target.mTextContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'mTextContainer'", LinearLayout.class);
    target.mNormalContentContainer = Utils.findRequiredViewAsType(source, R.id.normal_content_container, "field 'mNormalContentContainer'", RelativeLayout.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'mContinueBtn'", HCButton.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", RelativeLayout.class);
    target.mDragPanel = Utils.findRequiredViewAsType(source, R.id.drag_panel, "field 'mDragPanel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPanelForPinyin target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the panel's references to each of its child views.
    target.mTitle = null;
    target.mHeaderWrapper = null;
    target.mTxt = null;
    target.mTextContainer = null;
    target.mNormalContentContainer = null;
    target.mContentContainer = null;
    target.mContinueBtn = null;
    target.mLayoutContainer = null;
    target.mDragPanel = null;
  }
}

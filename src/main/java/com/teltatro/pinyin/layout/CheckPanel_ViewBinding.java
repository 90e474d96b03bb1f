/*
 * Connects CheckPanel's bound fields to the views in its tree and clears them again. The
 * constructor looks up each id under source and casts it to the field's type. It fails with an
 * exception naming the field if a view is missing or of another type. unbind drops every reference
 * and can run only once.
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

public class CheckPanel_ViewBinding implements Unbinder {
  private CheckPanel target;

  @UiThread
  public CheckPanel_ViewBinding(CheckPanel target) {
    // CheckPanel inflates its children into itself, so the panel is both the target and the root
    // that is searched.
    this(target, target);
  }

  @UiThread
  public CheckPanel_ViewBinding(CheckPanel target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHeaderWrapper = Utils.findRequiredViewAsType(source, R.id.header_wrapper, "field 'mHeaderWrapper'", LinearLayout.class);
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTxt'", WgrTextView.class);
    target.mTextContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'mTextContainer'", LinearLayout.class);
    target.mNormalContentContainer = Utils.findRequiredViewAsType(source, R.id.normal_content_container, "field 'mNormalContentContainer'", RelativeLayout.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.continue_btn, "field 'mContinueBtn'", HCButton.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", RelativeLayout.class);
    target.mDragPanel = Utils.findRequiredViewAsType(source, R.id.drag_panel, "field 'mDragPanel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target before clearing the fields makes a second unbind throw instead of
    // repeating the work.
    CheckPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the panel's fields no longer point at the views, so calling methods on them
    // throws a NullPointerException.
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

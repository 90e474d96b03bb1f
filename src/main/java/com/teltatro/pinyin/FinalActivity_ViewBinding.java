/*
 * Fills FinalActivity's view fields from its layout and clears them again on unbind, following the
 * ButterKnife binder pattern.
 */
package com.teltatro.pinyin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class FinalActivity_ViewBinding implements Unbinder {
  private FinalActivity target;

  @UiThread
  public FinalActivity_ViewBinding(FinalActivity target) {
    // Without an explicit root the lookup starts at the activity's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinalActivity_ViewBinding(FinalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.button_continue, "field 'mContinueBtn'", Button.class);
    target.mRedoBtn = Utils.findRequiredViewAsType(source, R.id.redo_btn, "field 'mRedoBtn'", Button.class);
    target.mControlContainer = Utils.findRequiredViewAsType(source, R.id.control_container, "field 'mControlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalActivity target = this.target;
    // Clearing target makes this binder single-use, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mIcon = null;
    target.mTitle = null;
    target.mText = null;
    target.mContentLayout = null;
    target.mMain = null;
    target.mContinueBtn = null;
    target.mRedoBtn = null;
    target.mControlContainer = null;
  }
}

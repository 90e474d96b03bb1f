/*
 * Binds PyMainActivity's view fields from its layout and clears them on unbind. These are the
 * fragment container, header, progress bar, three navigation images with their containers, the
 * check and next buttons, and the check areas.
 */
package com.teltatro.pinyin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.zalsalix.ui.common.HCButton;

public class PyMainActivity_ViewBinding implements Unbinder {
  private PyMainActivity target;

  @UiThread
  public PyMainActivity_ViewBinding(PyMainActivity target) {
    // Without an explicit root, lookups start at the activity's decor view, so the binder must be
    // built after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PyMainActivity_ViewBinding(PyMainActivity target, View source) {
    this.target = target;

    // Every field is required: a missing id or a view of the wrong class throws while binding
    // rather than leaving a null field.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mContent'", FrameLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", HeaderBar.class);
    target.mNewProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mNewProgressBar'", CustomProgressBar.class);
    target.mLeftNav = Utils.findRequiredViewAsType(source, R.id.left_nav, "field 'mLeftNav'", ImageView.class);
    target.mLeftNavContainer = Utils.findRequiredViewAsType(source, R.id.left_nav_layout, "field 'mLeftNavContainer'", RelativeLayout.class);
    target.mRightNav = Utils.findRequiredViewAsType(source, R.id.right_nav, "field 'mRightNav'", ImageView.class);
    target.mRightNavContainer = Utils.findRequiredViewAsType(source, R.id.right_nav_layout, "field 'mRightNavContainer'", RelativeLayout.class);
    target.mEndNav = Utils.findRequiredViewAsType(source, R.id.end_nav, "field 'mEndNav'", ImageView.class);
    target.mEndNavContainer = Utils.findRequiredViewAsType(source, R.id.end_nav_layout, "field 'mEndNavContainer'", RelativeLayout.class);
    // Both buttons are HCButton views, so the layout must declare that class for btn_check and
    // btn_next.
    target.mCheckBtn = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'mCheckBtn'", HCButton.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextBtn'", HCButton.class);
    // mCheckArea comes from the id above, so renaming that id in the layout has to be matched
    // here.
    target.mCheckArea = Utils.findRequiredViewAsType(source, R.id.above, "field 'mCheckArea'", FrameLayout.class);
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mMainView'", RelativeLayout.class);
    target.mCheckLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'mCheckLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PyMainActivity target = this.target;
    // Nulling target first makes unbind single-use, and a repeated call throws instead of clearing
    // an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is released so the activity stops referencing its views.
    target.mContent = null;
    target.mHeader = null;
    target.mNewProgressBar = null;
    target.mLeftNav = null;
    target.mLeftNavContainer = null;
    target.mRightNav = null;
    target.mRightNavContainer = null;
    target.mEndNav = null;
    target.mEndNavContainer = null;
    target.mCheckBtn = null;
    target.mNextBtn = null;
    target.mCheckArea = null;
    target.mMainView = null;
    target.mCheckLayout = null;
  }
}

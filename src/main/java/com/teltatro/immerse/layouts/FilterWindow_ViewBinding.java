/*
 * Binds nine view fields of a FilterWindow to views looked up by id under a source view, and nulls
 * them again on unbind. Every lookup is required, so the constructor can only run once the layout
 * holding all nine ids is in place. The target reference is cleared before the fields, so unbind
 * works once and a second call throws.
 */
package com.teltatro.immerse.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public class FilterWindow_ViewBinding implements Unbinder {
  private FilterWindow target;

  @UiThread
  public FilterWindow_ViewBinding(FilterWindow target) {
    // The one-argument form searches the FilterWindow itself, so the window must already contain
    // its inflated layout.
    this(target, target);
  }

  @UiThread
  public FilterWindow_ViewBinding(FilterWindow target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent or the view has another class, and
    // the quoted field name appears in that error.
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", FrameLayout.class);
    target.mSwitchHideLearn = Utils.findRequiredViewAsType(source, R.id.switch_hide_learn, "field 'mSwitchHideLearn'", Switch.class);
    target.mHideLearnLayout = Utils.findRequiredViewAsType(source, R.id.hide_learned_verify, "field 'mHideLearnLayout'", RelativeLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.power_flow_level, "field 'mFlowLayout'", PowerFlowLayout.class);
    target.mLevelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'mLevelLayout'", LinearLayout.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    // mMask is bound as a plain View, so any view class under this id is accepted.
    target.mMask = Utils.findRequiredView(source, R.id.mask, "field 'mMask'");
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'mContainer'", RCRelativeLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes a repeated unbind hit the guard above instead
    // of clearing fields twice.
    this.target = null;

    target.mHeaderLayout = null;
    target.mSwitchHideLearn = null;
    target.mHideLearnLayout = null;
    target.mFlowLayout = null;
    target.mLevelLayout = null;
    target.mClose = null;
    target.mMask = null;
    target.mContainer = null;
    target.mMainContainer = null;
  }
}

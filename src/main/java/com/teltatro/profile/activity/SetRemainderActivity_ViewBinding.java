/*
 * Connects each @BindView field of SetRemainderActivity to the view with its id, looked up under a
 * given root view, and releases them all again in unbind. A lookup fails with an exception naming
 * the field when the id is missing or the view has another type.
 */
package com.teltatro.profile.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;

public class SetRemainderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; it is null after unbind and serves as the bound or
   * unbound flag.
   */
  private SetRemainderActivity target;

  @UiThread
  public SetRemainderActivity_ViewBinding(SetRemainderActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetRemainderActivity_ViewBinding(SetRemainderActivity target, View source) {
    this.target = target;

    // Each call sets one field of the target; the string names the field in the failure message.
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mSwitchScheldule = Utils.findRequiredViewAsType(source, R.id.id_switch_schedule, "field 'mSwitchScheldule'", Switch.class);
    target.mScheldule = Utils.findRequiredViewAsType(source, R.id.id_schedule, "field 'mScheldule'", RelativeLayout.class);
    target.mSelectWeeks = Utils.findRequiredViewAsType(source, R.id.id_select_week, "field 'mSelectWeeks'", RelativeLayout.class);
    target.mSelectWeeksContainer = Utils.findRequiredViewAsType(source, R.id.id_select_week_container, "field 'mSelectWeeksContainer'", LinearLayout.class);
    target.mDateContainer = Utils.findRequiredViewAsType(source, R.id.id_date_container, "field 'mDateContainer'", LinearLayout.class);
    target.mWeekItemHolder = Utils.findRequiredViewAsType(source, R.id.id_week_item_holder, "field 'mWeekItemHolder'", LinearLayout.class);
    target.mWheelContainer = Utils.findRequiredViewAsType(source, R.id.id_wheel_container, "field 'mWheelContainer'", RelativeLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.id_main_container, "field 'mMainContainer'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one so these fields are cleared as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetRemainderActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding stops holding the
    // activity.
    this.target = null;

    target.mHeaderBar = null;
    target.mSwitchScheldule = null;
    target.mScheldule = null;
    target.mSelectWeeks = null;
    target.mSelectWeeksContainer = null;
    target.mDateContainer = null;
    target.mWeekItemHolder = null;
    target.mWheelContainer = null;
    target.mMainContainer = null;
  }
}

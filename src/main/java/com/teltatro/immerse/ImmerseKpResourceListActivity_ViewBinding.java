/*
 * Binds the header bar, tab layout and view pager of the resource list screen to its fields and
 * clears them on unbind.
 */
package com.teltatro.immerse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.views.widgets.HeaderBar;

public class ImmerseKpResourceListActivity_ViewBinding implements Unbinder {
  private ImmerseKpResourceListActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public ImmerseKpResourceListActivity_ViewBinding(ImmerseKpResourceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImmerseKpResourceListActivity_ViewBinding(ImmerseKpResourceListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or if the view has another class.
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseKpResourceListActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

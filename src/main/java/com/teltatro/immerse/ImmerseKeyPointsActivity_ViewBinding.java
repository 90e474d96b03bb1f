/*
 * Binds the key points screen's views by resource id into the fields of an
 * ImmerseKeyPointsActivity, and unbind clears those fields again. Construct it after the
 * activity's layout is set, and call unbind only once, because a second call throws.
 */
package com.teltatro.immerse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.profile.view.HeaderBar;
import com.zalsalix.ui.common.HCButton;

public class ImmerseKeyPointsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity stays non-null from construction until unbind, where it becomes null to
   * mark the bindings as cleared.
   */
  private ImmerseKeyPointsActivity target;

  @UiThread
  public ImmerseKeyPointsActivity_ViewBinding(ImmerseKeyPointsActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImmerseKeyPointsActivity_ViewBinding(ImmerseKeyPointsActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent or its view is not of
    // the given class, and the quoted field description goes into that message.
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mKeypointExpandContainer = Utils.findRequiredViewAsType(source, R.id.keypoints_expand_container, "field 'mKeypointExpandContainer'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mKeypintsScrollContainer = Utils.findRequiredViewAsType(source, R.id.keypoints_scroll_container, "field 'mKeypintsScrollContainer'", ViewPager.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", HCButton.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", RelativeLayout.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.mResourceLoadingMask = Utils.findRequiredView(source, R.id.resource_loading_mask, "field 'mResourceLoadingMask'");
    target.mLoadingResource = Utils.findRequiredViewAsType(source, R.id.loading_resource, "field 'mLoadingResource'", OfflineLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseKeyPointsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above rejects any later unbind.
    this.target = null;

    target.mHeaderBar = null;
    target.mKeypointExpandContainer = null;
    target.mScrollView = null;
    target.mKeypintsScrollContainer = null;
    target.mNextBtn = null;
    target.mMainContainer = null;
    target.mResourceLoadingMask = null;
    target.mLoadingResource = null;
  }
}

/*
 * Binds ImmerseListFilterActivity's annotated view fields to views found by id in the given root,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view; the two-argument constructor does each lookup. unbind can run once per instance,
 * after which the activity's view fields are null.
 */
package com.teltatro.immerse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.profile.view.HeaderBar;

public class ImmerseListFilterActivity_ViewBinding implements Unbinder {
  private ImmerseListFilterActivity target;

  @UiThread
  public ImmerseListFilterActivity_ViewBinding(ImmerseListFilterActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImmerseListFilterActivity_ViewBinding(ImmerseListFilterActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or has the wrong type; the quoted field name
    // identifies the field in that error.
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mSwitchHideLearn = Utils.findRequiredViewAsType(source, R.id.switch_hide_learn, "field 'mSwitchHideLearn'", Switch.class);
    target.mHideLearnContainer = Utils.findRequiredViewAsType(source, R.id.hide_learn_container, "field 'mHideLearnContainer'", RelativeLayout.class);
    target.mLevelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'mLevelLayout'", FlowLayout.class);
    target.mCategoryLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'mCategoryLayout'", FlowLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMask'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind call hits the null check and throws.
    ImmerseListFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mHeaderBar = null;
    target.mSwitchHideLearn = null;
    target.mHideLearnContainer = null;
    target.mLevelLayout = null;
    target.mCategoryLayout = null;
    target.mMainContainer = null;
    target.mScrollView = null;
    target.mMask = null;
  }
}

/*
 * Fills the seven view fields of AllLevelsLessonListActivity from a root view and clears them
 * again on unbind. Each lookup uses ButterKnife's required-view helper, which throws if the id is
 * absent or the view has the wrong class.
 */
package com.teltatro.immerse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.TTAudioPlayBar;

public class AllLevelsLessonListActivity_ViewBinding implements Unbinder {
  private AllLevelsLessonListActivity target;

  @UiThread
  public AllLevelsLessonListActivity_ViewBinding(AllLevelsLessonListActivity target) {
    // With no root given, the activity's window decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllLevelsLessonListActivity_ViewBinding(AllLevelsLessonListActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the view is missing or
    // mistyped.
    target.mHeaderbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'mHeaderbar'", HeaderBar.class);
    target.mTabRv = Utils.findRequiredViewAsType(source, R.id.tab_rv, "field 'mTabRv'", RecyclerView.class);
    target.mSwitchBar = Utils.findRequiredViewAsType(source, R.id.switch_bar, "field 'mSwitchBar'", Switch.class);
    target.mHideLearnContainer = Utils.findRequiredViewAsType(source, R.id.hide_learn_container, "field 'mHideLearnContainer'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mAudioPlayBar = Utils.findRequiredViewAsType(source, R.id.audio_play_bar, "field 'mAudioPlayBar'", ImmerseAudioPlayBar.class);
    target.mTTPlayBar = Utils.findRequiredViewAsType(source, R.id.tt_play_bar, "field 'mTTPlayBar'", TTAudioPlayBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllLevelsLessonListActivity target = this.target;
    // target is nulled after the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderbar = null;
    target.mTabRv = null;
    target.mSwitchBar = null;
    target.mHideLearnContainer = null;
    target.mViewPager = null;
    target.mAudioPlayBar = null;
    target.mTTPlayBar = null;
  }
}

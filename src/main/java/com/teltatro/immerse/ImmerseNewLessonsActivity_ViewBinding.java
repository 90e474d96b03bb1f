/*
 * Binds the activity's seven view fields to layout views by id and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Every lookup goes through Utils.findRequiredViewAsType, so each view is
 * required and must have the declared type. unbind nulls the same seven fields and can run only
 * once.
 */
package com.teltatro.immerse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.TTAudioPlayBar;

public class ImmerseNewLessonsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ImmerseNewLessonsActivity target;

  @UiThread
  public ImmerseNewLessonsActivity_ViewBinding(ImmerseNewLessonsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImmerseNewLessonsActivity_ViewBinding(ImmerseNewLessonsActivity target, View source) {
    this.target = target;

    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.immerse_header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mImmerseLessonList = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_list, "field 'mImmerseLessonList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mAudioPlayBar = Utils.findRequiredViewAsType(source, R.id.audio_play_bar, "field 'mAudioPlayBar'", ImmerseAudioPlayBar.class);
    target.mTTPlayBar = Utils.findRequiredViewAsType(source, R.id.tt_audio_play_bar, "field 'mTTPlayBar'", TTAudioPlayBar.class);
    target.mSwitchBar = Utils.findRequiredViewAsType(source, R.id.filter_finish_switch, "field 'mSwitchBar'", Switch.class);
    target.mHideLearnContainer = Utils.findRequiredViewAsType(source, R.id.hide_learned_container, "field 'mHideLearnContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseNewLessonsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind throws at the check above.
    this.target = null;

    target.mHeaderBar = null;
    target.mImmerseLessonList = null;
    target.mSwipeLayout = null;
    target.mAudioPlayBar = null;
    target.mTTPlayBar = null;
    target.mSwitchBar = null;
    target.mHideLearnContainer = null;
  }
}

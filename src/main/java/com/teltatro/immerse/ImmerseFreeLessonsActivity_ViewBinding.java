/*
 * Binds the four view fields of ImmerseFreeLessonsActivity by id from a root view and clears them
 * on unbind. The one-argument constructor uses the activity window's decor view as the root. A
 * missing or wrongly typed view fails the lookup, with the quoted field name in the error message.
 */
package com.teltatro.immerse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.TTAudioPlayBar;

public class ImmerseFreeLessonsActivity_ViewBinding implements Unbinder {
  private ImmerseFreeLessonsActivity target;

  @UiThread
  public ImmerseFreeLessonsActivity_ViewBinding(ImmerseFreeLessonsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImmerseFreeLessonsActivity_ViewBinding(ImmerseFreeLessonsActivity target, View source) {
    this.target = target;

    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'mHeaderBar'", HeaderBar.class);
    target.mImmerseLessonList = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_list, "field 'mImmerseLessonList'", RecyclerView.class);
    target.mAudioPlayBar = Utils.findRequiredViewAsType(source, R.id.audio_play_bar, "field 'mAudioPlayBar'", ImmerseAudioPlayBar.class);
    target.mTTPlayBar = Utils.findRequiredViewAsType(source, R.id.tt_audio_play_bar, "field 'mTTPlayBar'", TTAudioPlayBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseFreeLessonsActivity target = this.target;
    // target is nulled just below, so a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBar = null;
    target.mImmerseLessonList = null;
    target.mAudioPlayBar = null;
    target.mTTPlayBar = null;
  }
}

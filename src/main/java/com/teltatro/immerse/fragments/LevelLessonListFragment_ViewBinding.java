/*
 * Binds the lesson_list RecyclerView from the inflated view into the fragment's mImmerseLessonList
 * field and clears that field again on unbind.
 */
package com.teltatro.immerse.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class LevelLessonListFragment_ViewBinding implements Unbinder {
  private LevelLessonListFragment target;

  @UiThread
  public LevelLessonListFragment_ViewBinding(LevelLessonListFragment target, View source) {
    this.target = target;

    target.mImmerseLessonList = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'mImmerseLessonList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelLessonListFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImmerseLessonList = null;
  }
}

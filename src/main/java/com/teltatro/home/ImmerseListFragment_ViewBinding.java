/*
 * Binds ImmerseListFragment's lesson list and swipe layout by id through ButterKnife, failing if
 * either view is missing, and sets both fields to null on unbind.
 */
package com.teltatro.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class ImmerseListFragment_ViewBinding implements Unbinder {
  private ImmerseListFragment target;

  @UiThread
  public ImmerseListFragment_ViewBinding(ImmerseListFragment target, View source) {
    this.target = target;

    target.mImmerseLessonList = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_list, "field 'mImmerseLessonList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseListFragment target = this.target;
    // A second unbind throws, because target is cleared first; the fragment's callbacks check
    // mSwipeLayout == null to detect an unbound view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImmerseLessonList = null;
    target.mSwipeLayout = null;
  }
}

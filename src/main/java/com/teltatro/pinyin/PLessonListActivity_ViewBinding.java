/*
 * Wires the activity's fields to views found in its window and sends clicks on the back and
 * download buttons to the activity's onViewClicked, then undoes all of it in unbind. The
 * constructor looks up each view by id under a root view, casts it to the field's type and stores
 * it on the target. The two clickable views are also kept in this object's own fields so their
 * listeners can still be cleared after the activity's fields are nulled. unbind may run only once
 * per binding; a second call throws because the target has already been cleared.
 */
package com.teltatro.pinyin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.views.widgets.LessonLoadingView;

public class PLessonListActivity_ViewBinding implements Unbinder {
  private PLessonListActivity target;

  /**
   * Second handle on the back button, kept because unbind nulls the activity's field before it
   * detaches the listener.
   */
  private View lessonListBackView;

  private View lessonListDownloadView;

  @UiThread
  public PLessonListActivity_ViewBinding(PLessonListActivity target) {
    // The search root is the window's decor view, so any view in the activity's window can be
    // found, not only the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PLessonListActivity_ViewBinding(final PLessonListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is absent or the view
    // has another type, so a layout mismatch fails at bind time instead of as a later null.
    target.mTopicIcon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'mTopicIcon'", ImageView.class);
    target.mTopicMask = Utils.findRequiredViewAsType(source, R.id.topic_mask, "field 'mTopicMask'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLessonTitle = Utils.findRequiredViewAsType(source, R.id.lesson_title, "field 'mLessonTitle'", TextView.class);
    target.mLessonListHeaderContainer = Utils.findRequiredViewAsType(source, R.id.lesson_list_header_container, "field 'mLessonListHeaderContainer'", RelativeLayout.class);
    // The description names both the field and the click method, so a missing view's error message
    // mentions both uses of it.
    view = Utils.findRequiredView(source, R.id.lesson_list_back, "field 'mLessonListBack' and method 'onViewClicked'");
    target.mLessonListBack = Utils.castView(view, R.id.lesson_list_back, "field 'mLessonListBack'", ImageButton.class);
    lessonListBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share this handler and pass the clicked view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lesson_list_download, "field 'mLessonListDownload' and method 'onViewClicked'");
    target.mLessonListDownload = Utils.castView(view, R.id.lesson_list_download, "field 'mLessonListDownload'", ImageButton.class);
    lessonListDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLessonListMiddleTitle = Utils.findRequiredViewAsType(source, R.id.lesson_list_middle_title, "field 'mLessonListMiddleTitle'", TextView.class);
    target.mRealHeaderBar = Utils.findRequiredViewAsType(source, R.id.real_header_bar, "field 'mRealHeaderBar'", RelativeLayout.class);
    target.mDownloadingView = Utils.findRequiredViewAsType(source, R.id.downloading_view, "field 'mDownloadingView'", LessonLoadingView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", CoordinatorLayout.class);
    // Bound as a plain View, so no type cast or type check is applied.
    target.mHeaderStep = Utils.findRequiredView(source, R.id.header_step, "field 'mHeaderStep'");
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", LinearLayout.class);
    target.mAudioPlayBar = Utils.findRequiredViewAsType(source, R.id.audio_play_bar, "field 'mAudioPlayBar'", ImmerseAudioPlayBar.class);
    target.mTTPlayBar = Utils.findRequiredViewAsType(source, R.id.tt_play_bar, "field 'mTTPlayBar'", TTAudioPlayBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PLessonListActivity target = this.target;
    // The target is copied to a local and the field nulled before anything else, so a repeated
    // unbind throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicIcon = null;
    target.mTopicMask = null;
    target.mRv = null;
    target.mLessonTitle = null;
    target.mLessonListHeaderContainer = null;
    target.mLessonListBack = null;
    target.mLessonListDownload = null;
    target.mLessonListMiddleTitle = null;
    target.mRealHeaderBar = null;
    target.mDownloadingView = null;
    target.mMainContainer = null;
    target.mHeaderStep = null;
    target.mHeaderContainer = null;
    target.mAudioPlayBar = null;
    target.mTTPlayBar = null;

    // The anonymous listeners capture the activity, so detaching them stops the buttons from
    // keeping it reachable.
    lessonListBackView.setOnClickListener(null);
    lessonListBackView = null;
    lessonListDownloadView.setOnClickListener(null);
    lessonListDownloadView = null;
  }
}

/*
 * Connects CompleteCover to its inflated layout. The constructor looks up five views by id, stores
 * them in the cover's fields, and sends clicks on back_area, replay_btn and quiz_btn to the
 * cover's onViewClicked. unbind reverses this by clearing the fields and the click listeners, and
 * it may run only once per binding.
 */
package com.teltatro.views.widgets.cover;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;

public class CompleteCover_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and the null then marks the bindings as already cleared.
   */
  private CompleteCover target;

  private View backAreaView;

  private View replayBtnView;

  private View quizBtnView;

  @UiThread
  public CompleteCover_ViewBinding(final CompleteCover target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method if the id is missing
    // from the layout. castView fails if the view found there has another type.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'mBackArea' and method 'onViewClicked'");
    target.mBackArea = Utils.castView(view, R.id.back_area, "field 'mBackArea'", FrameLayout.class);
    backAreaView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap on back or replay reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCompleteTopContainer = Utils.findRequiredViewAsType(source, R.id.complete_top_container, "field 'mCompleteTopContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.replay_btn, "field 'mReplayBtn' and method 'onViewClicked'");
    target.mReplayBtn = Utils.castView(view, R.id.replay_btn, "field 'mReplayBtn'", Button.class);
    replayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quiz_btn, "field 'mQuizBtn' and method 'onViewClicked'");
    target.mQuizBtn = Utils.castView(view, R.id.quiz_btn, "field 'mQuizBtn'", Button.class);
    quizBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteCover target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackArea = null;
    target.mTitle = null;
    target.mCompleteTopContainer = null;
    target.mReplayBtn = null;
    target.mQuizBtn = null;

    // The listeners are removed through the view references held here, because the target's fields
    // were set to null just above.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    replayBtnView.setOnClickListener(null);
    replayBtnView = null;
    quizBtnView.setOnClickListener(null);
    quizBtnView = null;
  }
}

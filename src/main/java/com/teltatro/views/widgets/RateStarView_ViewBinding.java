/*
 * Connects RateStarView's five star images, its star container and its two hint texts to views
 * found by id under a source view, and routes clicks on each star to onViewClicked. Each star view
 * is kept in its own field so unbind can detach the click listener installed here, in addition to
 * clearing every bound field on the target.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;

public class RateStarView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private RateStarView target;

  private View score1View;

  private View score2View;

  private View score3View;

  private View score4View;

  private View score5View;

  @UiThread
  public RateStarView_ViewBinding(RateStarView target) {
    this(target, target);
  }

  @UiThread
  public RateStarView_ViewBinding(final RateStarView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. castView then checks that the found view is an
    // ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.score_1, "field 'mScore1' and method 'onViewClicked'");
    target.mScore1 = Utils.castView(view, R.id.score_1, "field 'mScore1'", ImageView.class);
    // Kept so unbind can remove the listener set below.
    score1View = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main thread
    // after the current click, so a rapid double tap reaches onViewClicked once. The anonymous
    // class keeps a reference to target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_2, "field 'mScore2' and method 'onViewClicked'");
    target.mScore2 = Utils.castView(view, R.id.score_2, "field 'mScore2'", ImageView.class);
    score2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_3, "field 'mScore3' and method 'onViewClicked'");
    target.mScore3 = Utils.castView(view, R.id.score_3, "field 'mScore3'", ImageView.class);
    score3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_4, "field 'mScore4' and method 'onViewClicked'");
    target.mScore4 = Utils.castView(view, R.id.score_4, "field 'mScore4'", ImageView.class);
    score4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_5, "field 'mScore5' and method 'onViewClicked'");
    target.mScore5 = Utils.castView(view, R.id.score_5, "field 'mScore5'", ImageView.class);
    score5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no click handlers; they are only looked up and type-checked.
    target.mStarContainer = Utils.findRequiredViewAsType(source, R.id.star_container, "field 'mStarContainer'", ConstraintLayout.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.rating_hint, "field 'mHint'", TextView.class);
    target.mTopHint = Utils.findRequiredViewAsType(source, R.id.rating_hint_top, "field 'mTopHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateStarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScore1 = null;
    target.mScore2 = null;
    target.mScore3 = null;
    target.mScore4 = null;
    target.mScore5 = null;
    target.mStarContainer = null;
    target.mHint = null;
    target.mTopHint = null;

    // Removing each listener releases that listener's hold on target, since nulling the target's
    // fields alone would leave the star views still referring to it.
    score1View.setOnClickListener(null);
    score1View = null;
    score2View.setOnClickListener(null);
    score2View = null;
    score3View.setOnClickListener(null);
    score3View = null;
    score4View.setOnClickListener(null);
    score4View = null;
    score5View.setOnClickListener(null);
    score5View = null;
  }
}

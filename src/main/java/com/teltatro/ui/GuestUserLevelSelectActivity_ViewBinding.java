/*
 * Connects GuestUserLevelSelectActivity's bound fields to its views and wires their clicks. Each
 * lookup fails with an exception naming the field if the id is missing or has another type. The
 * back button and both level cards forward clicks to onViewClicked(View), and the loading view
 * forwards to the no-argument onViewClicked. The clicked views are kept in their own fields so
 * unbind can detach the listeners after it has nulled the activity's fields.
 */
package com.teltatro.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;

public class GuestUserLevelSelectActivity_ViewBinding implements Unbinder {
  private GuestUserLevelSelectActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those before it removes the
   * listeners.
   */
  private View mBackClickView;
  private View mLevelNewClickView;
  private View mLevelOldClickView;
  private View mLoadingClickView;

  @UiThread
  public GuestUserLevelSelectActivity_ViewBinding(GuestUserLevelSelectActivity target) {
    // An activity's views hang under its window's decor view, so that is the root searched;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestUserLevelSelectActivity_ViewBinding(final GuestUserLevelSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up without a cast because the field is a plain View.
    target.mHeadStep = Utils.findRequiredView(source, R.id.head_step, "field 'mHeadStep'");
    // One lookup serves both the field cast and the click listener; the string names the field and
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageButton.class);
    mBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable after the last accepted click, so a rapid double tap on a card usually starts one
    // fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", FrameLayout.class);
    target.mSelectLevel = Utils.findRequiredViewAsType(source, R.id.select_level, "field 'mSelectLevel'", TextView.class);
    target.mNewChickImg = Utils.findRequiredViewAsType(source, R.id.new_chick_img, "field 'mNewChickImg'", ImageView.class);
    target.mNewChickHeadGap = Utils.findRequiredView(source, R.id.new_chick_head_gap, "field 'mNewChickHeadGap'");
    target.mNewText = Utils.findRequiredViewAsType(source, R.id.new_text, "field 'mNewText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.level_new_card, "field 'mLevelNewCard' and method 'onViewClicked'");
    target.mLevelNewCard = Utils.castView(view, R.id.level_new_card, "field 'mLevelNewCard'", CardView.class);
    mLevelNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOldChickImg = Utils.findRequiredViewAsType(source, R.id.old_chick_img, "field 'mOldChickImg'", ImageView.class);
    target.mOldChickHeadGap = Utils.findRequiredView(source, R.id.old_chick_head_gap, "field 'mOldChickHeadGap'");
    target.mOldText = Utils.findRequiredViewAsType(source, R.id.old_text, "field 'mOldText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.level_old_card, "field 'mLevelOldCard' and method 'onViewClicked'");
    target.mLevelOldCard = Utils.castView(view, R.id.level_old_card, "field 'mLevelOldCard'", CardView.class);
    mLevelOldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_loading, "field 'mLoading' and method 'onViewClicked'");
    target.mLoading = Utils.castView(view, R.id.guest_loading, "field 'mLoading'", HCProgressBar.class);
    mLoadingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The loading view's handler takes no view, so the other overload is called.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestUserLevelSelectActivity target = this.target;
    // A second unbind throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadStep = null;
    target.mBack = null;
    target.mHeaderBar = null;
    target.mSelectLevel = null;
    target.mNewChickImg = null;
    target.mNewChickHeadGap = null;
    target.mNewText = null;
    target.mLevelNewCard = null;
    target.mOldChickImg = null;
    target.mOldChickHeadGap = null;
    target.mOldText = null;
    target.mLevelOldCard = null;
    target.mLoading = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    mBackClickView.setOnClickListener(null);
    mBackClickView = null;
    mLevelNewClickView.setOnClickListener(null);
    mLevelNewClickView = null;
    mLevelOldClickView.setOnClickListener(null);
    mLevelOldClickView = null;
    mLoadingClickView.setOnClickListener(null);
    mLoadingClickView = null;
  }
}

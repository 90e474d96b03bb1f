/*
 * Connects a ResourceListFragment to views under a root view that the caller passes in. The
 * constructor finds each required view by id, checks its type and stores it in a field of the
 * fragment. Three of those views get debounced click listeners, and each listener forwards the
 * click to the fragment's single onViewClicked method. unbind undoes all of this and may run only
 * once for each binding. No constructor takes just the fragment, so the caller always supplies the
 * view tree to search.
 */
package com.teltatro.review.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

public class ResourceListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private ResourceListFragment target;

  /**
   * The clickable views are kept here as well as in the fragment's fields. unbind nulls those
   * fields first, so this is how it can still reach the views to remove their listeners.
   */
  private View flashcardBtnView;
  private View loadingLayoutView;
  private View errorTxtView;

  @UiThread
  public ResourceListFragment_ViewBinding(final ResourceListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view has the wrong class. The quoted text names the field in that message.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mFlashcardAllIcon = Utils.findRequiredViewAsType(source, R.id.flashcard_all_icon, "field 'mFlashcardAllIcon'", ImageView.class);
    target.mFlashcardCheckboxLayout = Utils.findRequiredViewAsType(source, R.id.flashcard_checkbox_layout, "field 'mFlashcardCheckboxLayout'", LinearLayout.class);
    target.mFlashcardIcon = Utils.findRequiredViewAsType(source, R.id.flashcard_icon, "field 'mFlashcardIcon'", Switch.class);
    target.mInfoBarLayout = Utils.findRequiredViewAsType(source, R.id.info_bar_layout, "field 'mInfoBarLayout'", FrameLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ExpandableListView.class);
    // A clickable view is looked up without a type first. The same reference can then be cast into
    // the fragment's field and also be given a listener.
    view = Utils.findRequiredView(source, R.id.flashcard_btn, "field 'mFlashcardBtn' and method 'onViewClicked'");
    target.mFlashcardBtn = Utils.castView(view, R.id.flashcard_btn, "field 'mFlashcardBtn'", TextView.class);
    flashcardBtnView = view;
    // The anonymous listener keeps the final fragment parameter, so this view holds on to the
    // fragment until unbind removes the listener. After a click, the debouncing base ignores
    // further clicks until the main thread runs the reset it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three click views call this one handler, so the fragment has to decide what to do
        // from the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout' and method 'onViewClicked'");
    target.mLoadingLayout = Utils.castView(view, R.id.loading_layout, "field 'mLoadingLayout'", HCProgressBar.class);
    loadingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_txt, "field 'mErrorTxt' and method 'onViewClicked'");
    target.mErrorTxt = Utils.castView(view, R.id.error_txt, "field 'mErrorTxt'", NotificationLayout.class);
    errorTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlashSwitchLayout = Utils.findRequiredViewAsType(source, R.id.flash_switch_layout, "field 'mFlashSwitchLayout'", LinearLayout.class);
    target.mFlashSwitchTitle = Utils.findRequiredViewAsType(source, R.id.flash_switch_title, "field 'mFlashSwitchTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceListFragment target = this.target;
    // After a first unbind the target is null, so a repeat call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected even if the fragment object stays alive
    // after its view is gone.
    target.mTvNum = null;
    target.mFlashcardAllIcon = null;
    target.mFlashcardCheckboxLayout = null;
    target.mFlashcardIcon = null;
    target.mInfoBarLayout = null;
    target.mListView = null;
    target.mFlashcardBtn = null;
    target.mLoadingLayout = null;
    target.mErrorTxt = null;
    target.mFlashSwitchLayout = null;
    target.mFlashSwitchTitle = null;

    // This removes the listener, and with it the view's hidden reference back to the fragment.
    flashcardBtnView.setOnClickListener(null);
    flashcardBtnView = null;
    loadingLayoutView.setOnClickListener(null);
    loadingLayoutView = null;
    errorTxtView.setOnClickListener(null);
    errorTxtView = null;
  }
}

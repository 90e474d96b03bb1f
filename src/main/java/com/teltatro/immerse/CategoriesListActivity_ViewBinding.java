/*
 * Fills the six view fields of CategoriesListActivity from a root view, using ButterKnife's
 * required-view helpers, which throw when an id is absent or has the wrong class. The progress bar
 * also gets a debouncing click listener that forwards to onViewClicked. That view is kept in
 * progressBarView so unbind can remove the listener after clearing the fields. unbind works once;
 * a second call throws.
 */
package com.teltatro.immerse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.views.widgets.HCProgressBar;

public class CategoriesListActivity_ViewBinding implements Unbinder {
  private CategoriesListActivity target;

  /**
   * Held only so unbind can detach the click listener from the same view it was set on.
   */
  private View progressBarView;

  @UiThread
  public CategoriesListActivity_ViewBinding(CategoriesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoriesListActivity_ViewBinding(final CategoriesListActivity target, View source) {
    this.target = target;

    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'mHeaderBar'", HeaderBar.class);
    target.mHeaderDivider = Utils.findRequiredView(source, R.id.header_divider, "field 'mHeaderDivider'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mAudioPlayBar = Utils.findRequiredViewAsType(source, R.id.audio_play_bar, "field 'mAudioPlayBar'", ImmerseAudioPlayBar.class);
    // The view is fetched untyped first because it serves both the field and the click method;
    // castView then checks it is an HCProgressBar.
    View view = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar' and method 'onViewClicked'");
    target.mProgressBar = Utils.castView(view, R.id.progress_bar, "field 'mProgressBar'", HCProgressBar.class);
    progressBarView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTTPlayBar = Utils.findRequiredViewAsType(source, R.id.tt_play_bar, "field 'mTTPlayBar'", TTAudioPlayBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBar = null;
    target.mHeaderDivider = null;
    target.mRv = null;
    target.mAudioPlayBar = null;
    target.mProgressBar = null;
    target.mTTPlayBar = null;

    // Removing the listener releases the anonymous class that holds the activity.
    progressBarView.setOnClickListener(null);
    progressBarView = null;
  }
}

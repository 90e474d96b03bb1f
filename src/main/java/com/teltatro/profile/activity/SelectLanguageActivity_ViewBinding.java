/*
 * Binds SelectLanguageActivity's header, list and loading views, and routes taps on the loading
 * view to its no-argument onViewClicked through a debouncing listener. unbind clears the fields
 * and that listener, and throws if called twice.
 */
package com.teltatro.profile.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

public class SelectLanguageActivity_ViewBinding implements Unbinder {
  private SelectLanguageActivity target;

  private View loadingLayoutClickView;

  /**
   * Searches from the window's decor view, so setContentView must have run before binding.
   */
  @UiThread
  public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectLanguageActivity target = this.target;
    // target is nulled before clearing, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBar = null;
    target.mList = null;
    target.mLoadingLayout = null;

    loadingLayoutClickView.setOnClickListener(null);
    loadingLayoutClickView = null;
  }

  @UiThread
  public SelectLanguageActivity_ViewBinding(final SelectLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'mHeaderBar'", HeaderBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    // Giving the loading view a click listener makes it clickable, so taps that land on it are
    // handled by it instead of passing through.
    view = Utils.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout' and method 'onViewClicked'");
    target.mLoadingLayout = Utils.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'", HCProgressBar.class);
    loadingLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }
}

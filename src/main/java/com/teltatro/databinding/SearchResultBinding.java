/*
 * Holds typed references to seven views of one data-binding layout: a search bar, a search history
 * view, a result list with its count, a progress bar, a no-result layout and the page that
 * contains the results. Static inflate overloads inflate that layout and bind overloads wrap an
 * existing root; each reaches the base class with the same layout id, and overloads without a
 * component use DataBindingUtil's default. The constructor stores only the views that a concrete
 * subclass has found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.hskreading.views.SearchHistoryView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.views.widgets.ReviewSearchBar;

public abstract class SearchResultBinding extends ViewDataBinding {
  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final NotificationLayout noResultLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView resultCount;

  @NonNull
  public final LinearLayout resultPage;

  @NonNull
  public final ReviewSearchBar searchBar;

  @NonNull
  public final SearchHistoryView searchHistory;

  /**
   * Arguments are stored in the order given, with result going to resultList, and resultCount is
   * the only TextView among them.
   */
  protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCProgressBar loadingLayout, NotificationLayout noResultLayout, RecyclerView result,
      TextView resultCount, LinearLayout resultPage, ReviewSearchBar searchBar,
      SearchHistoryView searchHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.noResultLayout = noResultLayout;
    this.resultList = result;
    this.resultCount = resultCount;
    this.resultPage = resultPage;
    this.searchBar = searchBar;
    this.searchHistory = searchHistory;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and its root-level layout parameters are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated tree even when attachToRoot is false, and
    // receives the tree when it is true.
    return ViewDataBinding.<SearchResultBinding>inflateInternal(inflater, 2131558515, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResultBinding>inflateInternal(inflater, 2131558515, null, false, component);
  }

  public static SearchResultBinding bind(@NonNull View view) {
    // The view is expected to be the root of the layout this class inflates.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind returns a plain ViewDataBinding, so the result is cast; all bind and
    // inflate paths share this layout id.
    return (SearchResultBinding)bind(component, view, 2131558515);
  }
}

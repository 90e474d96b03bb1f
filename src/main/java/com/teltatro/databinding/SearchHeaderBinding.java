/*
 * Gives typed access to the views of the layout_fragment_hsk_reading layout through data binding.
 * The static inflate and bind overloads all reach ViewDataBinding helpers keyed on that layout id,
 * which create the concrete subclass. That subclass passes the views it found to the protected
 * constructor, which keeps them in public final fields. Overloads without a component argument use
 * the default binding component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RtlAwareViewPager;

public abstract class SearchHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View headerStep;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final RtlAwareViewPager viewPager;

  /**
   * Maps the short parameter names onto the fields: main to mainLayout, progress to progressBar,
   * rv to recyclerView, searchBtn to searchButton and viewpage to viewPager.
   */
  protected SearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerStep, ConstraintLayout main, HCProgressBar progress,
      RecyclerView rv, ImageButton searchBtn, RtlAwareViewPager viewpage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerStep = headerStep;
    this.mainLayout = main;
    this.progressBar = progress;
    this.recyclerView = rv;
    this.searchButton = searchBtn;
    this.viewPager = viewpage;
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so every inflate path uses the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchHeaderBinding>inflateInternal(inflater, R.layout.layout_fragment_hsk_reading, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchHeaderBinding>inflateInternal(inflater, R.layout.layout_fragment_hsk_reading, null, false, component);
  }

  public static SearchHeaderBinding bind(@NonNull View view) {
    // Binds an existing view tree. The tree must have been inflated from
    // layout_fragment_hsk_reading, since the helper resolves the binding class from that id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchHeaderBinding)bind(component, view, R.layout.layout_fragment_hsk_reading);
  }
}

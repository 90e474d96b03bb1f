/*
 * Data-binding holder for the main_list layout, giving direct access to its background view,
 * GradientLayout, relative and constraint containers, RecyclerView, NestedScrollView and title.
 * Instances come from inflate, which builds main_list, or from bind, which wraps a view already
 * built from it. Both delegate to ViewDataBinding static calls keyed by R.layout.main_list, and
 * those return the concrete subclass that fills the fields through the protected constructor.
 * Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.ui.tt.GradientLayout;

public abstract class MainListBinding extends ViewDataBinding {
  /**
   * backgroundView is typed as a plain View, so only the View API is available on it without a
   * cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final GradientLayout gradientLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  /**
   * Arguments map one to one onto the final fields of the same names. mainLayout and mainContainer
   * are different container types, so the compiler catches a swap between those two.
   */
  protected MainListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, GradientLayout gradientLayout, RelativeLayout mainLayout,
      ConstraintLayout mainContainer, RecyclerView recyclerView, NestedScrollView scrollView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.gradientLayout = gradientLayout;
    this.mainLayout = mainLayout;
    this.mainContainer = mainContainer;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleView = titleView;
  }

  @NonNull
  public static MainListBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the component overload with the default component, so the layout is inflated
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the root of the returned binding is already a child of root when this
    // returns.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The fixed main_list id means the returned object is always the binding class registered for
    // that layout.
    return ViewDataBinding.<MainListBinding>inflateInternal(inflater, R.layout.main_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the layout's root layout_ attributes unresolved until the caller adds
    // the view to a parent.
    return ViewDataBinding.<MainListBinding>inflateInternal(inflater, R.layout.main_list, null, false, component);
  }

  public static MainListBinding bind(@NonNull View view) {
    // The default component is looked up on every call rather than stored in the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from main_list, or the base lookup yields a different type
    // and this cast fails.
    return (MainListBinding)bind(component, view, R.layout.main_list);
  }
}

/*
 * Typed view holder for the layout_t43_view layout, built on the data binding library. A concrete
 * subclass hands in the seven views the library finds in the inflated tree, and they are kept as
 * final public fields. Every static inflate and bind overload ends in one library call keyed by
 * the same layout id. That id appears in three places, so all three must change together.
 * Overloads without a component argument pass the process-wide default component.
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

public abstract class GradientListBinding extends ViewDataBinding {
  @NonNull
  public final View background;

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
  public final TextView title;

  /**
   * Called by the concrete binding once the library has located each view. The view arguments are
   * stored in this order, so two views of the same type passed in swapped positions would compile
   * but fill the wrong fields.
   */
  protected GradientListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg, GradientLayout gradient, RelativeLayout main,
      ConstraintLayout mainContainer, RecyclerView rv, NestedScrollView scrollView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = bg;
    this.gradientLayout = gradient;
    this.mainLayout = main;
    this.mainContainer = mainContainer;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static GradientListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent, so the returned root is detached and
    // gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GradientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GradientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A single library call inflates the layout and builds the concrete subclass, typed here as
    // this abstract class.
    return ViewDataBinding.<GradientListBinding>inflateInternal(inflater, R.layout.layout_t43_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GradientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<GradientListBinding>inflateInternal(inflater, R.layout.layout_t43_view, null, false, component);
  }

  public static GradientListBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GradientListBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding registered for this layout id on the given view, then
    // narrows it to this type.
    return (GradientListBinding)bind(component, view, R.layout.layout_t43_view);
  }
}

/*
 * Abstract data binding typed to the layout_video_question_error_view layout, exposing the failure
 * text, icon, main container, reload button and skip button as final fields. All four inflate
 * overloads end in ViewDataBinding.inflateInternal with that layout id. The two overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). The bind overloads go through
 * ViewDataBinding.bind in the same way, which resolves the concrete subclass for the layout, and
 * cast its result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Data-binding base for R.layout.layout_video_question_error_view. Generated subclasses hand the views to the
 * constructor.
 */
public abstract class LoadFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView failText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final Button skipButton;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding. The five views
   * are stored as given, so a subclass must pass them in this parameter order.
   */
  protected LoadFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView failtxt, ImageView icon, ConstraintLayout main,
      AppCompatButton reload, Button skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.failText = failtxt;
    this.icon = icon;
    this.mainContainer = main;
    this.reloadButton = reload;
    this.skipButton = skip;
  }

  @NonNull
  public static LoadFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload instead of calling inflateInternal directly, so both entry
    // points without a component share one path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<LoadFailBinding>inflateInternal(inflater, R.layout.layout_video_question_error_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoadFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<LoadFailBinding>inflateInternal(inflater, R.layout.layout_video_question_error_view, null, false, component);
  }

  public static LoadFailBinding bind(@NonNull View view) {
    // Delegates with the default component so that every bind call takes the single cast path
    // below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.layout_video_question_error_view, since the binding is looked
    // up by that layout id.
    return (LoadFailBinding)bind(component, view, R.layout.layout_video_question_error_view);
  }
}

/*
 * Abstract typed holder for the ten views of layout_gas_station_view, with static methods to
 * obtain it. The inflate overloads create the view tree through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap a view that is already inflated. Both ask the data-binding mapper
 * for the concrete binding by layout id. The shorter overloads fill in DataBindingUtil's default
 * component and, for the single-argument inflate, a null parent with no attachment. They then
 * delegate to the deprecated overloads that take an explicit component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.teltatro.views.widgets.RCImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The data binding of layout_gas_station_view: its views by id, for ReadingCardBinding, which the binder mapper builds.
 */
public abstract class CourseTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView unsoloctedViews;

  @NonNull
  public final RCImageView collectButton;

  @NonNull
  public final View coverShadow;

  @NonNull
  public final ImageView tagOld;

  @NonNull
  public final TextView tagBadge;

  @NonNull
  public final ImageView tagNew;

  @NonNull
  public final View collectButtonTouchFix;

  @NonNull
  public final View title;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ImageView oldReadingIcon;

  /**
   * Each view argument is stored as-is in the field of the same name; a subclass supplies them
   * from its bindings array in this order.
   */
  protected CourseTitleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView unsoloctedViews,
      RCImageView collectButton,
      View coverShadow,
      ImageView tagOld,
      TextView tagBadge,
      ImageView tagNew,
      View collectButtonTouchFix,
      View title,
      ConstraintLayout parent,
      ImageView oldReadingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unsoloctedViews = unsoloctedViews;
    this.collectButton = collectButton;
    this.coverShadow = coverShadow;
    this.tagOld = tagOld;
    this.tagBadge = tagBadge;
    this.tagNew = tagNew;
    this.collectButtonTouchFix = collectButtonTouchFix;
    this.title = title;
    this.parent = parent;
    this.oldReadingIcon = oldReadingIcon;
  }

  @NonNull
  public static CourseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_gas_station_view into root when attachToRoot is true; the binding found for
    // the layout is typed as this class through the generic call.
    return ViewDataBinding.<CourseTitleBinding>inflateInternal(inflater, R.layout.layout_gas_station_view, root, attachToRoot, component);
  }

  @NonNull
  public static CourseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout_ attributes from the XML are
    // not applied and the view is returned detached, for the caller to add.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CourseTitleBinding bind(@NonNull View view) {
    // Uses the default component, as the matching inflate overload does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from layout_gas_station_view; the binding returned for that
    // layout id is cast to this type.
    return (CourseTitleBinding) bind(component, view, R.layout.layout_gas_station_view);
  }
}

/*
 * Holds the four views of one reading set unit (cover, lock icon, container and title) as public
 * final fields filled by a subclass constructor. Every inflate overload ends in inflateInternal
 * with the reading_set_unit layout, and both bind overloads pass that same layout id, so the data
 * binding library picks the concrete subclass for it. The forms without a component argument use
 * DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.RCImageView;

/**
 * Holds the views of reading_set_unit: one reading cover with its title and lock icon.
 */
public abstract class LockedCoverBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView cover;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView title;

  protected LockedCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView cover,
      AppCompatImageView lockIcon,
      ConstraintLayout mainContainer,
      TextView title) {
    // The local field count passed here sizes the observable-field tracking in the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.lockIcon = lockIcon;
    this.mainContainer = mainContainer;
    this.title = title;
  }

  @NonNull
  public static LockedCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LockedCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockedCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets the root's layout params be resolved; attachToRoot decides whether the
    // root is also added to it.
    return ViewDataBinding.<LockedCoverBinding>inflateInternal(inflater, R.layout.reading_set_unit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LockedCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LockedCoverBinding>inflateInternal(inflater, R.layout.reading_set_unit, null, false, component);
  }

  public static LockedCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockedCoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (LockedCoverBinding)bind(component, view, R.layout.reading_set_unit);
  }
}

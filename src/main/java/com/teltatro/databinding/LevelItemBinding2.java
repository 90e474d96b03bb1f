package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;

/**
 * All entry points resolve through one layout id. Changing it in one overload but not the others
 * makes inflate and bind disagree.
 */
public abstract class LevelItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final RCImageView levelSelect;

  protected LevelItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView levelIcon, TextView levelName, RCImageView levelSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelIcon = levelIcon;
    this.levelName = levelName;
    this.levelSelect = levelSelect;
  }

  @NonNull
  public static LevelItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component. Pass one explicitly only through the deprecated
    // overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LevelItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LevelItemBinding2>inflateInternal(inflater, 2131559058, null, false, component);
  }

  @NonNull
  public static LevelItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LevelItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root must be non-null for the view to be added to it.
    return ViewDataBinding.<LevelItemBinding2>inflateInternal(inflater, 2131559058, root, attachToRoot, component);
  }

  public static LevelItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LevelItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from the same layout id used by inflate.
    return (LevelItemBinding2)bind(component, view, 2131559058);
  }
}

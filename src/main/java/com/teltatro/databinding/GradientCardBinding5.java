/*
 * Gives the layout_category_block layout a data-binding type that exposes four views: a count and
 * a title text, an icon image, and a GradientLayout background. All inflate and bind overloads
 * pass that layout id to ViewDataBinding's inflateInternal or bind. They fill in DataBindingUtil's
 * default component when the caller gives none and cast the result to this class.
 */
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

import com.teltatro.R;
import com.teltatro.ui.tt.GradientLayout;

public abstract class GradientCardBinding5 extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final GradientLayout background;

  /**
   * Each view argument is stored in the field at the same position, so subclasses must pass the
   * views in exactly this order: count, icon, title, background.
   */
  protected GradientCardBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cCount, ImageView cIcon, TextView cTitle, GradientLayout gBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = cCount;
    this.icon = cIcon;
    this.title = cTitle;
    this.background = gBg;
  }

  @NonNull
  public static GradientCardBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GradientCardBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GradientCardBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GradientCardBinding5>inflateInternal(inflater, R.layout.layout_category_block, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GradientCardBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with no parent and attachToRoot false, so the new
    // view is not added anywhere.
    return ViewDataBinding.<GradientCardBinding5>inflateInternal(inflater, R.layout.layout_category_block, null, false, component);
  }

  public static GradientCardBinding5 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GradientCardBinding5 bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for the view is not this type.
    return (GradientCardBinding5)bind(component, view, R.layout.layout_category_block);
  }
}

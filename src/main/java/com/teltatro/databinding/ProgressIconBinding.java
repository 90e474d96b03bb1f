/*
 * Abstract data-binding class exposing five views of one layout: a ConstraintLayout, an
 * HSKProgressIcon, a ProgressLabel, an RCImageView and a TextView. A subclass locates them and
 * passes them to the protected constructor, which only stores them. The static bindView and
 * inflate methods forward to their component overloads with DataBindingUtil's default component.
 * Those overloads call bind or inflateInternal with one shared layout id and cast the result to
 * this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKProgressIcon;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.ProgressLabel;

public abstract class ProgressIconBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final HSKProgressIcon progressIcon;

  @NonNull
  public final ProgressLabel progressText;

  @NonNull
  public final RCImageView thumb;

  @NonNull
  public final TextView title;

  /**
   * Fields take the arguments in parameter order. A subclass passing them in a different order
   * would put the wrong view behind each name.
   */
  protected ProgressIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainLayout, HSKProgressIcon progressIcon, ProgressLabel progressText,
      RCImageView thumb, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.progressIcon = progressIcon;
    this.progressText = progressText;
    this.thumb = thumb;
    this.title = title;
  }

  public static ProgressIconBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressIconBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from the layout with this id, the
    // same one both inflate paths use.
    return (ProgressIconBinding)bind(component, view, 2131559032);
  }

  @NonNull
  public static ProgressIconBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressIconBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the inflated view is added to it; otherwise it only
    // lends layout parameters.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressIconBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ProgressIconBinding)inflateInternal(inflater, 2131559032, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProgressIconBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ProgressIconBinding)inflateInternal(inflater, 2131559032, null, false, component);
  }
}

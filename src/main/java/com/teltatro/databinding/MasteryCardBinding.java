/*
 * Holds the six views of one data-binding card layout (a card container, a corner label, two text
 * views, an image button and a linear layout), plus the static factories that build its concrete
 * binding. Each factory overload supplies the default component if none is given and ends in
 * inflateInternal or the base bind, all using one layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryCornerLabel;

public abstract class MasteryCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageButton editIcon;

  @NonNull
  public final TextView keyPointTitle;

  @NonNull
  public final CardView mainContainer;

  @NonNull
  public final MasteryCornerLabel masteryLabel;

  @NonNull
  public final TextView title;

  /**
   * Parameter names differ from field names: kpEditIcon fills editIcon and kpTitle fills
   * keyPointTitle. Every value is stored as given, and the count goes to the base class as its
   * number of observable fields.
   */
  protected MasteryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout iconLayout, ImageButton kpEditIcon, TextView kpTitle, CardView mainContainer,
      MasteryCornerLabel masteryLabel, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLayout = iconLayout;
    this.editIcon = kpEditIcon;
    this.keyPointTitle = kpTitle;
    this.mainContainer = mainContainer;
    this.masteryLabel = masteryLabel;
    this.title = title;
  }

  @NonNull
  public static MasteryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MasteryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps the deprecated overload as the single place that calls
    // inflateInternal with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MasteryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MasteryCardBinding>inflateInternal(inflater, 2131559033, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MasteryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MasteryCardBinding>inflateInternal(inflater, 2131559033, null, false, component);
  }

  public static MasteryCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasteryCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast narrows it.
    return (MasteryCardBinding)bind(component, view, 2131559033);
  }
}

/*
 * Holds typed, final references to the views of a subject card layout. These are grouped into a
 * larger card, a smaller summary card, a horizontal list, level tags, progress views and text
 * fields. The class also offers static factories that inflate the layout or bind an existing view.
 * Every factory reaches ViewDataBinding with one shared integer constant, substituting
 * DataBindingUtil's default component when none is given. The class is abstract. A subclass
 * supplies all fifteen views through the protected constructor, and the fields are fixed from then
 * on.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKLevelTag;
import com.teltatro.hskreading.views.HSKProgressIcon;
import com.teltatro.immerse.layouts.AlwaysHoriontalRecyclerView;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.ProgressLabel;

public abstract class SubjectCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowButton;

  @NonNull
  public final ConstraintLayout bigCard;

  @NonNull
  public final TextView introText;

  @NonNull
  public final HSKLevelTag levelTab;

  @NonNull
  public final ProgressLabel progressLabel;

  @NonNull
  public final AlwaysHoriontalRecyclerView listView;

  /**
   * A ConstraintLayout Barrier draws nothing. It only positions itself at the edge of the views it
   * references, so layout code reads it for constraints rather than content.
   */
  @NonNull
  public final Barrier summaryBarrier;

  @NonNull
  public final HSKLevelTag summaryLevelTab;

  @NonNull
  public final HSKProgressIcon summaryProgress;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RCImageView summaryThumb;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final LinearLayout summaryTopInfo;

  @NonNull
  public final ConstraintLayout smallCard;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the field order. Several share a type: the two HSKLevelTags, the two
   * ConstraintLayouts and the four TextViews. A subclass that swaps any of these pairs would still
   * compile but would wire the wrong view to each field.
   */
  protected SubjectCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowButton, ConstraintLayout bigCard, TextView introText, HSKLevelTag levelTab,
      ProgressLabel progressLabel, AlwaysHoriontalRecyclerView listView, Barrier summaryBarrier,
      HSKLevelTag summaryLevelTab, HSKProgressIcon summaryProgress, TextView summaryText,
      RCImageView summaryThumb, TextView summaryTitle, LinearLayout summaryTopInfo,
      ConstraintLayout smallCard, TextView titleText) {
    // The base class receives only the component, root and field count. The views are kept here.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowButton = arrowButton;
    this.bigCard = bigCard;
    this.introText = introText;
    this.levelTab = levelTab;
    this.progressLabel = progressLabel;
    this.listView = listView;
    this.summaryBarrier = summaryBarrier;
    this.summaryLevelTab = summaryLevelTab;
    this.summaryProgress = summaryProgress;
    this.summaryText = summaryText;
    this.summaryThumb = summaryThumb;
    this.summaryTitle = summaryTitle;
    this.summaryTopInfo = summaryTopInfo;
    this.smallCard = smallCard;
    this.titleText = titleText;
  }

  @NonNull
  public static SubjectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubjectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubjectCardBinding>inflateInternal(inflater, 2131559362, root, attachToRoot, component);
  }

  @NonNull
  public static SubjectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubjectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<SubjectCardBinding>inflateInternal(inflater, 2131559362, null, false, component);
  }

  public static SubjectCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubjectCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The constant matches the inflate calls, and the base result is cast to this type.
    return (SubjectCardBinding)bind(component, view, 2131559362);
  }
}

/*
 * Declares the eleven view fields of the expandable course change card child layout and the static
 * methods that inflate or bind it. Inflate overloads without a component use the default binding
 * component, and all of them route through inflateInternal with
 * R.layout.layout_expandable_course_change_card_child, so the caller gets a concrete subclass that
 * has already filled the fields through the protected constructor. The bind overloads build a
 * binding for a view inflated from that same layout elsewhere.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.coursechange.CourseKpLabel;

public abstract class LessonProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final CourseKpLabel grammarLabel;

  @NonNull
  public final ImageView indexWatermark;

  @NonNull
  public final PowerFlowLayout kpLayout;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressCurrent;

  @NonNull
  public final TextView progressSlash;

  @NonNull
  public final TextView progressTotal;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final CourseKpLabel wordsLabel;

  /**
   * Views arrive sorted by field name, from doneIcon to wordsLabel, so adding a field shifts the
   * position of every later argument in subclass calls; each is stored once in a final field.
   */
  protected LessonProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView doneIcon, CourseKpLabel grammarLabel, ImageView indexWatermark,
      PowerFlowLayout kpLayout, LinearLayout progressContainer, TextView progressCurrent,
      TextView progressSlash, TextView progressTotal, FrameLayout rootContainer, TextView title,
      CourseKpLabel wordsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneIcon = doneIcon;
    this.grammarLabel = grammarLabel;
    this.indexWatermark = indexWatermark;
    this.kpLayout = kpLayout;
    this.progressContainer = progressContainer;
    this.progressCurrent = progressCurrent;
    this.progressSlash = progressSlash;
    this.progressTotal = progressTotal;
    this.rootContainer = rootContainer;
    this.title = title;
    this.wordsLabel = wordsLabel;
  }

  @NonNull
  public static LessonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LessonProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on R.layout.layout_expandable_course_change_card_child mapping to a LessonProgressBinding subclass.
    return ViewDataBinding.<LessonProgressBinding>inflateInternal(inflater, R.layout.layout_expandable_course_change_card_child, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LessonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout and inflateInternal path as the four-argument overload, with no parent and no
    // attachment.
    return ViewDataBinding.<LessonProgressBinding>inflateInternal(inflater, R.layout.layout_expandable_course_change_card_child, null, false, component);
  }

  public static LessonProgressBinding bind(@NonNull View view) {
    // Used when the view tree was inflated without this class; the library builds the binding from
    // the layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the subclass registered for this layout id.
    return (LessonProgressBinding)bind(component, view, R.layout.layout_expandable_course_change_card_child);
  }
}

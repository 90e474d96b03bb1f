/*
 * Holds typed references to the five views of R.layout.reading_step_layout and provides static
 * factories that inflate the layout or bind a view already inflated from it. Each path ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The library's concrete subclass
 * calls the protected constructor with the views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.zalsalix.ui.common.LessonStateIcon;

/**
 * Typed access to the five views of R.layout.reading_step_layout. Every field is final and set once in the
 * constructor.
 */
public abstract class LessonCardBinding5 extends ViewDataBinding {
  @NonNull
  public final CardView lessonSection;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout lessonStateIconContainer;

  @NonNull
  public final LessonStateIcon stateIcon;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Parameter names differ from the fields they fill: cvLessonSection goes to lessonSection,
   * ivIcon to icon and tvDescription to description. Order, not name, decides which view lands in
   * which field.
   */
  protected LessonCardBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvLessonSection, ImageView ivIcon, FrameLayout lessonStateIconContainer,
      LessonStateIcon stateIcon, AppCompatTextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lessonSection = cvLessonSection;
    this.icon = ivIcon;
    this.lessonStateIconContainer = lessonStateIconContainer;
    this.stateIcon = stateIcon;
    this.description = tvDescription;
  }

  @NonNull
  public static LessonCardBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the two-argument overload, a null parent with
    // attachToParent false, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LessonCardBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonCardBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent. When it is false, parent only
    // supplies layout params.
    return ViewDataBinding.<LessonCardBinding5>inflateInternal(inflater, R.layout.reading_step_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LessonCardBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root takes no layout params from a container and is returned
    // unattached.
    return ViewDataBinding.<LessonCardBinding5>inflateInternal(inflater, R.layout.reading_step_layout, null, false, component);
  }

  public static LessonCardBinding5 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonCardBinding5 bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this view and layout id to this type.
    return (LessonCardBinding5)bind(component, view, R.layout.reading_step_layout);
  }
}

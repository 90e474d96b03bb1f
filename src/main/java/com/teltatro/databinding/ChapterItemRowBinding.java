/*
 * Abstract data-binding base for a chapter row layout that exposes its six views as final fields.
 * The static inflate and bind overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those
 * overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same fixed
 * layout id, and the library returns the concrete subclass for that layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.LessonStateIcon;

public abstract class ChapterItemRowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout chapterItem;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LessonStateIcon lessonStateIcon;

  @NonNull
  public final AppCompatImageView stateIcon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The subclass supplies the resolved views in this parameter order, and _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  protected ChapterItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chapterItem, View divider, LinearLayout itemContainer,
      LessonStateIcon lessonStateIcon, AppCompatImageView stateIcon, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterItem = chapterItem;
    this.divider = divider;
    this.itemContainer = itemContainer;
    this.lessonStateIcon = lessonStateIcon;
    this.stateIcon = stateIcon;
    this.title = title;
  }

  @NonNull
  public static ChapterItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached row with no parent by way of the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChapterItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChapterItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component is typed as Object; inflateInternal inflates the fixed layout id and returns
    // its binding, attaching to parent only when attachToParent is true.
    return ViewDataBinding.<ChapterItemRowBinding>inflateInternal(inflater, 2131559283, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ChapterItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and keeps no parent
    // layout parameters.
    return ViewDataBinding.<ChapterItemRowBinding>inflateInternal(inflater, 2131559283, null, false, component);
  }

  public static ChapterItemRowBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChapterItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from the same layout id, because the library picks the
    // binding class from that id.
    return (ChapterItemRowBinding)bind(component, view, 2131559283);
  }
}

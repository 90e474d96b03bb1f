/*
 * Abstract data binding base that exposes fifteen views of one layout as public final fields.
 * Objects are obtained only through the static methods. The inflate overloads call
 * ViewDataBinding.inflateInternal with a fixed layout resource id, and the bind overloads call
 * ViewDataBinding.bind with the same id. The returned object is therefore whatever concrete
 * subclass the library creates for that layout. The non-deprecated overloads only fill in
 * DataBindingUtil's default component and forward to the deprecated ones that take a component
 * explicitly.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.PracticeCoursesView;
import com.teltatro.ui.PracticeStandardCard;
import com.teltatro.views.widgets.HCProgressBar;

public abstract class PracticeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomStep;

  @NonNull
  public final LinearLayout collections;

  @NonNull
  public final PracticeStandardCard grammarCard;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final PracticeStandardCard mistakeCard;

  @NonNull
  public final NestedScrollView pageNew;

  @NonNull
  public final HCProgressBar progressMask;

  @NonNull
  public final PracticeCoursesView specialCourse;

  @NonNull
  public final PracticeStandardCard starCard;

  @NonNull
  public final View step;

  @NonNull
  public final PracticeStandardCard ttCard;

  @NonNull
  public final PracticeStandardCard videoReviewCard;

  @NonNull
  public final PracticeStandardCard walkManCard;

  @NonNull
  public final LinearLayout walkManLayout;

  @NonNull
  public final PracticeStandardCard wordCard;

  /**
   * Subclasses pass in the views they found, in the same order as the fields. _localFieldCount
   * tells ViewDataBinding how many observable slots to reserve.
   */
  protected PracticeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomStep, LinearLayout collections, PracticeStandardCard grammarCard,
      ImageView headerImg, PracticeStandardCard mistakeCard, NestedScrollView pageNew,
      HCProgressBar progressMask, PracticeCoursesView specialCourse, PracticeStandardCard starCard,
      View step, PracticeStandardCard ttCard, PracticeStandardCard videoReviewCard,
      PracticeStandardCard walkManCard, LinearLayout walkManLayout, PracticeStandardCard wordCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomStep = bottomStep;
    this.collections = collections;
    this.grammarCard = grammarCard;
    this.headerImg = headerImg;
    this.mistakeCard = mistakeCard;
    this.pageNew = pageNew;
    this.progressMask = progressMask;
    this.specialCourse = specialCourse;
    this.starCard = starCard;
    this.step = step;
    this.ttCard = ttCard;
    this.videoReviewCard = videoReviewCard;
    this.walkManCard = walkManCard;
    this.walkManLayout = walkManLayout;
    this.wordCard = wordCard;
  }

  @NonNull
  public static PracticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This adds the default component, so it behaves like the four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PracticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PracticeFragmentBinding bind(@NonNull View view) {
    // This binds an existing view with the default component. The view must be the root of the
    // layout with the fixed id used below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PracticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is the same one used by the other inflate overload and by bind, so
    // all three produce bindings for the same layout.
    return ViewDataBinding.<PracticeFragmentBinding>inflateInternal(inflater, 2131558922, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PracticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no container layout params and nothing is attached.
    return ViewDataBinding.<PracticeFragmentBinding>inflateInternal(inflater, 2131558922, null, false, component);
  }

  @Deprecated
  public static PracticeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a ViewDataBinding, so it is cast to this abstract type. The
    // cast works for whatever concrete subclass is created for this layout id.
    return (PracticeFragmentBinding)bind(component, view, 2131558922);
  }
}

/*
 * Abstract data-binding class holding seven views of one layout. They are a ToolTipRelativeLayout,
 * a CircleIndicator, a ConstraintLayout, next and previous AppCompatImageButtons, a title TextView
 * and an RtlAwareViewPager. A subclass finds them and calls the protected constructor, which
 * stores each in a public final field. bindView wraps an existing view and the inflate methods
 * create the layout. The short forms supply DataBindingUtil's default component, and all of them
 * end in bind or inflateInternal with one shared layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RtlAwareViewPager;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.indicator.CircleIndicator;

public abstract class ViewPagerNavBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ConstraintLayout navigationContainer;

  @NonNull
  public final AppCompatImageButton nextButton;

  @NonNull
  public final AppCompatImageButton previousButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final RtlAwareViewPager viewPager;

  /**
   * next and previous are stored as nextButton and previousButton. Both have the same type, so
   * passing them in swapped order still compiles but reverses the two buttons.
   */
  protected ViewPagerNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, CircleIndicator indicator,
      ConstraintLayout navigationContainer, AppCompatImageButton next,
      AppCompatImageButton previous, TextView title, RtlAwareViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.indicator = indicator;
    this.navigationContainer = navigationContainer;
    this.nextButton = next;
    this.previousButton = previous;
    this.title = title;
    this.viewPager = viewPager;
  }

  public static ViewPagerNavBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerNavBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to come from the layout with this id, the same id used in both
    // inflate paths below.
    return (ViewPagerNavBinding)bind(component, view, 2131558852);
  }

  @NonNull
  public static ViewPagerNavBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPagerNavBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only lends layout parameters unless attachToRoot is true, in which case the new view is
    // also added to it.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPagerNavBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ViewPagerNavBinding)inflateInternal(inflater, 2131558852, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPagerNavBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached view tree, so the caller must add binding.getRoot() to
    // a parent itself.
    return (ViewPagerNavBinding)inflateInternal(inflater, 2131558852, null, false, component);
  }
}

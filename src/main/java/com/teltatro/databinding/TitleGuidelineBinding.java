/*
 * Holds typed references to seven views of a data-bound layout: a tooltip container, a global tip
 * view, a constraint layout, a recycler list, a scroll view, a title and a guideline. It obtains
 * them by inflating or binding that layout through the data binding library. The abstract class
 * stores only these references; a concrete subclass built by DataBindingUtil finds them and passes
 * them to the protected constructor. All factory methods share one layout constant, and the
 * overloads without a component use DataBindingUtil's default.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class TitleGuidelineBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline titleGuideline;

  /**
   * Parameters follow alphabetical field order, so title comes before titleGuideline. Their types
   * differ, so a swap there would not compile.
   */
  protected TitleGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, RelativeLayout globalTipView, ConstraintLayout main,
      RecyclerView rv, NestedScrollView scrollView, TextView title, Guideline titleGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.main = main;
    this.rv = rv;
    this.scrollView = scrollView;
    this.title = title;
    this.titleGuideline = titleGuideline;
  }

  @NonNull
  public static TitleGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding root lets LayoutInflater build layout params for the new view even if
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout for this constant and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<TitleGuidelineBinding>inflateInternal(inflater, 2131558880, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TitleGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the view unattached and without parent layout params.
    return ViewDataBinding.<TitleGuidelineBinding>inflateInternal(inflater, 2131558880, null, false, component);
  }

  public static TitleGuidelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleGuidelineBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout constant as both inflate paths, so their views can be rebound here.
    return (TitleGuidelineBinding)bind(component, view, 2131558880);
  }
}

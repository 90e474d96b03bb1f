/*
 * Gives callers a typed SectionView reference for the course unit item layout, along with static
 * inflate and bind factories. The overloads without a component supply DataBindingUtil's default
 * component and forward to the deprecated forms, which call into ViewDataBinding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.coursechange.SectionView;

/**
 * Abstract binding for R.layout.course_unit_item. The data binding runtime creates the concrete subclass
 * when the layout is inflated or bound.
 */
public abstract class SectionBinding extends ViewDataBinding {
  /**
   * The single view this binding exposes, assigned once by the constructor.
   */
  @NonNull

  public final SectionView sectionView;


  /**
   * Invoked by the concrete subclass with the SectionView it looked up.
   */
  protected SectionBinding(Object _bindingComponent, View _root, int _localFieldCount, SectionView sectionView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionView = sectionView;
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses neither a parent nor attachment, and forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so with true the inflater adds the view to root.
    return ViewDataBinding.<SectionBinding>inflateInternal(inflater, R.layout.course_unit_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<SectionBinding>inflateInternal(inflater, R.layout.course_unit_item, null, false, component);
  }

  @Deprecated
  public static SectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.course_unit_item.
    return (SectionBinding)bind(component, view, R.layout.course_unit_item);
  }

  /**
   * Binds an existing view with the default component.
   */
  public static SectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}

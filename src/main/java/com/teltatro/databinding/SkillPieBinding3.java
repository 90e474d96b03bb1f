/*
 * Abstract data-binding class for a layout with two TextViews, an RCImageView, a SkillPieHolder
 * and a ConstraintLayout, each exposed as a public final field filled once by the protected
 * constructor. The static factories inflate or bind one fixed layout resource via ViewDataBinding.
 * The overloads without a component supply DataBindingUtil's default component. They return the
 * concrete binding the library picks for that layout.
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

import com.teltatro.skillpie.SkillPieHolder;
import com.teltatro.views.widgets.RCImageView;

public abstract class SkillPieBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView divideName;

  @NonNull
  public final RCImageView redDot;

  @NonNull
  public final SkillPieHolder skillPieHolder;

  @NonNull
  public final ConstraintLayout spContainer;

  @NonNull
  public final TextView spName;

  protected SkillPieBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView divideName, RCImageView redDot, SkillPieHolder skillPieHolder,
      ConstraintLayout spContainer, TextView spName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divideName = divideName;
    this.redDot = redDot;
    this.skillPieHolder = skillPieHolder;
    this.spContainer = spContainer;
    this.spName = spName;
  }

  @NonNull
  public static SkillPieBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillPieBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SkillPieBinding3>inflateInternal(inflater, 2131559425, null, false, bindingComponent);
  }

  @NonNull
  public static SkillPieBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root means the inflated tree is returned unattached, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillPieBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SkillPieBinding3>inflateInternal(inflater, 2131559425, root, attachToRoot, bindingComponent);
  }

  public static SkillPieBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillPieBinding3 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library matches the view against this layout id, and the cast assumes the resulting
    // binding is a SkillPieBinding3.
    return (SkillPieBinding3)bind(bindingComponent, view, 2131559425);
  }
}

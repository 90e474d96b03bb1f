/*
 * Declares an abstract data binding for one character-tip layout. It exposes eight views as final
 * fields, which subclasses fill in through the protected constructor. The static factories either
 * bind a view tree that is already inflated or inflate the layout first. Each factory that takes
 * no binding component supplies DataBindingUtil's default component and delegates to its
 * component-taking variant, so every path ends in ViewDataBinding.bind or inflateInternal with the
 * same layout id.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class CharacterTipBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final CharacterView characterView;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView meaningText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  protected CharacterTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, CharacterView characterView,
      RelativeLayout globalTipView, ConstraintLayout mainLayout, TextView meaningText,
      RecyclerView recyclerView, NestedScrollView scrollView, TextView titleText) {
    // The base constructor records the binding component and root view, and sizes its tracking of
    // observable fields from the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.characterView = characterView;
    this.globalTipView = globalTipView;
    this.mainLayout = mainLayout;
    this.meaningText = meaningText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  public static CharacterTipBinding fromView(@NonNull View view) {
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharacterTipBinding fromViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind returns the binding attached to a view already inflated from this layout, creating it
    // if needed. The cast holds only while that layout id maps to a CharacterTipBinding subclass.
    return (CharacterTipBinding)bind(bindingComponent, view, 2131558823);
  }

  @NonNull
  public static CharacterTipBinding fromInflater(@NonNull LayoutInflater inflater) {
    return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharacterTipBinding fromInflaterWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return fromInflaterWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharacterTipBinding fromInflaterWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding created for the new tree.
    return (CharacterTipBinding)inflateInternal(inflater, 2131558823, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CharacterTipBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the tree is inflated detached, so LayoutInflater
    // gives its top view no layout params from a parent.
    return fromInflaterWithRootAndComponent(inflater, null, false, bindingComponent);
  }
}

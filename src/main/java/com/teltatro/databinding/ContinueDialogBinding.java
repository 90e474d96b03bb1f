/*
 * Binds the fragment_challenge_succ layout through the data-binding library and holds its five
 * views once the generated subclass passes them to the constructor. The one- and three-argument
 * inflate overloads and the single-argument bind supply DataBindingUtil.getDefaultComponent().
 * They forward to the deprecated component-taking overloads, which are the only places that name
 * the layout id and call into ViewDataBinding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

/**
 * Data-binding holder for R.layout.fragment_challenge_succ. The subclass constructor sets the five view
 * fields once.
 */
public abstract class ContinueDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final HCButton continueButton;

  @NonNull
  public final GradientLayout gradientBackground;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subContent;

  /**
   * Views are stored as passed. The first three arguments go to the ViewDataBinding base, which
   * keeps the root and the local field count.
   */
  protected ContinueDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, HCButton continueBtn, GradientLayout gradientBg2, ImageView icon,
      TextView subContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.continueButton = continueBtn;
    this.gradientBackground = gradientBg2;
    this.icon = icon;
    this.subContent = subContent;
  }

  @NonNull
  public static ContinueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContinueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContinueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout parameters and, only when attachToRoot is true,
    // becomes its parent.
    return ViewDataBinding.<ContinueDialogBinding>inflateInternal(inflater, R.layout.fragment_challenge_succ, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContinueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContinueDialogBinding>inflateInternal(inflater, R.layout.fragment_challenge_succ, null, false, component);
  }

  public static ContinueDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContinueDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_challenge_succ layout for the library to produce this
    // binding type.
    return (ContinueDialogBinding)bind(component, view, R.layout.fragment_challenge_succ);
  }
}

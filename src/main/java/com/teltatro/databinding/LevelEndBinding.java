/*
 * Gives typed, final access to six views of one layout: an ImageView, a ConstraintLayout page, a
 * FrameLayout background, an HCButton, a LinearLayout and a TextView description. Callers get an
 * instance through static inflate or bind factories. Each factory hands the same layout id to the
 * data binding library, since the class itself is abstract. The component-less overloads supply
 * DataBindingUtil's default component and forward to the deprecated variants.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.HCButton;

public abstract class LevelEndBinding extends ViewDataBinding {
  @NonNull
  public final ImageView endPic;

  @NonNull
  public final ConstraintLayout lastPage;

  @NonNull
  public final FrameLayout nextBg;

  @NonNull
  public final HCButton nextBtn;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final TextView nextLevelDes;

  protected LevelEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView endPic, ConstraintLayout lastPage, FrameLayout nextBg, HCButton nextBtn,
      LinearLayout nextLayout, TextView nextLevelDes) {
    // The component and local field count reach the base class before any view field is assigned.
    // The six views are then stored in parameter order, so that order must match what callers
    // pass.
    super(_bindingComponent, _root, _localFieldCount);
    this.endPic = endPic;
    this.lastPage = lastPage;
    this.nextBg = nextBg;
    this.nextBtn = nextBtn;
    this.nextLayout = nextLayout;
    this.nextLevelDes = nextLevelDes;
  }

  @NonNull
  public static LevelEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LevelEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root and no attachment: the caller receives an unparented tree and must add it to a
    // container itself.
    return ViewDataBinding.<LevelEndBinding>inflateInternal(inflater, 2131558979, null, false, component);
  }

  @NonNull
  public static LevelEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LevelEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, the root only supplies layout params; with true, the
    // inflated tree is also added to it.
    return ViewDataBinding.<LevelEndBinding>inflateInternal(inflater, 2131558979, root, attachToRoot, component);
  }

  public static LevelEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LevelEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind is typed to the general ViewDataBinding.
    return (LevelEndBinding)bind(component, view, 2131558979);
  }
}

/*
 * Keeps typed references to a badge image, a level text view and their constraint container for
 * one layout. The inflate and bind overloads add DataBindingUtil's default component when none is
 * given. They then all reach a ViewDataBinding call with a single layout id. The library supplies
 * the concrete subclass that finds the views and passes them to the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.badge.view.BadgeLevelTextView;

public abstract class BadgeLevelBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView badgeTop;

  @NonNull
  public final BadgeLevelTextView levelView;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * The level view comes in as lvView and is kept in the field levelView. The three views are
   * stored as given, with no lookup or null check here.
   */
  protected BadgeLevelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeTop, BadgeLevelTextView lvView, ConstraintLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeTop = badgeTop;
    this.levelView = lvView;
    this.mainContainer = mainContainer;
  }

  @NonNull
  public static BadgeLevelBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BadgeLevelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BadgeLevelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation with an optional parent: when attachToRoot is true the library adds the layout to
    // root. The same id is used by every factory in this class.
    return ViewDataBinding.<BadgeLevelBinding2>inflateInternal(inflater, 2131559392, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BadgeLevelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<BadgeLevelBinding2>inflateInternal(inflater, 2131559392, null, false, component);
  }

  public static BadgeLevelBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BadgeLevelBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from this layout, since the base class looks up the
    // binding for that id.
    return (BadgeLevelBinding2)bind(component, view, 2131559392);
  }
}

/*
 * Typed data-binding holder for a page layout: a scroll container, a header bar and divider, a
 * loading progress bar, the main layout, a mastery label inside its own frame, and a word detail
 * view. A generated subclass supplies these views through the protected constructor. All static
 * factories end in ViewDataBinding.bind or inflateInternal with one fixed layout resource id,
 * differing only in the component used and whether the inflated root is attached to a parent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.review.kotlin.widget.WordDetailView;
import com.teltatro.views.widgets.HCProgressBar;

public abstract class WordDetailPageBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final MasteryLabel masteryLabel;

  @NonNull
  public final FrameLayout masteryLayout;

  @NonNull
  public final WordDetailView wordDetail;

  /**
   * The parameters container and main are stored as scrollContainer and mainLayout; the others
   * keep their names.
   */
  protected WordDetailPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView container, HeaderBar headerBar, View headerDivider,
      HCProgressBar loadingLayout, RelativeLayout main, MasteryLabel masteryLabel,
      FrameLayout masteryLayout, WordDetailView wordDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollContainer = container;
    this.headerBar = headerBar;
    this.headerDivider = headerDivider;
    this.loadingLayout = loadingLayout;
    this.mainLayout = main;
    this.masteryLabel = masteryLabel;
    this.masteryLayout = masteryLayout;
    this.wordDetail = wordDetail;
  }

  /**
   * Uses DataBindingUtil's default component, which stays null unless the app has set one.
   */
  public static WordDetailPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordDetailPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for this layout id on the view; the cast assumes it is a
    // subclass of this type.
    return (WordDetailPageBinding)bind(component, view, 2131558514);
  }

  @NonNull
  public static WordDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload, which inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout params to the inflated view; attachToRoot decides whether it is
    // also added as a child.
    return (WordDetailPageBinding)inflateInternal(inflater, 2131558514, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WordDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (WordDetailPageBinding)inflateInternal(inflater, 2131558514, null, false, component);
  }
}

/*
 * Abstract data-binding holder for a card layout with collect and delete image buttons, a title
 * text, an icon row, a card container and a mastery label. The static inflateView overloads create
 * a new view tree, and bindView wraps one that is already inflated. Both paths end in
 * ViewDataBinding, which returns a concrete subclass, so callers obtain instances only through
 * these factories. Callers then reach the views directly through the public final fields, with no
 * lookups.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryCornerLabel;

public abstract class GrammarCardBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageButton collectButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView grammarTitle;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final CardView mainContainer;

  @NonNull
  public final MasteryCornerLabel masteryLabel;

  protected GrammarCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton collect, ImageButton delete, TextView grammarTitle,
      LinearLayout iconLayout, CardView mainContainer, MasteryCornerLabel masteryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectButton = collect;
    this.deleteButton = delete;
    this.grammarTitle = grammarTitle;
    this.iconLayout = iconLayout;
    this.mainContainer = mainContainer;
    this.masteryLabel = masteryLabel;
  }

  @NonNull
  public static GrammarCardBinding3 inflateView(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout parameters from a
    // container. DataBindingUtil's default component is filled in before forwarding.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GrammarCardBinding3 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GrammarCardBinding3 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This integer is repeated in every inflateView and bindView method of the class, so changing
    // it in one place only would make those factories disagree.
    return ViewDataBinding.inflateInternal(inflater, 2131559301, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GrammarCardBinding3 inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131559301, null, false, component);
  }

  public static GrammarCardBinding3 bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GrammarCardBinding3 bindView(@NonNull View view, @Nullable Object component) {
    // bind is typed ViewDataBinding, so the result is cast to this class. The cast holds only when
    // this integer matches the one the inflate methods use.
    return (GrammarCardBinding3)bind(component, view, 2131559301);
  }
}

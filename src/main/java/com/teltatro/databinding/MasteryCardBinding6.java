/*
 * Gives typed access to the seven views of a card layout and offers static factories that inflate
 * that layout or bind to one already inflated. The views are two image buttons, a title, an icon
 * row, a CardView container, a MasteryCornerLabel and a step view. Short overloads fill in
 * DataBindingUtil's default component and forward to the overloads that take a component. Those
 * overloads all call ViewDataBinding with one shared layout id.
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

public abstract class MasteryCardBinding6 extends ViewDataBinding {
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

  @NonNull
  public final View stepView;

  /**
   * Protected because only subclasses build instances. Each view argument is stored in the final
   * field of the same name, and the first three arguments go to ViewDataBinding.
   */
  protected MasteryCardBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton collectButton, ImageButton deleteButton, TextView grammarTitle,
      LinearLayout iconLayout, CardView mainContainer, MasteryCornerLabel masteryLabel,
      View stepView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectButton = collectButton;
    this.deleteButton = deleteButton;
    this.grammarTitle = grammarTitle;
    this.iconLayout = iconLayout;
    this.mainContainer = mainContainer;
    this.masteryLabel = masteryLabel;
    this.stepView = stepView;
  }

  @NonNull
  public static MasteryCardBinding6 inflate(@NonNull LayoutInflater inflater) {
    // Forwards without a parent, so the card comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MasteryCardBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here, then the four-argument overload inflates the
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MasteryCardBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated card is added to root. With a null root, the card
    // is returned detached.
    return ViewDataBinding.<MasteryCardBinding6>inflateInternal(inflater, 2131559302, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MasteryCardBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MasteryCardBinding6>inflateInternal(inflater, 2131559302, null, false, component);
  }

  public static MasteryCardBinding6 bind(@NonNull View view) {
    // Unlike the inflate factories, this result carries no @NonNull annotation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasteryCardBinding6 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the same layout id that the inflate
    // overloads use.
    return (MasteryCardBinding6)bind(component, view, 2131559302);
  }
}

/*
 * Exposes the card, icon, card layout and text container of a data-binding layout as final fields.
 * Instances come either from an existing view through bind or from a new inflation through
 * inflateInternal, and both paths use one layout id. The shorter overloads chain into the longer
 * ones and fill in the default binding component from DataBindingUtil.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardLessonItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CardView mainCard;

  @NonNull
  public final FrameLayout textLayout;

  /**
   * The icon parameter is stored as iconImage. All four views are set here once and cannot change
   * afterwards, because the fields are final.
   */
  protected CardLessonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardLayout, ImageView icon, CardView mainCard,
      FrameLayout textLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.iconImage = icon;
    this.mainCard = mainCard;
    this.textLayout = textLayout;
  }

  public static CardLessonItemBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardLessonItemBinding bindView(@NonNull View view,
      @Nullable Object component) {
    return (CardLessonItemBinding)bind(component, view, 2131559179);
  }

  @NonNull
  public static CardLessonItemBinding inflateView(@NonNull LayoutInflater inflater) {
    // Goes on to the two-argument overload below, which inflates with a null parent and
    // attachToRoot false, so the binding it returns is detached from any container.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardLessonItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardLessonItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal producing the binding registered for this layout id; if
    // the id and the class fall out of step, the call fails here.
    return (CardLessonItemBinding)inflateInternal(inflater, 2131559179, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardLessonItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CardLessonItemBinding)inflateInternal(inflater, 2131559179, null, false, component);
  }
}

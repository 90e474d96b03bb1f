/*
 * Gives typed, non-null access to the views of one card layout through the data binding library: a
 * card, its content layout, two rounded image views, a tag image, a progress icon and a title. The
 * inflate overloads build the layout and the bind overloads attach to a view that already exists.
 * Every path ends in ViewDataBinding with the same layout resource id, and the shorter overloads
 * fill in DataBindingUtil's default component. The class is abstract, so the object returned is a
 * subclass instance that the library picks for that layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKProgressIcon;
import com.teltatro.views.widgets.RCImageView;

public abstract class CardThumbBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final RCImageView chapterLabel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView newReleaseTag;

  @NonNull
  public final HSKProgressIcon progressIcon;

  @NonNull
  public final RCImageView thumb;

  @NonNull
  public final TextView title;

  /**
   * A subclass calls this with the views the library found in the layout. Each view is stored once
   * in a final field, so the fields never change after construction. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected CardThumbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, RCImageView chapterLabel, ConstraintLayout contentLayout,
      ImageView newReleaseTag, HSKProgressIcon progressIcon, RCImageView thumb, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.chapterLabel = chapterLabel;
    this.contentLayout = contentLayout;
    this.newReleaseTag = newReleaseTag;
    this.progressIcon = progressIcon;
    this.thumb = thumb;
    this.title = title;
  }

  @NonNull
  public static CardThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static CardThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the card comes back detached, so the caller must
    // add the binding's root to a hierarchy itself.
    return ViewDataBinding.<CardThumbBinding>inflateInternal(inflater, 2131559449, null, false, component);
  }

  @NonNull
  public static CardThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static CardThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardThumbBinding>inflateInternal(inflater, 2131559449, root, attachToRoot, component);
  }

  public static CardThumbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static CardThumbBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardThumbBinding)bind(component, view, 2131559449);
  }
}

/*
 * Holds typed references to the six views of a character card layout, and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to the overload that takes one. As a result, all paths end in ViewDataBinding's inflateInternal
 * or bind with the same layout resource id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.CharacterView;

public abstract class CharacterCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CharacterView firstCharView;

  @NonNull
  public final CharacterView secondCharView;

  @NonNull
  public final ImageView speakerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Views arrive in a fixed parameter order and are stored unchanged. The int is passed straight
   * to ViewDataBinding as the count of local observed fields.
   */
  protected CharacterCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseContainer, CharacterView charView1, CharacterView charView2,
      ImageView imageView, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = baseContainer;
    this.firstCharView = charView1;
    this.secondCharView = charView2;
    this.speakerView = imageView;
    this.subtitleView = subtitle;
    this.titleView = title;
  }

  @NonNull
  public static CharacterCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload below, so the result has no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharacterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharacterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in every factory in this class, so changing it in one place alone
    // would make inflate and bind refer to different layouts.
    return ViewDataBinding.<CharacterCardBinding>inflateInternal(inflater, 2131558831, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CharacterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CharacterCardBinding>inflateInternal(inflater, 2131558831, null, false, component);
  }

  public static CharacterCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharacterCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind's result is cast to this type, so the view must come from this card's layout.
    return (CharacterCardBinding)bind(component, view, 2131558831);
  }
}

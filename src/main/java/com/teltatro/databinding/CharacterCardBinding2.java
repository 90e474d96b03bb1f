/*
 * Holds final, non-null references to the views of one data-binding layout, and offers static
 * factories that inflate that layout or wrap a view already inflated from it. Each overload
 * forwards until it reaches a call that names the same layout resource id. The data-binding
 * library then builds the concrete binding it maps to that id, and the result is cast to this
 * type. The fields are set once in the constructor, so a binding never switches to other views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CharacterCardBinding2 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout baseContainer;

  @NonNull
  public final ImageButton btnSpeaker;

  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final TextView hanzi;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView mnemonics;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final ConstraintLayout singleHint;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView trans;

  /**
   * Subclasses pass the views they found in the inflated tree. The first three arguments go to the
   * base binding, where _localFieldCount sets how many observable fields it tracks.
   */
  protected CharacterCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseContainer, ImageButton btnSpeaker, ConstraintLayout button, TextView hanzi,
      ImageView headImage, TextView hintText, TextView mnemonics, TextView pinyin,
      ConstraintLayout singleHint, ConstraintLayout top, TextView trans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.btnSpeaker = btnSpeaker;
    this.button = button;
    this.hanzi = hanzi;
    this.headImage = headImage;
    this.hintText = hintText;
    this.mnemonics = mnemonics;
    this.pinyin = pinyin;
    this.singleHint = singleHint;
    this.top = top;
    this.trans = trans;
  }

  @NonNull
  public static CharacterCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with a null parent and attachToRoot
    // false. The new view therefore gets no layout params from a container and is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharacterCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CharacterCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. A non-null root supplies layout params, and
    // attachToRoot true also adds the view to root.
    return ViewDataBinding.<CharacterCardBinding2>inflateInternal(inflater, 2131558824, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CharacterCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CharacterCardBinding2>inflateInternal(inflater, 2131558824, null, false, component);
  }

  public static CharacterCardBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharacterCardBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding the library maps to this layout id. The cast succeeds
    // because that binding extends this class.
    return (CharacterCardBinding2)bind(component, view, 2131558824);
  }
}

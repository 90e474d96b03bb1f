/*
 * Gives typed access to the views of a data-binding layout built around a CharacterView: two
 * CustomButtons, title and subtitle text views with alternate versions, an inner info layout and
 * an outer ConstraintLayout. Construction is left to ViewDataBinding and is reached through static
 * helpers. The component-free helpers substitute DataBindingUtil's default component and defer to
 * the component-taking ones, which pass a single fixed layout id to the library.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.CustomButton;

public abstract class CharacterInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CharacterView characterView;

  @NonNull
  public final CustomButton eyeButton;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subTitleAlt;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleAlt;

  @NonNull
  public final CustomButton wipeButton;

  /**
   * Stores the nine views in parameter order. Three constructor names differ from their fields:
   * baseContainer becomes container, eyeBtn becomes eyeButton and wipeBtn becomes wipeButton.
   */
  protected CharacterInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseContainer, CharacterView characterView, CustomButton eyeBtn, ConstraintLayout infoLayout,
      TextView subTitle, TextView subTitleAlt, TextView title, TextView titleAlt, CustomButton wipeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = baseContainer;
    this.characterView = characterView;
    this.eyeButton = eyeBtn;
    this.infoLayout = infoLayout;
    this.subTitle = subTitle;
    this.subTitleAlt = subTitleAlt;
    this.title = title;
    this.titleAlt = titleAlt;
    this.wipeButton = wipeBtn;
  }

  /**
   * Binds a hierarchy that is already inflated, so the fields refer to the existing child views of
   * that view.
   */
  public static CharacterInfoBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharacterInfoBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The result of bind is cast down to this type, so the view has to come from the layout id
    // given here.
    return (CharacterInfoBinding) ViewDataBinding.bind(component, view, 2131558822);
  }

  @NonNull
  public static CharacterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharacterInfoBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater's parent rules: a non-null root provides layout params, and the view
    // is added to it only when attachToRoot is true.
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharacterInfoBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CharacterInfoBinding>inflateInternal(inflater, 2131558822, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CharacterInfoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view wherever it is
    // needed.
    return ViewDataBinding.<CharacterInfoBinding>inflateInternal(inflater, 2131558822, null, false, component);
  }
}

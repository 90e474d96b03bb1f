/*
 * Holds fifteen views of R.layout.fragment_q3026 as public final fields, among them five
 * CustomButtons and three TextViews. The static factories form a chain: the short forms fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms. Those deprecated
 * forms call ViewDataBinding.inflateInternal or bind with the same layout id. A caller either
 * inflates a fresh view tree or binds one that already exists. In both cases the fields are set
 * once in the constructor and never reassigned.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.charlesson.MutipleCharacterWritingView;
import com.teltatro.views.charlesson.WordWritingIndicatorView;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

/**
 * Typed handles to the views of R.layout.fragment_q3026. The class is abstract, so a subclass
 * finds the views and passes them to the constructor below.
 */
public abstract class CharacterWritingBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ImageButton btnSpeaker;

  @NonNull
  public final MutipleCharacterWritingView characterView;

  @NonNull
  public final CustomButton eyeBtn;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final CustomButton hintBtn;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CustomButton lastOne;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CustomButton nextBtn;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trans;

  @NonNull
  public final CustomButton wipeBtn;

  @NonNull
  public final WordWritingIndicatorView words;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass must pass them in
   * exactly this order. Several share a type: eyeBtn, hintBtn, lastOne, nextBtn and wipeBtn are
   * all CustomButton, and pinyin, title and trans are all TextView. Swapping two of them would
   * compile but store the wrong view in each field.
   */
  protected CharacterWritingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, ImageButton btnSpeaker,
      MutipleCharacterWritingView characterView, CustomButton eyeBtn,
      RelativeLayout globalTipView, CustomButton hintBtn, LinearLayout infoLayout,
      CustomButton lastOne, ConstraintLayout main, CustomButton nextBtn, TextView pinyin,
      TextView title, TextView trans, CustomButton wipeBtn, WordWritingIndicatorView words) {
    // ViewDataBinding takes the component, the root and the local field count before any view
    // field is stored, so the base class never sees these fields set during its own construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.btnSpeaker = btnSpeaker;
    this.characterView = characterView;
    this.eyeBtn = eyeBtn;
    this.globalTipView = globalTipView;
    this.hintBtn = hintBtn;
    this.infoLayout = infoLayout;
    this.lastOne = lastOne;
    this.main = main;
    this.nextBtn = nextBtn;
    this.pinyin = pinyin;
    this.title = title;
    this.trans = trans;
    this.wipeBtn = wipeBtn;
    this.words = words;
  }

  @NonNull
  public static CharacterWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload, which inflates with a null parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharacterWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds only the default component; parent and attachToParent reach inflateInternal unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_q3026. parent may be null, and attachToParent decides whether
   * the new root is added to it.
   */
  @Deprecated
  @NonNull
  public static CharacterWritingBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CharacterWritingBinding>inflateInternal(inflater, R.layout.fragment_q3026, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CharacterWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with parent null and attachToParent false, so the returned
    // root carries no layout parameters from a parent.
    return ViewDataBinding.<CharacterWritingBinding>inflateInternal(inflater, R.layout.fragment_q3026, null, false, component);
  }

  public static CharacterWritingBinding bind(@NonNull View view) {
    // The default component is the one set through DataBindingUtil and may be null; it is passed
    // on as it is.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharacterWritingBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding of fragment_q3026 attached to view; the cast narrows its
    // result to this type.
    return (CharacterWritingBinding)bind(component, view, R.layout.fragment_q3026);
  }
}

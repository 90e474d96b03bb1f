/*
 * Holds the views of a display settings layout in typed final fields for the data binding library.
 * There are four rows (both, hanzi, pinyin, tone), each built from a RelativeLayout, a Button and
 * a TextView, plus two DiscreteSeekBar controls with the preview text views and containers around
 * them. Construction happens only through a subclass. inflate creates the layout and bind wraps an
 * existing one, and each path ends in ViewDataBinding with one shared layout resource id, using
 * DataBindingUtil's default component when none is given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;
import com.zalsalix.ui.WgrTextView;

public abstract class DisplaySettingsBinding extends ViewDataBinding {
  /**
   * Field names group the row views into sets of three that share a prefix (layout, checkbox,
   * text). That naming is the only link between them that this class records.
   */
  @NonNull
  public final RelativeLayout bothLayout;

  @NonNull
  public final Button bothCheckbox;

  @NonNull
  public final TextView bothText;

  @NonNull
  public final LinearLayout displayContainer;

  @NonNull
  public final TextView displayDes;

  @NonNull
  public final TextView hanziShow;

  @NonNull
  public final RelativeLayout hanziLayout;

  @NonNull
  public final Button hanziCheckbox;

  @NonNull
  public final TextView hanziText;

  @NonNull
  public final RelativeLayout pinyinLayout;

  @NonNull
  public final Button pinyinCheckbox;

  @NonNull
  public final LinearLayout pinyinColorContainer;

  @NonNull
  public final TextView pinyinColorDex;

  /**
   * pinyinColorSeekbar and toneColorSeekbar have the same DiscreteSeekBar type, so passing them to
   * the constructor in swapped order would still compile. Only their position keeps them apart.
   */
  @NonNull
  public final DiscreteSeekBar pinyinColorSeekbar;

  @NonNull
  public final WgrTextView pinyinShow;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final RelativeLayout toneLayout;

  @NonNull
  public final Button toneCheckbox;

  @NonNull
  public final DiscreteSeekBar toneColorSeekbar;

  @NonNull
  public final WgrTextView toneShow;

  @NonNull
  public final TextView toneText;

  /**
   * Twenty-one views follow the three ViewDataBinding arguments. Several parameters have shorter
   * names than the fields they fill (both, hz, py, tone), so match them by position, not by name.
   * Many share a type (RelativeLayout, Button, TextView), which means a caller that misorders them
   * still compiles but leaves views under the wrong fields.
   */
  protected DisplaySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout both, Button bothCheckbox, TextView bothText,
      LinearLayout displayContainer, TextView displayDes, TextView hanziShow,
      RelativeLayout hz, Button hzCheckbox, TextView hzText,
      RelativeLayout py, Button pyCheckbox, LinearLayout pyColorContainer,
      TextView pyColorDex, DiscreteSeekBar pyColorSeekbar, WgrTextView pyShow,
      TextView pyText, RelativeLayout tone, Button toneCheckbox,
      DiscreteSeekBar toneColorSeekbar, WgrTextView toneShow, TextView toneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bothLayout = both;
    this.bothCheckbox = bothCheckbox;
    this.bothText = bothText;
    this.displayContainer = displayContainer;
    this.displayDes = displayDes;
    this.hanziShow = hanziShow;
    this.hanziLayout = hz;
    this.hanziCheckbox = hzCheckbox;
    this.hanziText = hzText;
    this.pinyinLayout = py;
    this.pinyinCheckbox = pyCheckbox;
    this.pinyinColorContainer = pyColorContainer;
    this.pinyinColorDex = pyColorDex;
    this.pinyinColorSeekbar = pyColorSeekbar;
    this.pinyinShow = pyShow;
    this.pinyinText = pyText;
    this.toneLayout = tone;
    this.toneCheckbox = toneCheckbox;
    this.toneColorSeekbar = toneColorSeekbar;
    this.toneShow = toneShow;
    this.toneText = toneText;
  }

  @NonNull
  public static DisplaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned binding's root stays detached
    // until the caller adds it.
    return ViewDataBinding.<DisplaySettingsBinding>inflateInternal(inflater, 2131559419, null, false, component);
  }

  @NonNull
  public static DisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DisplaySettingsBinding>inflateInternal(inflater, 2131559419, root, attachToRoot, component);
  }

  public static DisplaySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DisplaySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DisplaySettingsBinding)bind(component, view, 2131559419);
  }
}

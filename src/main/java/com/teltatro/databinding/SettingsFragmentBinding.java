/*
 * Gives typed access to the views of R.layout.dialog_charlesson_setting: two DiscreteSeekBars with
 * their count TextViews, a Switch with a description TextView, an audio speed description, and
 * LinearLayouts including resetCollection. The static inflate and bind methods fill in
 * DataBindingUtil's default component when none is given. They forward to inflateInternal or bind
 * with that layout id and cast the result. The instance they return is a concrete subclass, which
 * passes each view to the protected constructor; the constructor stores each one in a final field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioSpeedDes;

  @NonNull
  public final TextView learnCountText;

  @NonNull
  public final DiscreteSeekBar learnSeekBar;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final LinearLayout resetCollection;

  @NonNull
  public final DiscreteSeekBar reviewSeekBar;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final LinearLayout soundEffectContainer;

  @NonNull
  public final TextView soundEffectDes;

  @NonNull
  public final Switch soundSwitch;

  /**
   * Several parameters are renamed when stored: audioSpeeDes to audioSpeedDes, learnCountTxt to
   * learnCountText, reivewCountTxt to reviewCountText, settingsMainContainer to settingsContainer
   * and switchSound to soundSwitch. Arguments are matched by position, and the two seekbars and
   * the three LinearLayouts share types, so a misordered call still compiles.
   */
  protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioSpeeDes, TextView learnCountTxt, DiscreteSeekBar learnSeekbar,
      TextView reivewCountTxt, LinearLayout resetCollection, DiscreteSeekBar reviewSeekbar,
      LinearLayout settingsMainContainer, LinearLayout soundEffectContainer,
      TextView soundEffectDes, Switch switchSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSpeedDes = audioSpeeDes;
    this.learnCountText = learnCountTxt;
    this.learnSeekBar = learnSeekbar;
    this.reviewCountText = reivewCountTxt;
    this.resetCollection = resetCollection;
    this.reviewSeekBar = reviewSeekbar;
    this.settingsContainer = settingsMainContainer;
    this.soundEffectContainer = soundEffectContainer;
    this.soundEffectDes = soundEffectDes;
    this.soundSwitch = switchSound;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same layout id also appears in the other inflate overload and in bind, so all three must
    // change together.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.dialog_charlesson_setting, null, false, component);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.dialog_charlesson_setting, root, attachToRoot, component);
  }

  public static SettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingsFragmentBinding)bind(component, view, R.layout.dialog_charlesson_setting);
  }
}

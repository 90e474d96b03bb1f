/*
 * Declares the typed fields of a data-bound layout with an HCButton, an ImageView and a TextView,
 * plus static factories for it. Every inflate path funnels into inflateInternal with one layout
 * resource, and bind checks an existing view against that resource. The concrete binding returned
 * comes from the data binding runtime, since this class is abstract.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.HCButton;

public abstract class IntroPageBinding2 extends ViewDataBinding {
  @NonNull
  public final HCButton goButton;

  @NonNull
  public final ImageView introPage;

  @NonNull
  public final TextView sentText;

  /**
   * Subclasses pass the button, the image and the text in this order.
   */
  protected IntroPageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton goBtn, ImageView introPage, TextView sent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goButton = goBtn;
    this.introPage = introPage;
    this.sentText = sent;
  }

  @NonNull
  public static IntroPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntroPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<IntroPageBinding2>inflateInternal(inflater, 2131558894, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IntroPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntroPageBinding2>inflateInternal(inflater, 2131558894, null, false, component);
  }

  public static IntroPageBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroPageBinding2 bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind finds the binding for this layout id on view, and the cast
    // narrows it to this type.
    return (IntroPageBinding2)bind(component, view, 2131558894);
  }
}

/*
 * Exposes five views of one layout as final fields: a ConstraintLayout base, a LinearLayout for
 * characters, an ImageView, a TextView and an HCButton. Static factories inflate that layout or
 * bind an existing view. The class is abstract, and every factory passes the same layout id to the
 * data binding library, which builds the instance. The overloads without a component argument
 * supply DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.HCButton;

public abstract class IntroStartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseContainer;

  @NonNull
  public final LinearLayout charactersContainer;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView introText;

  @NonNull
  public final HCButton startButton;

  protected IntroStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseContainer, LinearLayout charactersContainer, ImageView guideImage,
      TextView introText, HCButton startButton) {
    // The base class must be set up first. The five views then follow the parameter order, so
    // callers must pass them in exactly this sequence.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.charactersContainer = charactersContainer;
    this.guideImage = guideImage;
    this.introText = introText;
    this.startButton = startButton;
  }

  @NonNull
  public static IntroStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no root and no attachment, so the returned tree has no parent and no
    // parent-derived layout params.
    return ViewDataBinding.<IntroStartBinding>inflateInternal(inflater, 2131558846, null, false, component);
  }

  @NonNull
  public static IntroStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends either here or in the null-root variant above, both with the
    // layout id that bind uses below.
    return ViewDataBinding.<IntroStartBinding>inflateInternal(inflater, 2131558846, root, attachToRoot, component);
  }

  public static IntroStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the general binding type, hence the cast.
    return (IntroStartBinding)bind(component, view, 2131558846);
  }
}

/*
 * Declares the binding type for an intro page layout, holding five view references that a subclass
 * constructor sets once. Every inflate and bind overload resolves to the same layout resource. The
 * overloads without a component argument fill in DataBindingUtil's default component. The
 * deprecated overloads pass the given component straight to the base class helpers and cast the
 * result to this type.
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

import com.teltatro.profile.view.HeaderBar;
import com.zalsalix.ui.common.HCButton;

public abstract class IntroPageBinding3 extends ViewDataBinding {
  @NonNull
  public final HCButton goBtn;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final ImageView introPage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  protected IntroPageBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton goBtn, HeaderBar header, ImageView introPage, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goBtn = goBtn;
    this.header = header;
    this.introPage = introPage;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static IntroPageBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntroPageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return (IntroPageBinding3)inflateInternal(inflater, 2131558494, null, false, bindingComponent);
  }

  @NonNull
  public static IntroPageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntroPageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (IntroPageBinding3)inflateInternal(inflater, 2131558494, root, attachToRoot, bindingComponent);
  }

  public static IntroPageBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroPageBinding3 bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must already be the root of this layout. The layout id passed here lets the base
    // class build the binding that matches it.
    return (IntroPageBinding3)bind(bindingComponent, view, 2131558494);
  }
}

/*
 * Gives typed access to the single custom view in the membership_intro layout through the
 * data-binding library. Every inflate and bind path ends in a ViewDataBinding helper, which builds
 * the instance of this abstract class. The overloads without a component use DataBindingUtil's
 * default component, and the ones taking one are deprecated.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.MembershipIntroView;

public abstract class MembershipIntroBinding extends ViewDataBinding {
  @NonNull
  public final MembershipIntroView membershipIntro;

  /**
   * Only stores the view handed in; nothing here finds it or checks it for null.
   */
  protected MembershipIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MembershipIntroView membershipIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.membershipIntro = membershipIntro;
  }

  @NonNull
  public static MembershipIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates membership_intro under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<MembershipIntroBinding>inflateInternal(inflater, R.layout.membership_intro, root, attachToRoot, component);
  }

  @NonNull
  public static MembershipIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment: the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<MembershipIntroBinding>inflateInternal(inflater, R.layout.membership_intro, null, false, component);
  }

  public static MembershipIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MembershipIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the membership_intro layout id and casts the result
    // to this type.
    return (MembershipIntroBinding)bind(component, view, R.layout.membership_intro);
  }
}

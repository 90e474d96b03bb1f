/*
 * Abstract data-binding base for a layout whose only mapped view is a QuestionRoleLineLayout,
 * which a concrete subclass passes to the protected constructor. The static factories all reach
 * ViewDataBinding.inflateInternal or bind with the same layout resource id. Overloads without a
 * component add DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads
 * that take one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.scene.views.QuestionRoleLineLayout;

public abstract class QuestionRoleLineBinding extends ViewDataBinding {
  @NonNull
  public final QuestionRoleLineLayout roleLine;

  /**
   * The parameter itemRole is stored in the field roleLine.
   */
  protected QuestionRoleLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QuestionRoleLineLayout itemRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roleLine = itemRole;
  }

  @NonNull
  public static QuestionRoleLineBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionRoleLineBinding inflateViewInRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewInRoot(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionRoleLineBinding inflateViewInRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root. A non-null root also lets the layout's root
    // element take layout params from it.
    return (QuestionRoleLineBinding)ViewDataBinding.inflateInternal(inflater, 2131559632, root, attachToRoot, component);
  }

  public static QuestionRoleLineBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionRoleLineBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view of this layout; the cast assumes its layout id maps to this class.
    return (QuestionRoleLineBinding)bind(component, view, 2131559632);
  }

  @Deprecated
  @NonNull
  public static QuestionRoleLineBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attach false, so the returned root view is left detached for the caller to
    // place.
    return (QuestionRoleLineBinding)ViewDataBinding.inflateInternal(inflater, 2131559632, null, false, component);
  }
}

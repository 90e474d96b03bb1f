/*
 * Binds a data-binding layout made of a ToolTipRelativeLayout container and a CharMnemonicView,
 * keeping both as public final fields. Instances are obtained through static helpers. The helpers
 * without a component fill in DataBindingUtil's default component. The others call
 * ViewDataBinding.bind or inflateInternal with one fixed layout id, after which the library
 * creates the concrete subclass that feeds the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.charlesson.CharMnemonicView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class CharMnemonicBinding2 extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout container;

  @NonNull
  public final CharMnemonicView mnemonicView;

  /**
   * The baseContainer parameter is kept as container, and mnemonicContent is kept as mnemonicView.
   */
  protected CharMnemonicBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, CharMnemonicView mnemonicContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = baseContainer;
    this.mnemonicView = mnemonicContent;
  }

  /**
   * Needs a view already inflated from the matching layout; nothing is inflated here, and the
   * result is cast to this type further down.
   */
  public static CharMnemonicBinding2 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharMnemonicBinding2 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (CharMnemonicBinding2) ViewDataBinding.bind(component, view, 2131558848);
  }

  @NonNull
  public static CharMnemonicBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharMnemonicBinding2 inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and the attach flag untouched. With a null root nothing is attached even
    // when attachToRoot is true, since the inflater has no parent to add to.
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharMnemonicBinding2 inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CharMnemonicBinding2>inflateInternal(inflater, 2131558848, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CharMnemonicBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation, equivalent to calling the parented form with null and false.
    return ViewDataBinding.<CharMnemonicBinding2>inflateInternal(inflater, 2131558848, null, false, component);
  }
}

/*
 * Holds typed references to the views of one inflated layout (an account edit field, a header bar,
 * intro text, a progress bar and a next button) on top of ViewDataBinding. Each static factory
 * ends in either ViewDataBinding.inflateInternal or bind, always with the same fixed layout
 * constant. The overloads without a component fill in DataBindingUtil.getDefaultComponent(), so
 * callers never have to supply one. A subclass locates the views and passes them to the protected
 * constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.InfoEditView;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

public abstract class AccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final InfoEditView account;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final TextView intro;

  @NonNull
  public final HCProgressBar loading;

  @NonNull
  public final HCButton nextButton;

  protected AccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InfoEditView account, HeaderBar header, TextView intro, HCProgressBar loading,
      HCButton nextBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.header = header;
    this.intro = intro;
    this.loading = loading;
    this.nextButton = nextBtn;
  }

  @NonNull
  public static AccountInfoBinding inflateView(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent, so the returned binding's root is not
    // attached anywhere.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountInfoBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountInfoBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout constant must match the one in inflateViewWithComponent and
    // bindViewWithComponent, or inflating and binding an existing view would disagree on the
    // layout.
    return ViewDataBinding.<AccountInfoBinding>inflateInternal(inflater, 2131558477, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AccountInfoBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountInfoBinding>inflateInternal(inflater, 2131558477, null, false, component);
  }

  public static AccountInfoBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountInfoBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
    // bind returns the base type, hence the cast; it holds only when view was inflated from that
    // same layout.
    return (AccountInfoBinding)bind(component, view, 2131558477);
  }
}

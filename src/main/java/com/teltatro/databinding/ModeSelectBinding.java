/*
 * Abstract data binding base for a mode-selection list screen, with seven child views held as
 * final fields. A generated subclass sets those fields through the protected constructor. The
 * static inflate and bind overloads differ only in whether the caller supplies a binding component
 * or gets DataBindingUtil's default. Every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for one layout id, so the returned instance is the subclass registered for
 * it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.ui.ModeSelectButton;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.HCButton;

/**
 * Abstract data binding base for R.layout.hc3_difficult_list_fragment. inflateInternal and bind return the
 * generated concrete subclass.
 */
public abstract class ModeSelectBinding extends ViewDataBinding {
  @NonNull
  public final BackTopBtn backTopBtn;

  @NonNull
  public final GradientLayout bottomGradient;

  @NonNull
  public final HCButton goBtn;

  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final ModeSelectButton modeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NotificationLayout voidCover;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks. The rv argument is stored as recyclerView.
   */
  protected ModeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackTopBtn backTopBtn, GradientLayout bottomGradient, HCButton goBtn,
      FrameLayout listLayout, ModeSelectButton modeBtn, RecyclerView rv,
      NotificationLayout voidCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopBtn = backTopBtn;
    this.bottomGradient = bottomGradient;
    this.goBtn = goBtn;
    this.listLayout = listLayout;
    this.modeBtn = modeBtn;
    this.recyclerView = rv;
    this.voidCover = voidCover;
  }

  @NonNull
  public static ModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the inflated root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through data binding for this layout id, so the generated subclass comes back typed
    // as this base. attachToRoot true adds the view to root.
    return ViewDataBinding.<ModeSelectBinding>inflateInternal(inflater, R.layout.hc3_difficult_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parentless form: it never attaches, whatever component is given.
    return ViewDataBinding.<ModeSelectBinding>inflateInternal(inflater, R.layout.hc3_difficult_list_fragment, null, false, component);
  }

  public static ModeSelectBinding bind(@NonNull View view) {
    // Only valid for a view inflated from this layout. The component defaults as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.hc3_difficult_list_fragment.
    return (ModeSelectBinding)bind(component, view, R.layout.hc3_difficult_list_fragment);
  }
}
